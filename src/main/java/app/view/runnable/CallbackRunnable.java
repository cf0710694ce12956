/*
 * Wraps a Kotlin no-argument function as a Runnable, so it can be posted to a handler or view.
 */
package app.view.runnable;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {

  public final Function0 callback;


  public CallbackRunnable(Function0 callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    this.callback.invoke();
  }
}
