/*
 * Binds the favourite layout. The constructor maps nine view slots, clears the tags on three image
 * views and the root, creates two numbered click listeners, and queues a first rebind with the
 * setup bit. executeBindings() takes and clears the dirty flags under the lock. On the setup bit
 * it attaches the back and empty-state listeners and sets the not-found drawable. Clicks come back
 * through onItemAction(), which forwards them by listener number to the current favourite item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.favourite.FavouriteViewModel;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.favourite.FavouriteView;

public class FavouriteBinding extends FavouriteBaseBinding implements ClickListener.ClickHandler {

    /**
     * Passed to mapBindings so that these ids land in slots 4 to 8 of the nine-slot array; slots 0
     * to 3 do not appear here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    /**
     * Pending-work bits: 0x4 is setup and 0x1 an item change. The value is -1 for a moment during
     * construction, before the constructor sets the start value.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tvAnimalSound, 4);
        viewIdMap.put(R.id.rcvListFavourite, 5);
        viewIdMap.put(R.id.tvNoItem, 6);
        viewIdMap.put(R.id.grNoItem, 7);
        viewIdMap.put(R.id.clBottom, 8);
    }

    public FavouriteBinding(DataBindingComponent dataBindingComponent, View root) {
        // Nine slots: the root at 0, three image views at 1 to 3, and the five mapped ids at 4 to
        // 8.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, null, viewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private FavouriteBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The image slots are read in the order 2, 3, 1: imvBack comes from slot 2, imvEmptyState
        // from slot 3, imvNoItem from slot 1.
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[8], (Group) bindings[7], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);

        dirtyFlags = -1L;
        this.imvBack.setTag(null);
        this.imvEmptyState.setTag(null);
        this.imvNoItem.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 match the cases in onItemAction(). executeBindings() gives listener
        // 1 to imvBack and listener 2 to imvEmptyState.
        this.clickListenerOne = new ClickListener(this, 1);
        this.clickListenerTwo = new ClickListener(this, 2);

        synchronized (this) {
            // Bit 0x4 is the one-time setup bit that executeBindings() tests before wiring listeners and the
            // placeholder image.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setFavouriteViewModel(FavouriteViewModel vm) {

    }

    @Override
    public void setFavouriteItem(FavouriteView item) {
        // Marks bit 0x1. executeBindings() never tests that bit, so no view is rebound from this item; it is
        // only read by the click handlers.
        this.favouriteItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable() routes to setFavouriteItem().
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a bit set by another thread
        // after this point starts a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The flags are 0x4 only after construction or invalidateAll(). A pass started by an item
        // change alone carries 0x1 and does nothing here.
        if ((0x4 & dirtyFlags) != 0) {
            AppUtils.setClickListener(this.imvBack, clickListenerOne);
            AppUtils.setClickListener(this.imvEmptyState, clickListenerTwo);
            ImageViewBindingAdapter.setImageDrawable(imvNoItem, AppCompatResources.getDrawable(this.imvNoItem.getContext(), R.drawable.ic_not_found_animal));
        }
    }

    @Override
    public final void onItemAction(int viewId, View view) {
        // Ids other than 1 and 2 are ignored, and a null item turns a click into a no-op.
        switch (viewId) {
            case 1: {
                if ((favouriteItem != null ? 1 : 0) != 0) {
                    favouriteItem.onBackPressed();
                }
                break;
            }
            case 2: {
                if ((favouriteItem != null ? 1 : 0) != 0) {
                    favouriteItem.onEmptyState();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the setup bit alone, so the next pass rewires both
            // listeners and the drawable.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings() is the only method that clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 routes to setFavouriteItem(). Id 4 returns true after a cast that throws
        // ClassCastException for a value of the wrong type, and any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setFavouriteItem((FavouriteView) variable);
        } else if (4 == variableId) {
            FavouriteViewModel vm = (FavouriteViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
