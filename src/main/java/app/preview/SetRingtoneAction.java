/*
 * Ringtone step of the preview screen. It hides the bottom sheet, then calls the view model's
 * downloadAnimal with false and a SetRingtoneHandler. It reaches the fragment through its
 * RingtonePermissionAction owner's host.
 */
package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetRingtoneAction extends Lambda<Unit> implements Function0<Unit> {
    public final RingtonePermissionAction owner;

    public SetRingtoneAction(RingtonePermissionAction owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        PreviewFragment fragment = owner.host.fragment;
        fragment.hideBottomSheet();
        fragment.getViewModel().downloadAnimal(new SetRingtoneHandler(fragment), false);
        return Unit.INSTANCE;
    }
}
