/*
 * Function object that, when run, publishes true to the activity-wide soundPlaying holder.
 */
package app.preview;

import com.brinorio.animalsound.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared action that sets MainActivity's sound-playing flag to true.
 */
public final class MainActivityReadyAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * A single shared instance is enough because invoke reads and writes no fields of its own.
     */
    public static final MainActivityReadyAction INSTANCE = new MainActivityReadyAction();

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        MainActivity.soundPlaying.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public MainActivityReadyAction() {
        super(0);
    }
}
