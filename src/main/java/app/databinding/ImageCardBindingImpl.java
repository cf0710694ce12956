/*
 * Binds one SoundItem to a card. setVariable stores the item or the presenter, sets a dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits and pushes the item's
 * image and name into the views. Bit 0x1 is the item, 0x2 the presenter and 0x4 the one-time full
 * bind, which also wires the icon's click listener. A tap on the icon reaches onItemAction, which
 * reads the presenter and item at that moment rather than at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brinorio.animalsound.R;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.model.SoundItem;
import app.favourite.FavouriteView;

public class ImageCardBindingImpl extends ImageCardBinding implements ClickListener.ClickHandler {

        /**
         * Maps the card view's id to slot 4 of the array mapBindings returns; the other slots read
         * below, 0 to 3, have no entry here.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
                sViewsWithIds.put(R.id.cvImage, 4);
        }

        /**
         * Starts with every bit set, but the constructor overwrites it with 4 before the first
         * bind.
         */
        public long mDirtyFlags = -1L;
        // views
        @NonNull
        public final CardView cardView;
        // variables
        @Nullable
        public final View.OnClickListener mCallback;

        public ImageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                // 5 is the length of the bindings array, one slot per indexed view.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }

        private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                super(bindingComponent, root, 0
                        , (CardView) bindings[4]
                        , (ImageView) bindings[1]
                        , (ImageView) bindings[3]
                        , (TextView) bindings[2]);
                // initialize fields
                this.imageThumb.setTag(null);
                this.imageIcon.setTag(null);
                this.cardView = (CardView) bindings[0];
                this.cardView.setTag(null);
                this.textName.setTag(null);
                // bind to root view
                root.setTag(R.id.dataBinding, this);
                // initialize listeners
                mCallback = new ClickListener(this, 1);
                // invalidate everything
                synchronized (this) {
                        // Only the full-bind bit is set, yet executeBindings tests 0x5 for the
                        // item, so the first pass still loads the image and name, even before an
                        // item is given.
                        mDirtyFlags = 4L;
                }
                requestRebind();
        }

        @Override
        public void executeBindings() {
                long dirtyFlags;
                synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        // The snapshot and clear happen under the same lock the setters use, so
                        // bits set after this point are kept for the next pass rather than wiped.
                        mDirtyFlags = 0L;
                }
                String itemName = null;
                SoundItem item = this.mItem;
                long itemDirty = dirtyFlags & 0x5L;
                if (itemDirty != 0L && item != null) {
                        itemName = item.getName();
                }
                // This runs on an item change or a full bind even when item is null, so loadImage
                // then receives null and the name is set to null.
                if (itemDirty != 0L) {
                        AppUtils.loadImage(imageThumb, item);
                        TextViewBindingAdapter.setText(textName, itemName);
                }
                if ((dirtyFlags & 0x4L) != 0) {
                        // The listener is attached once. Later presenter changes need no rewiring,
                        // since onItemAction reads mPresenter at click time.
                        this.imageIcon.setOnClickListener(mCallback);
                }
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        mDirtyFlags = 4L;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (mDirtyFlags != 0) {
                                // Any set bit counts, including the presenter bit 0x2 that
                                // executeBindings never acts on.
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Ids 1 and 2 store the item and the presenter; any other id is left alone and
                // reported with false.
                if (1 == variableId) {
                        this.mItem = (SoundItem) variable;
                        synchronized (this) {
                                mDirtyFlags |= 1;
                        }
                        notifyPropertyChanged(1);
                        super.requestRebind();
                }
                else if (2 == variableId) {
                        this.mPresenter = (FavouriteView) variable;
                        synchronized (this) {
                                mDirtyFlags |= 2;
                        }
                        notifyPropertyChanged(2);
                        super.requestRebind();
                }
                else {
                        variableSet = false;
                }
                return variableSet;
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // The local field count is 0, so no observable is registered and there is nothing
                // to track.
                return false;
        }

        @Override
        public final void onItemAction(int position, View v) {
                // null check the provided presenter before forwarding the click
                SoundItem item = this.mItem;
                FavouriteView presenter = this.mPresenter;

                boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                        // The click position and view are ignored, and item is passed even when it
                        // is null.
                        presenter.onItemSelected(item);
                }
        }
}
