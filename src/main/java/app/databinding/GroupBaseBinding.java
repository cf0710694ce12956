/*
 * Abstract base for the group screen binding. Besides four views, it holds the current group item
 * and view model. GroupBinding fills these in through its setters, reads the view model in
 * executeBindings(), and uses the item for clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorio.animalsound.ui.group.GroupAnimalViewModel;
import com.brinorio.animalsound.ultis.widget.BPImageViewRipple;

import app.ui.group.GroupView;

public abstract class GroupBaseBinding extends ViewDataBinding {
    public final ConstraintLayout clNoInternet;
    public final BPImageViewRipple icVip;
    public final ImageView imvNoInternet;
    public final RelativeLayout nativeContainer;
    /**
     * Null until setGroupItem() runs, and GroupBinding checks for null before each click call.
     */
    public GroupView groupItem;
    /**
     * Read once at the start of each GroupBinding executeBindings() pass. While it is null, the
     * loading state counts as false.
     */
    public GroupAnimalViewModel groupViewModel;

    /**
     * Only four of the given views are kept, and grNoItem, rcvListGroup and the text views are
     * dropped. clNoInternet here is a child view, not the binding's root.
     */
    public GroupBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clNoInternet, Group grNoItem, BPImageViewRipple icVip, ImageView imvNoInternet, RelativeLayout nativeContainer, RecyclerView rcvListGroup, TextView tvAnimalSound, TextView tvDesc) {
        super(bindingComponent, view, localFieldCount);
        this.clNoInternet = clNoInternet;
        this.icVip = icVip;
        this.imvNoInternet = imvNoInternet;
        this.nativeContainer = nativeContainer;
    }

    /**
     * Implementations store the item for click handling.
     */
    public abstract void setGroupItem(GroupView item);

    public abstract void setGroupViewModel(GroupAnimalViewModel vm);

}
