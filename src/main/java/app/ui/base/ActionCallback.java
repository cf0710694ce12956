/*
 * Adapts a Kotlin no-argument function: invoking it runs the wrapped action, drops that action's
 * result and returns Unit.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements Function0 {
    public final Function0 action;

    public Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public ActionCallback(Function0 action) {
        super(0);
        this.action = action;
    }
}
