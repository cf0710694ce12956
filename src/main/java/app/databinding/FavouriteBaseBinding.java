/*
 * Abstract base for the favourite screen binding that holds the current favourite item, filled in
 * by the subclass setter. Its constructor receives eleven arguments after the field count but
 * stores only the three image views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorio.animalsound.ui.favourite.FavouriteViewModel;

import app.favourite.FavouriteView;

/**
 * Exposes the three image views of the favourite layout and holds the view that receives
 * their clicks.
 */
public abstract class FavouriteBaseBinding extends ViewDataBinding {
    public final ImageView imvBack;
    public final ImageView imvEmptyState;
    public final ImageView imvNoItem;
    /**
     * Null until setFavouriteItem() runs, and FavouriteBinding checks for null before calling it
     * on a click.
     */
    public FavouriteView favouriteItem;

    /**
     * clBottom, grNoItem, rcvListFavourite, tvAnimalSound and tvNoItem are accepted but not
     * stored.
     */
    public FavouriteBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clBottom, Group grNoItem, ImageView imvBack, ImageView imvEmptyState, ImageView imvNoItem, RecyclerView rcvListFavourite, TextView tvAnimalSound, TextView tvNoItem) {
        super(bindingComponent, view, localFieldCount);
        this.imvBack = imvBack;
        this.imvEmptyState = imvEmptyState;
        this.imvNoItem = imvNoItem;
    }

    public abstract void setFavouriteItem(FavouriteView item);
    public abstract void setFavouriteViewModel(FavouriteViewModel viewModel);

}
