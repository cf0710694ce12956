/*
 * Binds the home layout's two tab frames and images to a HomeViewModel and a HomeView item.
 * Setters and the tabSelected observer set bits in dirtyFlags and request a rebind.
 * executeBindings() takes the bits under the lock and picks selected or unselected drawables for
 * both tab images from tabSelected. On setup bit 0x8 it also wires the frame click listeners and
 * the background image. Clicks come back through onItemAction(), which tells the item to switch
 * left or right.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.home.HomeViewModel;
import com.brinorio.animalsound.ultis.widget.LeafCardView;

import app.listener.ClickListener;
import app.ui.home.HomeView;

public class HomeBinding extends HomeBaseBinding implements ClickListener.ClickHandler {

    /**
     * Puts these ids at slots 6 to 8. Slots 0 to 5 are the root, background image, top frame, left
     * image, bottom frame and right image.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ImageView imageBackground;
    public final View.OnClickListener clickListenerTwo;
    public final View.OnClickListener clickListenerOne;
    /**
     * Bits: 0x1 is a tabSelected change, 0x2 the item, 0x4 the view model and 0x8 setup.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.vPagerHome, 6);
        viewIdMap.put(R.id.cvBottom, 7);
        viewIdMap.put(R.id.tvLoading, 8);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 1, matching the single local field id, 0, that onFieldChange() handles.
        super(bindingComponent, root, 1, (LeafCardView) bindings[7], (FrameLayout) bindings[2], (FrameLayout) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[8], (ViewPager) bindings[6]);
        dirtyFlags = -1L;
        this.frameTop.setTag(null);
        this.frameBottom.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageBackground = (ImageView) bindings[1];
        this.imageBackground.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // executeBindings() gives listener 1 to frameTop and listener 2 to frameBottom.
        // onItemAction() maps 1 to switchToLeft() and 2 to switchToRight().
        this.clickListenerTwo = new ClickListener(this, 2);
        this.clickListenerOne = new ClickListener(this, 1);

        synchronized (this) {
            // Only the setup bit is pending at first. Mask 0xd also contains 0x8, so the first
            // pass sets both tab images as well.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setHomeViewModel(HomeViewModel vm) {
        this.homeViewModel = vm;
        synchronized (this) {
            // Bit 0x4 is in mask 0xd, so a new view model re-reads tabSelected, moves the observer
            // to it and refreshes both tab images.
            dirtyFlags |= 0x4L;
        }
        // Property id 4 is the same id that setVariable() routes to this setter.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setHomeItem(HomeView item) {
        this.homeItem = item;
        synchronized (this) {
            // Bit 0x2 marks an item change. No mask in executeBindings() contains it, so only the click targets
            // use the item.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHomeViewModelTabSelected((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeHomeViewModelTabSelected(ObservableBoolean homeViewModelTabSelected, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports. Returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel homeViewModel = this.homeViewModel;
        ObservableBoolean homeViewModelTabSelected = null;
        Drawable imageLeftDrawable = null;
        Drawable imageRightDrawable = null;

        // Mask 0xd is setup, view model and tabSelected. For example, flags 0x1 after a
        // tabSelected change: 0x1 & 0xd is nonzero, so the images are recomputed, while 0x1 & 0x8
        // is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            if (homeViewModel != null) {
                // read homeViewModel.tabSelected
                homeViewModelTabSelected = homeViewModel.tabSelected;
            }
            boolean isSoundSelected = false;
            // Registration happens before the value is read, and a null field drops the local id 0
            // listener.
            updateRegistration(0, homeViewModelTabSelected);

            if (homeViewModelTabSelected != null) {
                isSoundSelected = homeViewModelTabSelected.get();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (isSoundSelected) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }

            // When tabSelected is absent, the drawables for value false are used.
            imageRightDrawable = AppCompatResources.getDrawable(this.imageRight.getContext(), isSoundSelected ? R.drawable.ic_favourite_unselected : R.drawable.ic_favourite_selected);
            // With tabSelected true, the left image shows the selected animal tab and the right
            // image the unselected favourite; false swaps both.
            imageLeftDrawable = AppCompatResources.getDrawable(this.imageLeft.getContext(), isSoundSelected ? R.drawable.ic_tab_animal_selected : R.drawable.ic_tab_animal_unselect);
        }

        // Only the setup bit attaches the frame listeners and sets the fixed background drawable.
        if ((dirtyFlags & 0x8L) != 0) {
            this.frameTop.setOnClickListener(clickListenerOne);
            this.frameBottom.setOnClickListener(clickListenerTwo);
            ImageViewBindingAdapter.setImageDrawable(imageBackground, AppCompatResources.getDrawable(this.imageBackground.getContext(), R.drawable.bg_boder_top_home));
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageLeft, imageLeftDrawable);
            this.imageRight.setImageDrawable(imageRightDrawable);
        }

    }

    @Override
    public final void onItemAction(int viewId, View view) {
        // Ids other than 1 and 2 are ignored, and a null item turns a click into a no-op.
        switch (viewId) {
            case 1: {
                if ((homeItem != null ? 1 : 0) != 0) {
                    homeItem.switchToLeft();
                }
                break;
            }
            case 2: {
                if ((homeItem != null ? 1 : 0) != 0) {
                    homeItem.switchToRight();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which also falls in 0xd, so the next pass redoes the
            // listeners, background and both tab images.
            dirtyFlags = 0x8L;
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
        // Id 2 sets the item and id 4 the view model. Either cast throws ClassCastException for a
        // value of the wrong type, and other ids return false.
        boolean variableSet = true;
        if (2 == variableId) {
            setHomeItem((HomeView) variable);
        } else if (4 == variableId) {
            HomeViewModel vm = (HomeViewModel) variable;

            setHomeViewModel(vm);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
