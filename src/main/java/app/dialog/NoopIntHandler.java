/*
 * Serves as WallpaperDialog's default screen callback: a shared one-argument Kotlin function that
 * ignores its value. Because it unboxes the value, a null argument throws a NullPointerException.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopIntHandler extends Lambda<Unit> implements Function1<Integer, Unit>
{
    public static final NoopIntHandler INSTANCE;
    
    static {
        INSTANCE = new NoopIntHandler();
    }
    
    public NoopIntHandler() {
        super(1);
    }
    
    @Override
    public Unit invoke(final Integer value) {
        value.intValue();
        return Unit.INSTANCE;
    }
}
