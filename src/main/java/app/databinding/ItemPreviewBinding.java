/*
 * Declares the views and the three variables of a preview page (group, listener and repository),
 * which ItemPreviewBindingImpl sets through setVariable and reads on each rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import app.preview.PreviewView;
import app.model.SoundItem;
import data.repo.AnimalRepository;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract base for a preview page; views that are not bound are passed to the constructor but
 * not stored.
 */
public abstract class ItemPreviewBinding extends ViewDataBinding {

    /**
     * The three panels are kept so the subclass can pass them to the ImageLoadRunnable it posts.
     */
    public final ConstraintLayout clError;

    public final ConstraintLayout clLoading;

    public final ConstraintLayout clNoInternet;

    public final PhotoView imvAnimal;

    /**
     * Its image reflects the favourite state that executeBindings looks up in the repository.
     */
    public final ImageView imvFavourite;

    public final ImageView imvMenu;

    public final ImageView imvPlayPause;

    public final TextView tvTitle;

    public final View vBgHeader;

    /**
     * Set with variable id 1, which marks dirty bit 1; a null value gives no title and the pause
     * icon.
     */
    public SoundItem mGroup;

    /**
     * Set with id 2; it receives all four click actions, and a null value makes clicks do nothing.
     */
    public PreviewView mListener;

    /**
     * Set with id 3; while it is null the favourite icon is not refreshed.
     */
    public AnimalRepository mRepo;

    /**
     * Argument order must match the casts in ItemPreviewBindingImpl; imvError, imvGifLoading,
     * imvNoInternet and tvLoading are not kept.
     */
    public ItemPreviewBinding(Object _bindingComponent,
                              View _root,
                              int _localFieldCount,
                              ConstraintLayout clError,
                              ConstraintLayout clLoading,
                              ConstraintLayout clNoInternet,
                              PhotoView imvAnimal,
                              ImageView imvError,
                              ImageView imvFavourite,
                              GifImageView imvGifLoading,
                              ImageView imvMenu,
                              ImageView imvNoInternet,
                              ImageView imvPlayPause,
                              TextView tvLoading,
                              TextView tvTitle,
                              View vBgHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clError = clError;
        this.clLoading = clLoading;
        this.clNoInternet = clNoInternet;
        this.imvAnimal = imvAnimal;
        this.imvFavourite = imvFavourite;
        this.imvMenu = imvMenu;
        this.imvPlayPause = imvPlayPause;
        this.tvTitle = tvTitle;
        this.vBgHeader = vBgHeader;
    }

}
