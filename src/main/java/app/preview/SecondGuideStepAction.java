package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the guide into step 2, then starts the guide timer with an EndGuideAction
 * to run afterwards.
 */
public final class SecondGuideStepAction extends Lambda<Unit> implements Function0<Unit> {
    public final PreviewFragment fragment;

    public SecondGuideStepAction(PreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Step 2 is set before the timer starts. The EndGuideAction passed to the timer later sets
        // step 3.
        fragment.getViewModel().guideStep.set(2);
        fragment.startGuideTimer(new EndGuideAction(fragment));
        return Unit.INSTANCE;
    }
}
