/*
 * Notification step of the preview screen. It hides the bottom sheet, then calls the view model's
 * downloadAnimal with false and a SetNotificationHandler. It reaches the fragment through its
 * NotificationPermissionAction owner.
 */
package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetNotificationAction extends Lambda<Unit> implements Function0<Unit> {
    public final NotificationPermissionAction owner;

    public SetNotificationAction(NotificationPermissionAction owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        PreviewFragment fragment = owner.owner.fragment;
        fragment.hideBottomSheet();
        fragment.getViewModel().downloadAnimal(new SetNotificationHandler(fragment), false);
        return Unit.INSTANCE;
    }
}
