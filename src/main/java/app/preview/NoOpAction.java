/*
 * Shared do-nothing action, used as the wallpaper tasks' start callback; its single instance is
 * created when the class loads.
 */
package app.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE;

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }

    static {
        INSTANCE = new NoOpAction();
    }
}
