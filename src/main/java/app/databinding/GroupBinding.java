/*
 * Binds the group layout to a GroupAnimalViewModel and a GroupView item. Setters and observable
 * callbacks set bits in dirtyFlags and call requestRebind(). executeBindings() takes the bits
 * under the lock and uses masks to choose which views to update. The view model's isLoading field
 * is observed under two local ids: one drives the no-internet panel's visibility and the other its
 * image. Bit 0x10 wires the click listeners, and clicks return through onItemAction() to the item.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.group.GroupAnimalViewModel;
import com.brinorio.animalsound.ultis.widget.BPImageViewRipple;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.ui.group.GroupView;

public class GroupBinding extends GroupBaseBinding implements ClickListener.ClickHandler {

    /**
     * Puts these ids at slots 4 to 9 of the ten-slot array. Slots 0 to 3 are the root,
     * imvFavourites, imvNoInternet and clNoInternet.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final BPImageViewRipple imvFavourites;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    /**
     * Bits: 0x1 and 0x2 are the two isLoading registrations, 0x4 the item, 0x8 the view model and
     * 0x10 setup.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tvAnimalSound, 4);
        viewIdMap.put(R.id.icVip, 5);
        viewIdMap.put(R.id.rcvListGroup, 6);
        viewIdMap.put(R.id.nativeContainer, 7);
        viewIdMap.put(R.id.tvDesc, 8);
        viewIdMap.put(R.id.grNoItem, 9);
    }

    public GroupBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 10, null, viewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private GroupBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The third argument is 2, one per local field id that onFieldChange() handles (0 and 1).
        super(dataBindingComponent, root, 2, (ConstraintLayout) bindings[3], (Group) bindings[9], (BPImageViewRipple) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[8]);

        dirtyFlags = -1L;
        this.clNoInternet.setTag(null);
        this.imvNoInternet.setTag(null);
        // mboundView0 is the real root from slot 0. The inherited clNoInternet is the child view in
        // slot 3.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imvFavourites = (BPImageViewRipple) bindings[1];
        this.imvFavourites.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // executeBindings() gives listener 2 to clNoInternet and listener 1 to imvFavourites,
        // matching cases 2 and 1 in onItemAction().
        this.clickListenerTwo = new ClickListener(this, 2);
        this.clickListenerOne = new ClickListener(this, 1);

        synchronized (this) {
            // Bit 0x10 is the setup bit. Every mask tested in executeBindings() includes it, so the first rebind
            // runs every branch.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setGroupViewModel(GroupAnimalViewModel vm) {
        this.groupViewModel = vm;
        synchronized (this) {
            // Bit 0x8 is in every mask tested in executeBindings(), so a new view model re-reads
            // isLoading, re-registers it, and refreshes both visibility and image.
            dirtyFlags |= 0x8L;
        }
        // Property id 4 is the same id that setVariable() routes to this setter.
        notifyPropertyChanged(4);
        requestRebind();

    }

    @Override
    public void setGroupItem(GroupView item) {
        this.groupItem = item;
        synchronized (this) {
            // Bit 0x4 marks an item change. No mask in executeBindings() contains it, so changing the item
            // rebinds nothing.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the visibility registration and 1 the image registration. Both point at
        // the same isLoading field, and any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeGroupViewModelIsLoading((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeGroupViewModelIsLoadingForImage((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeGroupViewModelIsLoading(ObservableBoolean groupViewModelIsLoading, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean reports when its whole value changes. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupViewModelIsLoadingForImage(ObservableBoolean isLoadingForImage, int fieldId) {
        // Same rule as the visibility callback, but it marks bit 0x2, which only the image mask
        // 0x1a contains.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
        // Read once, so the whole pass works on a single view model even if the setter runs again
        // meanwhile.
        GroupAnimalViewModel groupViewModel = this.groupViewModel;
        ObservableBoolean groupViewModelIsLoading = null;
        Drawable imvNoInternetDrawable = null;
        int clNoInternetVisibility = 0;

        // Mask 0x1b is setup, view model and both isLoading bits. For example, flags 0x1 after an
        // isLoading change on local id 0: 0x1 & 0x19 is nonzero, so visibility is recomputed,
        // while 0x1 & 0x1a is 0, so the image stays.
        if ((dirtyFlags & 0x1bL) != 0) {
            int groupViewModelIsLoadingGVisible;
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean isLoadingForVisibility = null;
                if (groupViewModel != null) {
                    isLoadingForVisibility = groupViewModel.isLoading;
                }
                // Moves the local id 0 listener onto the current isLoading, or drops it when that
                // is null, so later changes reach onFieldChange().
                updateRegistration(0, isLoadingForVisibility);

                boolean isLoadingVisible = false;
                if (isLoadingForVisibility != null) {
                    isLoadingVisible = isLoadingForVisibility.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isLoadingVisible) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // When isLoading is absent or has value false, the result is GONE.
                groupViewModelIsLoadingGVisible = isLoadingVisible ? View.VISIBLE : View.GONE;
            } else {
                // This value is View.VISIBLE, but it is used only when 0x19 is clear, and then the
                // visibility is not applied.
                groupViewModelIsLoadingGVisible = 0;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (groupViewModel != null) {
                    groupViewModelIsLoading = groupViewModel.isLoading;
                }
                // Registers the same field again under local id 1, so one change to isLoading
                // marks both 0x1 and 0x2.
                updateRegistration(1, groupViewModelIsLoading);

                boolean isLoading = false;
                if (groupViewModelIsLoading != null) {
                    isLoading = groupViewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // The drawable is the same not-found image whatever isLoading holds. Only the flag
                // test decides whether it is set again.
                imvNoInternetDrawable = AppCompatResources.getDrawable(this.imvNoInternet.getContext(), R.drawable.ic_not_found_animal);
            }
            clNoInternetVisibility = groupViewModelIsLoadingGVisible;
        }

        // Only the setup bit attaches listeners. imvFavourites goes through
        // AppUtils.setClickListener, while clNoInternet uses setOnClickListener directly.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clNoInternet.setOnClickListener(clickListenerTwo);
            AppUtils.setClickListener(this.imvFavourites, clickListenerOne);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // Applied only when a visibility-related bit was set, so an image-only pass leaves the
            // panel's visibility unchanged.
            this.clNoInternet.setVisibility(clNoInternetVisibility);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.imvNoInternet.setImageDrawable(imvNoInternetDrawable);
        }

    }

    @Override
    public final void onItemAction(int viewId, View view) {
        // Ids other than 1 and 2 are ignored, and a null item turns a click into a no-op.
        switch (viewId) {
            case 1: {
                if ((groupItem != null ? 1 : 0) != 0) {
                    groupItem.openFavourites();
                }
                break;
            }
            case 2: {
                if ((groupItem != null ? 1 : 0) != 0) {
                    groupItem.hideNoInternetPanel();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x10. Because that bit is in every tested mask, the
            // next pass recomputes visibility, image and listeners.
            dirtyFlags = 0x10L;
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
            setGroupItem((GroupView) variable);
        } else if (4 == variableId) {
            GroupAnimalViewModel vm = (GroupAnimalViewModel) variable;

            setGroupViewModel(vm);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
