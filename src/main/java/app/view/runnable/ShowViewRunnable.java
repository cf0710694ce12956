/*
 * Makes a view visible when the runnable is run, which is usually after it has been posted to the
 * view's queue.
 */
package app.view.runnable;

import android.view.View;

public final class ShowViewRunnable implements Runnable {

  public final View view;

  public ShowViewRunnable(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    this.view.setVisibility(View.VISIBLE);
  }
}
