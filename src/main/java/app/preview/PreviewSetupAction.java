package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the preview view model into mode 2, then starts auto-scrolling with a ShowGuideAction
 * to run afterwards.
 */
public final class PreviewSetupAction extends Lambda<Unit> implements Function0<Unit> {
    public final PreviewFragment fragment;

    public PreviewSetupAction(PreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        fragment.getViewModel().guideStep.set(2);
        fragment.startAutoScroll(new ShowGuideAction(fragment));
        return Unit.INSTANCE;
    }
}
