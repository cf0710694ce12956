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

/**
 * Exposes the views of the group layout along with its item and view model.
 */
public abstract class GroupBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final BPImageViewRipple rippleImage;
    public final ImageView imageThumb;
    public final RelativeLayout nativeContainer;
    public GroupView groupItem;
    public GroupAnimalViewModel groupViewModel;

    /**
     * Only four of the given views are kept, and grNoItem, rvListGroup and the text views are
     * dropped. rootLayout here is a child view, not the binding's root.
     */
    public GroupBaseBinding(Object obj, View view, int i, ConstraintLayout rootLayout, Group grNoItem, BPImageViewRipple rippleImage, ImageView imageView, RelativeLayout nativeContainer, RecyclerView rvListGroup, TextView tvAnimalSound, TextView tvDesc) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.rippleImage = rippleImage;
        this.imageThumb = imageView;
        this.nativeContainer = nativeContainer;
    }

    public abstract void setGroupItem(GroupView item);

    public abstract void setGroupViewModel(GroupAnimalViewModel vm);

}
