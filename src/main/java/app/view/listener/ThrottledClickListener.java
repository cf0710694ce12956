/*
 * Drops clicks that come sooner than intervalMillis after the previous click.
 */
package app.view.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrottledClickListener implements View.OnClickListener {
  public final long intervalMillis;
  /**
   * The value -1 means no click yet, so the first click always goes through.
   */
  public long lastClickTime;

  public ThrottledClickListener(long intervalMillis) {
    this.intervalMillis = intervalMillis;
    this.lastClickTime = -1;
  }

  @Override
  public void onClick(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    long currentTime = System.currentTimeMillis();
    if (lastClickTime == -1 || currentTime >= lastClickTime + intervalMillis) {
      // The only subclass forwards the click to its action
      ((DebouncedClickListener) this).action.invoke(v);
    }
    // The time is updated even for dropped clicks, so tapping faster than the interval keeps the
    // window open: with 500 ms, clicks at 1000, 1400 and 1800 fire only the first.
    lastClickTime = currentTime;
  }
}
