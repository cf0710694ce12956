/*
 * Supplies the shared do-nothing zero-argument function that PermissionDialog uses for onConfirm
 * until a caller assigns a real action. Invoking it only returns Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionNoopAction extends Lambda<Unit> implements Function0<Unit>
{
    public static final PermissionNoopAction INSTANCE;
    
    static {
        INSTANCE = new PermissionNoopAction();
    }
    
    public PermissionNoopAction() {
        super(0);
    }
    
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
