/*
 * Declares the image, favourite icon and name views plus the group and listener variables for one
 * card in a list of groups; CardItemBindingImpl fills and updates them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model.SoundItem;
import app.ui.listofgroup.ListOfGroupView;

public abstract class CardItemBinding extends ViewDataBinding {

    public SoundItem mGroup;

    public ListOfGroupView mListener;

    /**
     * cvImage is accepted to keep the slot order used by the subclass but is not stored in any
     * field.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cvImage, ImageView imvImage, ImageView imvFavourite, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imvImage = imvImage;
        this.imvFavourite = imvFavourite;
        this.tvName = tvName;
    }

    public final ImageView imvFavourite;
    public final ImageView imvImage;
    public final TextView tvName;

}
