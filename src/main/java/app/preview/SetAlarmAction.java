/*
 * Sets the alarm once write-settings permission is held. It hides the preview's bottom sheet, then
 * calls downloadAnimal with false and a SetAlarmHandler for the result.
 */
package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetAlarmAction extends Lambda<Unit> implements Function0<Unit> {
    public final AlarmPermissionAction owner;

    public SetAlarmAction(AlarmPermissionAction owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        // Reaches the fragment through AlarmPermissionAction's PermissionHolder.
        PreviewFragment fragment = owner.owner.fragment;
        fragment.hideBottomSheet();
        fragment.getViewModel().downloadAnimal(new SetAlarmHandler(fragment), false);
        return Unit.INSTANCE;
    }
}
