/*
 * Drives the preview screen's swipe guide from the view model's guideStep. State 1 shows the right
 * hint, state 2 the left hint, either of them shows the scrim, and any other value hides all
 * three. Setters and the guideStep observer only set dirty bits and request a rebind.
 * executeBindings takes a snapshot of the bits, re-registers guideStep and updates the overlay
 * only when the step, view model or full-bind bit is present. Five click listeners are attached
 * once, on the full bind, and dispatch through onItemAction to the presenter read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.preview.PreviewViewModel;
import com.brinorio.animalsound.ultis.widget.LeafCardView;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.preview.PreviewView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Preview binding. Dirty bits are 0x1 guideStep, 0x2 presenter, 0x4 view model and 0x8 the
 * initial full bind. Masks use 0xd, which is step, view model and initial, so a presenter
 * change alone updates no view.
 */
public class PreviewBindingImpl extends PreviewBinding implements ClickListener.ClickHandler {

        /**
         * Ids here fill slots 9 to 14. Slots 0 to 8 are the root, the scrim, the two hints and the
         * five clickable views.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
                sViewsWithIds.put(R.id.imvLoadWallpaper, 9);
                sViewsWithIds.put(R.id.vPagerPreview, 10);
                sViewsWithIds.put(R.id.flLoading, 11);
                sViewsWithIds.put(R.id.imvSwipeLeft, 12);
                sViewsWithIds.put(R.id.imvSwipeRight, 13);
                sViewsWithIds.put(R.id.bottomSheet, 14);
        }

        /**
         * Replaced by 8 in the constructor before the first bind.
         */
        public long mDirtyFlags = -1L;
        // views
        @NonNull
        public final ConstraintLayout rootLayout;
        @NonNull
        public final View mGuideScrim;
        @NonNull
        public final LinearLayout mSwipeLeftHint;
        @NonNull
        public final LinearLayout mSwipeRightHint;
        // variables
        @Nullable
        public final View.OnClickListener mCallback4;
        @Nullable
        public final View.OnClickListener mCallback2;
        @Nullable
        public final View.OnClickListener mCallback5;
        @Nullable
        public final View.OnClickListener mCallback3;
        @Nullable
        public final View.OnClickListener mCallback1;

        public PreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                // 15 is the bindings array length, covering slots 0 to 14.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
        }

        private PreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // 1 observed field, guideStep, registered in slot 0.
                super(bindingComponent, root, 1
                        , (LeafCardView) bindings[14]
                        , (ConstraintLayout) bindings[11]
                        , (ImageView) bindings[4]
                        , (ImageView) bindings[9]
                        , (GifImageView) bindings[12]
                        , (GifImageView) bindings[13]
                        , (TextView) bindings[7]
                        , (TextView) bindings[6]
                        , (TextView) bindings[5]
                        , (TextView) bindings[8]
                        , (ViewPager2) bindings[10]);
                // initialize fields
                this.imvBack.setTag(null);
                // The root and the three overlay views exist only in this subclass; the base keeps
                // just the clickable views.
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.mGuideScrim = (View) bindings[1];
                this.mGuideScrim.setTag(null);
                this.mSwipeLeftHint = (LinearLayout) bindings[2];
                this.mSwipeLeftHint.setTag(null);
                this.mSwipeRightHint = (LinearLayout) bindings[3];
                this.mSwipeRightHint.setTag(null);
                this.tvAlarm.setTag(null);
                this.tvNotification.setTag(null);
                this.tvSetRingtone.setTag(null);
                this.tvWallPaper.setTag(null);
                // bind to root view
                root.setTag(R.id.dataBinding, this);
                // initialize listeners
                mCallback4 = new ClickListener(this, 4);
                mCallback2 = new ClickListener(this, 2);
                mCallback5 = new ClickListener(this, 5);
                mCallback3 = new ClickListener(this, 3);
                // The number is what onItemAction switches on: 1 back, 2 ringtone, 3 notification,
                // 4 alarm and 5 wallpaper, matching the views executeBindings attaches them to.
                mCallback1 = new ClickListener(this, 1);
                // invalidate everything
                synchronized (this) {
                        // 0x8 is part of 0xd, so the first bind also reads guideStep.
                        mDirtyFlags = 8L;
                }
                // requestRebind schedules executeBindings, so several setter calls before the next
                // frame share one pass.
                requestRebind();
        }

        @Override
        public void executeBindings() {
                long dirtyFlags;
                synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        // The snapshot and clear happen under the setters' lock, so bits set
                        // during this pass survive for the next one.
                        mDirtyFlags = 0L;
                }
                ObservableInt guideStep = null;
                PreviewViewModel viewModel = mViewModel;
                // 0xd = step (0x1) | view model (0x4) | initial (0x8).
                long stepDirty = dirtyFlags & 0xdL;
                // 8 is View.GONE, and the 0 in scrimVisibility is View.VISIBLE; these are the raw
                // values the views receive below.
                int goneVisibility = 8;
                int anyStateActive = 1;
                int scrimVisibility = 0;
                int stateTwo;
                int stateOne;
                int swipeLeftVisibility;
                int swipeRightVisibility;
                if (stepDirty != 0L) {
                        // read viewModel.guideStep
                        if (viewModel != null) {
                                guideStep = viewModel.guideStep;
                        }
                        // Slot 0 tracks guideStep; passing null drops the listener on a previous
                        // view model's step.
                        updateRegistration(0, guideStep);
                        int state;
                        if (guideStep != null) {
                                state = guideStep.get();
                        } else {
                                // A null view model or step counts as state 0, which hides all
                                // three views below.
                                state = 0;
                        }
                        // For example, state 1 gives stateOne 1 and stateTwo 0, so the right hint
                        // shows, the left hint hides and the scrim shows. State 3 or -1 sets
                        // neither flag and hides all three views, as state 0 does.
                        stateTwo = state == 2 ? 1 : 0;
                        stateOne = state == 1 ? 1 : 0;
                        if (stepDirty != 0L) {
                                // The bits ORed here and below go only into the local copy and
                                // miss both 0x8 and 0xd, so no later test changes.
                                dirtyFlags |= stateTwo != 0 ? 128L : 64L;
                        }
                        if ((dirtyFlags & 0xdL) != 0L) {
                                if (stateOne != 0) {
                                        dirtyFlags |= 0x20L | 2048L;
                                } else {
                                        dirtyFlags |= 0x10L | 1024L;
                                }
                        }
                        // Left hint shows for state 2 and right for state 1. For example, state
                        // 2 gives left 0 (visible) and right 8 (gone).
                        swipeLeftVisibility = stateTwo != 0 ? 0 : 8;
                        swipeRightVisibility = stateOne != 0 ? 0 : 8;
                } else {
                        // These zeros are never applied, because the view block at the end tests
                        // the same 0xd mask that skipped this branch.
                        stateOne = 0;
                        stateTwo = 0;
                        swipeLeftVisibility = 0;
                        swipeRightVisibility = 0;
                }
                // This is the same mask as stepDirty, since nothing added above lies in 0xd, so
                // stateOne and stateTwo here are always the values just computed.
                long scrimDirty = dirtyFlags & 0xdL;
                if (scrimDirty != 0L) {
                        // visible while the state is either 1 or 2
                        if (stateOne == 0) {
                                // anyStateActive starts at 1 and keeps that value for state 1.
                                // Otherwise it takes stateTwo. For example, state 0 gives 0 and
                                // the scrim becomes gone, while state 2 gives 1 and the scrim is
                                // visible.
                                anyStateActive = stateTwo;
                        }
                        if (scrimDirty != 0L) {
                                dirtyFlags |= anyStateActive != 0 ? 512L : 256L;
                        }
                        scrimVisibility = anyStateActive != 0 ? 0 : goneVisibility;
                }
                // Only the full-bind bit wires the clicks, and all five go through
                // AppUtils.setClickListener.
                if ((dirtyFlags & 8L) != 0L) {
                        AppUtils.setClickListener(this.imvBack, mCallback1);
                        AppUtils.setClickListener(this.tvAlarm, mCallback4);
                        AppUtils.setClickListener(this.tvNotification, mCallback3);
                        AppUtils.setClickListener(this.tvSetRingtone, mCallback2);
                        AppUtils.setClickListener(this.tvWallPaper, mCallback5);
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                        // The three overlay views update together, so a view model change also
                        // resets the scrim and both hints.
                        this.mGuideScrim.setVisibility(scrimVisibility);
                        this.mSwipeLeftHint.setVisibility(swipeLeftVisibility);
                        this.mSwipeRightHint.setVisibility(swipeRightVisibility);
                }
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // Resets to only the full-bind bit, which lies in 0xd, so a forced pass
                        // rewires the clicks and rereads guideStep.
                        mDirtyFlags = 8L;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        // The presenter bit 0x2 counts here even though executeBindings does
                        // nothing for it.
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Id 2 is the presenter and 4 the view model; any other id returns false and
                // changes nothing.
                if (2 == variableId) {
                        setPresenter((PreviewView) variable);
                }
                else if (4 == variableId) {
                        setViewModel((PreviewViewModel) variable);
                }
                else {
                        variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setPresenter(@Nullable PreviewView presenter) {
                this.mPresenter = presenter;
                synchronized (this) {
                        mDirtyFlags |= 2;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
        }

        @Override
        public void setViewModel(@Nullable PreviewViewModel viewModel) {
                this.mViewModel = viewModel;
                synchronized (this) {
                        // Setting null still sets 0x4. The next pass then reads state 0,
                        // unregisters slot 0 and hides the scrim and both hints.
                        mDirtyFlags |= 4;
                }
                notifyPropertyChanged(4);
                super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Slot 0 is the only registered observable, matching the local field count of 1;
                // other slots report no change.
                switch (localFieldId) {
                case 0:
                        return onChangeViewModelGuideStep(
                                        (ObservableInt) object, fieldId);
                }
                return false;
        }

        private boolean onChangeViewModelGuideStep(
                        ObservableInt ViewModelGuideStep, int fieldId) {
                // fieldId 0 marks a change of the whole int value. Only then is 0x1 set and true
                // returned, so that a rebind is requested.
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                }
                return false;
        }

        @Override
        public final void onItemAction(int actionId, View v) {
                // actionId is the number given to each ClickListener; unknown values fall to
                // default and do nothing.
                switch (actionId) {
                case 1: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        PreviewView handler = this.mPresenter;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                // The presenter is read at click time, so a null presenter drops
                                // the tap.
                                handler.onClickBack();
                        }
                        break;
                }
                case 2: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        PreviewView handler = this.mPresenter;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.showRingtoneDialog();
                        }
                        break;
                }
                case 3: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        PreviewView handler = this.mPresenter;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.showNotificationDialog();
                        }
                        break;
                }
                case 4: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        PreviewView handler = this.mPresenter;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.showAlarmDialog();
                        }
                        break;
                }
                case 5: {
                        // given the view id, null check the provided handler and call the specific method accordingly
                        PreviewView handler = this.mPresenter;
                        boolean handlerNotNull = handler != null;
                        if (handlerNotNull) {
                                handler.showWallpaperDialog();
                        }
                        break;
                }
                default:
                        break;
                }
        }
}
