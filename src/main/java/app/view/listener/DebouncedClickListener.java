/*
 * A throttled click listener that hands each accepted click to action. The spacing between clicks
 * is set by intervalMillis alone.
 */
package app.view.listener;

import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener extends ThrottledClickListener {
  public final Function1 action;
  public DebouncedClickListener(Function1 action, long delayMillis, long intervalMillis) {
    super(intervalMillis);
    this.action = action;
  }
}
