/*
 * Shared error handler that accepts a Throwable and ignores it. It fits awaitResponse's onError
 * parameter when nothing beyond the presenter's own error display is needed.
 */
package app.ui.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class NoOpErrorHandler extends Lambda implements Function1 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    public Object invoke(Object value) {
        // The generic entry casts its argument, so a non-Throwable fails with ClassCastException.
        this.invoke(((Throwable) value));
        return Unit.INSTANCE;
    }

    public void invoke(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        /*nothing*/
    }

    public NoOpErrorHandler() {
        super(1);
    }
}
