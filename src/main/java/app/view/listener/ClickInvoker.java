/*
 * Adapts a View.OnClickListener to a Kotlin one-argument function.
 */
package app.view.listener;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickInvoker extends Lambda<Unit> implements Function1<View, Unit> {
  public final View view;
  public final View.OnClickListener listener;

  public ClickInvoker(View view, View.OnClickListener listener) {
    // The value 1 is the function's arity.
    super(1);
    this.view = view;
    this.listener = listener;
  }

  @Override
  public Unit invoke(View it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // The stored view is passed on, not the argument given to invoke, so the listener always sees
    // the view this adapter was made for.
    listener.onClick(view);
    return Unit.INSTANCE;
  }
}
