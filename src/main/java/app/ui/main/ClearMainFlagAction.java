/*
 * Function object that, when invoked, sets backPressedOnce on the MainActivity it was built with
 * back to false and changes no other state.
 */
package app.ui.main;

import com.brinorio.animalsound.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearMainFlagAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.activity.backPressedOnce = false;
        return Unit.INSTANCE;
    }

    public ClearMainFlagAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }
}
