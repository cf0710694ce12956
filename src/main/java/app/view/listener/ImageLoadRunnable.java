/*
 * Starts the image load for one SoundItem into a row of views. It first shows the loading layout
 * and hides the controls listed in the holder. It then checks heap use, and when memory is short
 * it clears Glide's caches before loading. The load goes into the image view with a fixed size and
 * centre crop, and ImageLoadListener reports the outcome using the same holder.
 */
package app.view.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ultis.glide.GlideApp;

import app.di.AppUtils;
import app.glide.ClearGlideCacheTask;
import app.glide.GlideRequestBuilder;
import app.glide.ImageLoadListener;
import app.glide.ImageViewHolder;
import app.model.SoundItem;
import app.preview.PreviewView;
import app.sound.RingtoneSaver;
import app.sound.NoOpAction;
import app.view.runnable.ShowViewRunnable;

import java.util.Objects;

import timber.log.Timber;

public final class ImageLoadRunnable implements Runnable {
  public final ImageView imageView;
  public final ConstraintLayout loadingLayout, noNetworkLayout, errorLayout;
  public final View menuView, playView, favouriteView;
  public final SoundItem item;
  public final PreviewView listener;

  public ImageLoadRunnable(ImageView imageView, ConstraintLayout loadingLayout, ConstraintLayout noNetworkLayout, ConstraintLayout errorLayout, View menuView, View playView, View favouriteView, SoundItem item, PreviewView listener) {
    this.imageView = imageView;
    this.loadingLayout = loadingLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.errorLayout = errorLayout;
    this.menuView = menuView;
    this.playView = playView;
    this.favouriteView = favouriteView;
    this.item = item;
    this.listener = listener;
  }

  @Override
  public final void run() {
    // The holder groups the views so that the listener can later switch between the loading, error
    // and no-network states.
    ImageViewHolder imageViewHolder = new ImageViewHolder(imageView, loadingLayout, noNetworkLayout, errorLayout, menuView, playView, favouriteView);
    SoundItem item = this.item;
    PreviewView listener = this.listener;

    // With no item, nothing is shown or hidden and no load starts.
    if (item == null) return;

    if (imageViewHolder.progressView != null) {
      // The show is posted to the view's queue, while the hides below run at once.
      imageViewHolder.progressView.post(new ShowViewRunnable(imageViewHolder.progressView));
      for (View view : imageViewHolder.hiddenViews) {
        AppUtils.hide(view);
      }
    }
    try {
      Runtime runtime = Runtime.getRuntime();
      // For example, 256 MB total heap with 56 MB free gives 200 MB used; with a 512 MB maximum,
      // 312 MB is left, above the 100 MB mark, so nothing is cleared.
      long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
      long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
      long availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB;
      // The clearingCache check keeps a second disk clear from starting while a
      // ClearGlideCacheTask has the flag raised.
      if (availHeapSizeInMB < 100 && !RingtoneSaver.clearingCache) {
        // Low on heap: clear Glide's disk cache in the background and its memory caches right away
        new ClearGlideCacheTask(NoOpAction.INSTANCE).execute(new Void[0]);
        Glide glide = Glide.get(AppUtils.getAppContext());
        Objects.requireNonNull(glide);
        glide.clearMemory();
      }
      Timber.d("usedMemInMB :  " + usedMemInMB + ", maxHeapSizeInMB : " + maxHeapSizeInMB + ", availHeapSizeInMB : " + availHeapSizeInMB);
    } catch (Exception e) {
    }
    if (imageViewHolder.imageView != null) {

      GlideRequestBuilder<Drawable> requestBuilder = GlideApp.with(AppUtils.getAppContext()).load(item.getImageUrl());

      // A view not laid out yet reports 0 for width and height, and that size goes into the
      // load as it stands.
      int width = imageViewHolder.imageView.getWidth();

      int height = imageViewHolder.imageView.getHeight();

      // Disk caching is off and memory caching is on, so images come from the network or the
      // memory cache only.
      requestBuilder.override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).placeholder(R.drawable.bg_transparent).centerCrop()
          .listener(new ImageLoadListener(imageViewHolder, item, null, listener))
          .into(imageViewHolder.imageView);

    }
  }
}
