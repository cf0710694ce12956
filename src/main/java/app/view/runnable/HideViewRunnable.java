package app.view.runnable;

import android.view.View;

public final class HideViewRunnable implements Runnable {

  public final View view;


  public HideViewRunnable(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    // 8 is View.GONE, so the view also gives up its layout space.
    this.view.setVisibility(8);
  }
}
