/*
 * Binds one card view to a SoundItem and a ListOfGroupView listener. setVariable stores a
 * variable, marks a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and pushes the name and image into the views. A click on the favourite icon
 * goes through a ClickListener back to onItemAction, which forwards it to the current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.model.SoundItem;
import app.ui.listofgroup.ListOfGroupView;

import com.brinorio.animalsound.R;

public class CardItemBindingImpl extends CardItemBinding implements ClickListener.ClickHandler {

    /**
     * Maps the one view with no binding expression, the card, to slot 4 of the array built by
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvImage, 4);
    }

    public final ConstraintLayout mboundView0;

    public final android.view.View.OnClickListener mCallback1;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: 0 root layout, 1 image, 2 name, 3 favourite icon and 4 the
        // card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[4],
            (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[3],
            (android.widget.TextView) bindings[2]);
        this.imvImage.setTag(null);
        this.imvFavourite.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Action id 1 comes back as the first argument of onItemAction when the favourite icon is
        // clicked.
        mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 4 stands for a full rebind and replaces the all-ones start value; 4 & 5 and 4 &
            // 4 are both nonzero, so the first pass runs both blocks.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoundItem group = mGroup;
        String name = null;

        // Mask 5 is group (bit 1) or full rebind (bit 4); a null group gives a null name, and
        // loadImage still receives that null group.
        if ((dirtyFlags & 5L) != 0) {
            // read group != null
            boolean groupJavaLangObjectNull = (group) != (null);
            // read groupJavaLangObjectNull ? group.name : null
            name = ((groupJavaLangObjectNull) ? (group.getName()) : (null));
            AppUtils.loadImage(this.imvImage, group);
            TextViewBindingAdapter.setText(this.tvName, name);
        }
        // Only the first pass attaches the listener, since mCallback1 never changes.
        if ((dirtyFlags & 4L) != 0) {
            this.imvFavourite.setOnClickListener(mCallback1);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the group and sets bit 1; id 2 is the listener and sets bit 2, which no block in
        // executeBindings tests because onItemAction reads mListener at click time.
        if (1 == variableId) {
            this.mGroup = (SoundItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else if (2 == variableId) {
            this.mListener = (ListOfGroupView) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The position argument carries the action id, which is always 1 here, and is not read; a null
     * listener drops the click.
     */
    @Override
    public final void onItemAction(int position, View view) {
        // localize variables for thread safety
        // group
        SoundItem group = mGroup;
        // listener
        ListOfGroupView listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull =
            (listener) != (null);

        if (listenerJavaLangObjectNull) {
            // listener.loadImage(imvFavourite, group)
            listener.loadImage(imvFavourite, group);
        }
    }
}
