/*
 * Forwards touch events to a click listener.
 */
package app.view.listener;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
  public final View view;
  public final View.OnClickListener listener;


  public TouchClickListener(View view, View.OnClickListener listener) {
    this.view = view;
    this.listener = listener;
  }


  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Every touch event calls the listener with the stored view, including down, move and up.
    // Returning false leaves the event unconsumed for other handling.
    listener.onClick(this.view);
    return false;
  }
}
