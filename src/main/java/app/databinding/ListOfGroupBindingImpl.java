/*
 * Drives the group list screen from a view model with three observables. group supplies the title
 * text, isLoading shows or hides the no-internet panel, and isEmpty switches between the title bar
 * and the search bar. Setters and observable callbacks only set dirty bits and request a rebind.
 * executeBindings then takes a snapshot of the bits, re-registers whichever observables it reads
 * and updates only the views whose masks match. Five click listeners are wired once, on the full
 * bind, and route through onItemAction to the handler read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel;
import com.brinorio.animalsound.ultis.widget.BPImageViewRipple;
import com.brinorio.animalsound.ultis.widget.BPTextViewRipple;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.model.AnimalGroup;
import app.ui.listofgroup.ListOfGroupView;

/**
 * Generated-style binding for the group list. Each bit in mDirtyFlags marks one input that
 * changed: 0x1 group, 0x2 isLoading, 0x4 isEmpty, 0x8 handler, 0x10 view model, and 0x20 the
 * one-time full bind.
 */
public class ListOfGroupBindingImpl extends ListOfGroupBinding implements ClickListener.ClickHandler {

        /**
         * Ids listed here land in slots 9 to 14 of the bindings array; slots 0 to 8 are the views
         * the constructor casts without an entry here.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
                sViewsWithIds.put(R.id.llLoading, 9);
                sViewsWithIds.put(R.id.rcvListOfGroup, 10);
                sViewsWithIds.put(R.id.nativeContainer, 11);
                sViewsWithIds.put(R.id.imvStateLoad, 12);
                sViewsWithIds.put(R.id.tvDesc, 13);
                sViewsWithIds.put(R.id.grNoItem, 14);
        }

        /**
         * Overwritten with 32 in the constructor, so the first executeBindings sees only the
         * full-bind bit.
         */
        public long mDirtyFlags = -1L;
        // views
        @NonNull
        public final ConstraintLayout rootLayout;
        // variables
        @Nullable
        public final View.OnClickListener mCallback4;
        @Nullable
        public final View.OnClickListener mCallback1;
        @Nullable
        public final View.OnClickListener mCallback5;
        @Nullable
        public final View.OnClickListener mCallback3;
        @Nullable
        public final View.OnClickListener mCallback2;

        public ListOfGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                // 15 is the length of the bindings array. Slot 0 is the root, slots 1 to 8 are the
                // views with bound attributes, and slots 9 to 14 come from sViewsWithIds.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
        }

        private ListOfGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // 3 is the number of observed fields: group, isLoading and isEmpty. It must match
                // the registration ids 0 to 2 used in executeBindings and onFieldChange.
                super(bindingComponent, root, 3
                        , (ConstraintLayout) bindings[8]
                        , (EditText) bindings[4]
                        , (Group) bindings[14]
                        , (BPImageViewRipple) bindings[1]
                        , (BPImageViewRipple) bindings[5]
                        , (ImageView) bindings[7]
                        , (BPImageViewRipple) bindings[3]
                        , (ImageView) bindings[12]
                        , (LinearLayout) bindings[9]
                        , (RelativeLayout) bindings[11]
                        , (RecyclerView) bindings[10]
                        , (BPTextViewRipple) bindings[6]
                        , (TextView) bindings[13]
                        , (TextView) bindings[2]);
                // initialize fields
                this.clNoInternet.setTag(null);
                // The tags that mapBindings used to find these views are cleared, which leaves
                // each view's tag free for other code.
                this.edtSearchAnimal.setTag(null);
                this.imvBack.setTag(null);
                this.imvClearText.setTag(null);
                this.imvHolderNoInternet.setTag(null);
                this.imvSearch.setTag(null);
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.tvCancel.setTag(null);
                this.tvTitle.setTag(null);
                // bind to root view
                root.setTag(R.id.dataBinding, this);
                // initialize listeners
                mCallback4 = new ClickListener(this, 4);
                // Each number is the value onItemAction switches on. executeBindings attaches 1 to
                // imvBack, 2 to imvSearch, 3 to imvClearText, 4 to tvCancel and 5 to clNoInternet.
                mCallback1 = new ClickListener(this, 1);
                mCallback5 = new ClickListener(this, 5);
                mCallback3 = new ClickListener(this, 3);
                mCallback2 = new ClickListener(this, 2);
                // invalidate everything
                synchronized (this) {
                        // Only the full-bind bit 0x20 is set, but every mask in executeBindings
                        // includes it, so the first pass reads all three observables and wires all
                        // clicks.
                        mDirtyFlags = 32L;
                }
                // requestRebind schedules executeBindings rather than running it, so several
                // setter calls before the next frame share one pass.
                requestRebind();
        }

        @Override
        public void executeBindings() {
                long dirtyFlags;
                synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        // The snapshot and clear happen under the lock the setters use, so bits
                        // set while this method runs survive for the next pass.
                        mDirtyFlags = 0L;
                }
                ListOfGroupViewModel viewModel = mViewModel;
                int imvSearchVisibility;
                int searchVisibility;
                String groupName;
                int titleVisibility;
                int loadingVisibility;
                // 0x37 covers every bit except the handler's 0x8, so a handler change alone falls
                // to the else branch and changes no view. After setViewModel the flags are 0x10,
                // which matches 0x31, 0x32 and 0x34, so all three observables are read and
                // re-registered against the new view model.
                if ((dirtyFlags & 0x37L) != 0L) {
                        // 0x31 = group (0x1) | view model (0x10) | initial (0x20). A new view
                        // model must re-register the field that goes with it.
                        if ((dirtyFlags & 0x31L) != 0L) {
                                // read viewModel.group
                                ObservableField viewModelGroup;
                                if (viewModel != null) {
                                        viewModelGroup = viewModel.group;
                                } else {
                                        viewModelGroup = null;
                                }
                                // Slot 0 tracks group. Passing null removes the previous listener,
                                // so an old view model's field stops triggering rebinds.
                                updateRegistration(0, viewModelGroup);
                                AnimalGroup group;
                                if (viewModelGroup != null) {
                                        // The raw get() result is cast to AnimalGroup; a null
                                        // value gives a null groupName.
                                        group = (AnimalGroup) viewModelGroup.get();
                                } else {
                                        group = null;
                                }
                                if (group != null) {
                                        groupName = group.groupName;
                                } else {
                                        groupName = null;
                                }
                        } else {
                                // This is a placeholder only: without 0x31, the title-text block
                                // at the end is skipped too.
                                groupName = null;
                        }
                        long loadingDirty = dirtyFlags & 0x32L;
                        if (loadingDirty != 0L) {
                                // read viewModel.isLoading
                                ObservableBoolean isLoading;
                                if (viewModel != null) {
                                        isLoading = viewModel.isLoading;
                                } else {
                                        isLoading = null;
                                }
                                // Slot 1 tracks isLoading, matching case 1 in onFieldChange.
                                updateRegistration(1, isLoading);
                                boolean loading;
                                if (isLoading != null) {
                                        loading = isLoading.get();
                                } else {
                                        loading = false;
                                }
                                if (loadingDirty != 0L) {
                                        // These bits go only into the local copy and lie outside
                                        // every mask tested below, so they change no later branch.
                                        dirtyFlags |= loading ? 8192L : 4096L;
                                }
                                // A null view model or isLoading counts as not loading, so these views are hidden.
                                loadingVisibility = loading ? View.VISIBLE : View.GONE;
                        } else {
                                // This 0 is never applied, because the visibility block below runs
                                // only when 0x32 matched, the same test as this branch.
                                loadingVisibility = 0;
                        }
                        long emptyDirty = dirtyFlags & 0x34L;
                        if (emptyDirty != 0L) {
                                // read viewModel.isEmpty
                                ObservableBoolean isEmpty;
                                if (viewModel != null) {
                                        isEmpty = viewModel.isEmpty;
                                } else {
                                        isEmpty = null;
                                }
                                // Slot 2 tracks isEmpty; as with the other slots, passing null
                                // drops any earlier listener.
                                updateRegistration(2, isEmpty);
                                boolean empty;
                                if (isEmpty != null) {
                                        empty = isEmpty.get();
                                } else {
                                        // A missing isEmpty reads as false, which shows the title
                                        // bar and hides the search views.
                                        empty = false;
                                }
                                if (emptyDirty != 0L) {
                                        if (empty) {
                                                dirtyFlags |= 0x80L | 0x200L | 2048L;
                                        } else {
                                                dirtyFlags |= 0x40L | 0x100L | 1024L;
                                        }
                                }
                                // When empty, the search field and button are shown, and imvSearch
                                // is removed from layout. imvBack and tvTitle go INVISIBLE, so they keep their space.
                                imvSearchVisibility = empty ? View.GONE : View.VISIBLE;
                                searchVisibility = empty ? View.VISIBLE : View.GONE;
                                titleVisibility = empty ? View.INVISIBLE : View.VISIBLE;
                        } else {
                                // These zeros never reach a view, since the matching block below
                                // also tests 0x34.
                                searchVisibility = 0;
                                imvSearchVisibility = 0;
                                titleVisibility = 0;
                        }
                } else {
                        // Reached only when the flags hold just 0x8 or nothing. None of these
                        // values is applied, because every view block below then fails its mask,
                        // including the 0x20 one.
                        searchVisibility = 0;
                        titleVisibility = 0;
                        groupName = null;
                        loadingVisibility = 0;
                        imvSearchVisibility = 0;
                }
                // bit 0x20 is only set by the initial full binding
                if ((dirtyFlags & 0x20L) != 0L) {
                        this.clNoInternet.setOnClickListener(mCallback5);
                        // Back and search go through AppUtils.setClickListener, while the other
                        // three use setOnClickListener directly.
                        AppUtils.setClickListener(this.imvBack, mCallback1);
                        this.imvClearText.setOnClickListener(mCallback3);
                        AppUtils.setClickListener(this.imvSearch, mCallback2);
                        this.tvCancel.setOnClickListener(mCallback4);
                }
                // The container and imvHolderNoInternet follow isLoading. They are visible only while
                // loading is true.
                if ((dirtyFlags & 0x32L) != 0L) {
                        this.clNoInternet.setVisibility(loadingVisibility);
                        this.imvHolderNoInternet.setVisibility(loadingVisibility);
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                        this.edtSearchAnimal.setVisibility(searchVisibility);
                        // When isEmpty is true, imvBack and tvTitle get 4 (INVISIBLE), imvSearch
                        // gets 8 (GONE), and the search field and cancel get 0 (VISIBLE). When it
                        // is false, imvBack, tvTitle and imvSearch get 0, and the search field and
                        // cancel get 8.
                        this.imvBack.setVisibility(titleVisibility);
                        this.imvSearch.setVisibility(imvSearchVisibility);
                        this.tvCancel.setVisibility(searchVisibility);
                        this.tvTitle.setVisibility(titleVisibility);
                }
                // groupName may be null here when the view model or its group is null.
                if ((dirtyFlags & 0x31L) != 0L) {
                        // The text follows group while tvTitle's visibility follows isEmpty, so
                        // the two can change in different passes.
                        TextViewBindingAdapter.setText(this.tvTitle, groupName);
                }
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // This is the same reset as the constructor: one full pass that rereads
                        // every observable and rewires the clicks.
                        mDirtyFlags = 32L;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        // True while any bit is set, including the handler bit 0x8 that updates no
                        // view.
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Id 2 is the handler and 4 the view model. Both go through the setters, so the
                // dirty bits and notifications match direct setter calls.
                if (2 == variableId) {
                        setHandler((ListOfGroupView) variable);
                }
                else if (4 == variableId) {
                        setViewModel((ListOfGroupViewModel) variable);
                }
                else {
                        variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setHandler(@Nullable ListOfGroupView handler) {
                this.mHandler = handler;
                synchronized (this) {
                        // Bit 0x8 matches no view mask, so the rebind requested here changes
                        // nothing on screen; the new handler takes effect on the next click.
                        mDirtyFlags |= 8;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
        }

        @Override
        public void setViewModel(@Nullable ListOfGroupViewModel viewModel) {
                this.mViewModel = viewModel;
                synchronized (this) {
                        // Setting null still sets 0x10. The next pass then unregisters all three
                        // slots and shows the not-loading, not-empty state with a null title.
                        mDirtyFlags |= 16;
                }
                notifyPropertyChanged(4);
                super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // The local field id is the registration slot passed to updateRegistration. 0 is
                // group, 1 is isLoading and 2 is isEmpty.
                switch (localFieldId) {
                case 0:
                        // Each helper returns true only when it set a bit, and that return value
                        // is what makes data binding request a rebind.
                        return onChangeViewModelGroup(
                                        (ObservableParcelable) object, fieldId);
                case 1:
                        return onChangeViewModelIsLoading(
                                        (ObservableBoolean) object, fieldId);
                case 2:
                        return onChangeViewModelIsEmpty(
                                        (ObservableBoolean) object, fieldId);
                }
                // An unknown slot reports no change.
                return false;
        }

        private boolean onChangeViewModelGroup(ObservableParcelable viewModelGroup, int fieldId) {
                // fieldId 0 is the id an observable reports when its whole value changes, as set()
                // does; other ids are ignored.
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                }
                return false;
        }

        private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading,
                        int fieldId) {
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                }
                return false;
        }

        private boolean onChangeViewModelIsEmpty(ObservableBoolean viewModelIsEmpty, int fieldId) {
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                }
                return false;
        }

        @Override
        public final void onItemAction(int position, View v) {
                // position carries the ClickListener's number, not a list position; an unknown
                // number falls to default and does nothing.
                switch (position) {
                case 1: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        ListOfGroupView handler = this.mHandler;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                // The handler is read when the click happens, so a click before
                                // setHandler, or after the handler is cleared, is dropped.
                                handler.goBack();
                        }
                        break;
                }
                case 2: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        ListOfGroupView handler = this.mHandler;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.openSearch();
                        }
                        break;
                }
                case 3: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        ListOfGroupView handler = this.mHandler;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.clearSearchText();
                        }
                        break;
                }
                case 4: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        ListOfGroupView handler = this.mHandler;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.closeSearch();
                        }
                        break;
                }
                case 5: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        ListOfGroupView handler = this.mHandler;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.hideNoInternetPanel();
                        }
                        break;
                }
                default:
                        break;
                }
        }
}
