package app.preview;

import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.dialog.PermissionDialog;
import app.sound.PermissionDialogCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same permission gate as WriteSettingsAction, leading to RingtoneWriteAction when the app may
 * write system settings.
 */
public final class RingtoneSettingsAction extends Lambda implements Function0<Unit> {
    public final RingtoneSettingsHolder owner;

    public RingtoneSettingsAction(RingtoneSettingsHolder owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        FragmentActivity activity = owner.fragment.requireActivity();
        RingtoneWriteAction onSuccess = new RingtoneWriteAction(this);
        if (Settings.System.canWrite(activity)) {
            onSuccess.invoke();
        } else {
            // Without permission only the dialog is shown; the ringtone action is not retried
            // automatically.
            PermissionDialog dialog = new PermissionDialog(activity);
            PermissionDialogCallback callback = new PermissionDialogCallback(activity);
            dialog.onConfirm = callback;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
