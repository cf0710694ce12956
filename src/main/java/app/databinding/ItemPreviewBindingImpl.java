/*
 * Keeps one preview page in step with its group, listener and repository. Each setVariable call
 * sets one dirty bit and requests a rebind. executeBindings takes the bits under the lock, clears
 * them, and runs only the blocks whose mask they hit: title and play icon, favourite lookup, click
 * wiring, and a posted image load. Click listeners are created once with action ids 1 to 4 and
 * route back through onItemAction to whichever listener is current at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.brinorio.animalsound.R;

import app.di.AppUtils;
import app.listener.ClickListener;
import app.model.SoundItem;
import app.preview.PreviewView;
import app.view.listener.ImageLoadRunnable;
import app.view.listener.TouchClickListener;
import data.repo.AnimalRepository;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds one preview page from group, listener and repo, and sends four click actions to the
 * listener.
 */
public class ItemPreviewBindingImpl extends ItemPreviewBinding implements ClickListener.ClickHandler {

    /**
     * Slots 6 to 13 hold the views listed here; slots 0 to 5 hold the root and the five bound
     * views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLoading, 6);
        sViewsWithIds.put(R.id.imvGifLoading, 7);
        sViewsWithIds.put(R.id.tvLoading, 8);
        sViewsWithIds.put(R.id.clNoInternet, 9);
        sViewsWithIds.put(R.id.imvNoInternet, 10);
        sViewsWithIds.put(R.id.clError, 11);
        sViewsWithIds.put(R.id.imvError, 12);
        sViewsWithIds.put(R.id.vBgHeader, 13);
    }

    public final ConstraintLayout mboundView0;

    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 14, null,
                        sViewsWithIds));
    }

    private ItemPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bound slots are 1 image, 2 title, 3 menu, 4 play/pause and 5 favourite; the argument
        // order must match the parameters of ItemPreviewBinding.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[6],
            (ConstraintLayout) bindings[9], (PhotoView) bindings[1], (ImageView) bindings[12],
            (ImageView) bindings[5], (GifImageView) bindings[7], (ImageView) bindings[3],
            (ImageView) bindings[10], (ImageView) bindings[4], (TextView) bindings[8],
            (TextView) bindings[2], (View) bindings[13]
        );
        this.imvAnimal.setTag(null);
        this.imvFavourite.setTag(null);
        this.imvMenu.setTag(null);
        this.imvPlayPause.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        synchronized (this) {
            // Bit 8 means rebind everything: it hits every mask tested in executeBindings (9, 0xd,
            // 8 and 0xb).
            mDirtyFlags = 8L;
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

        boolean androidxDatabindingViewDataBindingSafeUnboxGroupIsPlaying = false;
        Drawable mboundView5AndroidDrawableImageViewGroupIsPlayingIcPlayingYellowImvPlayPauseContextAndroidDrawableIcPauseBlackWhite =
            null;
        PreviewView listener = mListener;
        String groupName = null;
        AnimalRepository repo = mRepo;

        // Mask 9 is group (bit 1) or full rebind (bit 8); a null group leaves isPlaying false and
        // the name null.
        if ((dirtyFlags & 0x9L) != 0) {


            if (group != null) {
                // read group.isPlaying
                androidxDatabindingViewDataBindingSafeUnboxGroupIsPlaying = group.isPlaying();
                // read group.name
                groupName = group.getName();
            }


            // Bits 0x10 and 0x20 record which icon branch was taken, and they are set on the local
            // copy only.
            if ((dirtyFlags & 0x9L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxGroupIsPlaying) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read group.isPlaying ?
            // @drawable/ic_playing_yellow : @drawable/ic_pause_black_white

            mboundView5AndroidDrawableImageViewGroupIsPlayingIcPlayingYellowImvPlayPauseContextAndroidDrawableIcPauseBlackWhite =
                AppCompatResources.getDrawable(
                    this.imvPlayPause.getContext(),
                    androidxDatabindingViewDataBindingSafeUnboxGroupIsPlaying ?
                    R.drawable.ic_playing_yellow : R.drawable.ic_pause_black_white
                );
        }
        // Mask 0xd adds repo bit 4, so setting only the repo (dirty 0x4) refreshes the favourite
        // icon and nothing else, because 0x4 & 9 and 0x4 & 0xb are both 0.
        if ((dirtyFlags & 0xdL) != 0) {
            // Both group and repo are needed; if either is null the icon keeps whatever image it
            // had. The lookup result is written back into the group, so its favourite flag follows
            // the stored record each time this block runs.
            if (group != null && repo != null) {
                // store whether the item is saved as favourite, then show it
                String id = group.getId();
                group.setFavourite(repo.dao.getById(id) != null);
                this.imvFavourite.setImageResource(group.isFavourite() ? R.drawable.ic_favourited
                        : R.drawable.ic_un_favourite);
            }
        }
        // Only bit 8 attaches listeners, since the callbacks are final and never change; the image
        // gets a TouchClickListener wrapping action 1 rather than a plain click listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imvAnimal.setOnTouchListener(new TouchClickListener(this.imvAnimal, mCallback1));

            this.imvFavourite.setOnClickListener(mCallback4);
            AppUtils.setClickListener(this.imvMenu, mCallback2);
            this.imvPlayPause.setOnClickListener(mCallback3);
        }
        // Mask 0xb is group, listener or full rebind, so a repo change alone never reloads the
        // image. The runnable is posted to the image view's queue and runs later on the UI thread,
        // holding the group and listener read in this pass.
        if ((dirtyFlags & 0xbL) != 0) {
            this.imvAnimal.post(new ImageLoadRunnable(this.imvAnimal, clLoading, clNoInternet, clError,
                    imvMenu, imvPlayPause, imvFavourite, group, listener));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.imvPlayPause.setImageDrawable(mboundView5AndroidDrawableImageViewGroupIsPlayingIcPlayingYellowImvPlayPauseContextAndroidDrawableIcPauseBlackWhite);
            TextViewBindingAdapter.setText(this.tvTitle, groupName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 8 alone is enough here because it covers every block in executeBindings.
            mDirtyFlags = 8L;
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

    /**
     * Ids 1, 2 and 3 store the group, listener and repo and set bits 1, 2 and 4; any other id is
     * refused by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mGroup = (SoundItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else if (2 == variableId) {
            this.mListener = (PreviewView) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (3 == variableId) {
            this.mRepo = (AnimalRepository) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * actionId is the action id given to ClickListener, not a list index; a null listener ignores
     * the click.
     */
    @Override
    public final void onItemAction(int actionId, View view) {
        // localize variables for thread safety
        // group
        SoundItem group = mGroup;
        // listener != null
        boolean listenerJavaLangObjectNull = (mListener) != (null);
        // listener
        PreviewView listener = mListener;

        // An id outside 1 to 4 matches no case and does nothing; the group passed to the listener
        // may be null.
        switch (actionId) {
            case 1: {
                if (listenerJavaLangObjectNull) {
                    listener.hideBottomSheet();
                }
                break;
            }
            case 2: {
                if (listenerJavaLangObjectNull) {

                    listener.onMenuClicked(imvMenu, group);
                }
                break;
            }
            case 3: {
                if (listenerJavaLangObjectNull) {
                    listener.playItem(group);
                }
                break;
            }
            case 4: {
                if (listenerJavaLangObjectNull) {

                    listener.onFavouriteClicked(group);
                }
                break;
            }
        }


    }
}
