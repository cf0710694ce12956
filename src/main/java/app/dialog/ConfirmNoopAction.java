/*
 * Provides one shared zero-argument Kotlin function that does nothing and returns Unit.
 * ConfirmDialog uses it as the default onConfirm, so tapping Set now without a callback only
 * dismisses.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmNoopAction extends Lambda<Unit> implements Function0<Unit>
{
    public static final ConfirmNoopAction INSTANCE;
    
    static {
        INSTANCE = new ConfirmNoopAction();
    }
    
    public ConfirmNoopAction() {
        super(0);
    }
    
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
