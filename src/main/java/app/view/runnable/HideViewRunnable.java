package app.view.runnable;

import android.view.View;

public final class HideViewRunnable implements Runnable {

  public final View view;


  public HideViewRunnable(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    // Unlike INVISIBLE, GONE also gives up the view's layout space.
    this.view.setVisibility(View.GONE);
  }
}
