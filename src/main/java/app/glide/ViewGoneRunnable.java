/*
 * Hides the progress view of an ImageViewHolder. It posts the change to the view's own message
 * queue and does nothing when that view is null.
 */
package app.glide;

import android.view.View;

import app.view.runnable.HideViewRunnable;

public final class ViewGoneRunnable implements Runnable {
  public final ImageViewHolder holder;

  public ViewGoneRunnable(ImageViewHolder imageViewHolder) {
    this.holder = imageViewHolder;
  }

  @Override
  public final void run() {
    View view = this.holder.progressView;
    if (view != null) {
      view.post(new HideViewRunnable(view));
    }
  }
}
