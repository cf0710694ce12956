/*
 * Boolean listener in Kotlin function form: the boxed argument is unboxed, and the owning
 * fragment's playback is paused only when it is true; false does nothing.
 */
package app.ui.base;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BooleanCallback extends Lambda implements Function1 {
    public final BaseFragment owner;

    public final Object invoke(Object value) {
        // A non-Boolean argument fails here with ClassCastException, and a null one with
        // NullPointerException during unboxing.
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean it) {
        if (it) {
            this.owner.pausePlayback();
        }

    }

    public BooleanCallback(BaseFragment owner) {
        super(1);
        this.owner = owner;
    }
}
