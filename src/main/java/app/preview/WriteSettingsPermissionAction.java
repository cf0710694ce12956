package app.preview;

import android.provider.Settings;

import app.dialog.PermissionDialog;
import com.brinorio.animalsound.ui.preview.PreviewFragment;

import app.sound.WriteSettingsAction;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Checks the write-settings permission and runs the notification action or asks for the permission
 * first.
 */
public final class WriteSettingsPermissionAction extends Lambda<Unit> implements Function0<Unit> {
    public final PreviewFragmentCallback host;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        FragmentActivity activity = this.host.fragment.requireActivity();
        NotificationAction notificationAction = new NotificationAction(this);
        // Changing system sounds needs the write-settings permission; ask for it first if missing.
        if (Settings.System.canWrite(activity)) {
            notificationAction.invoke();
        } else {
            // Confirming the dialog runs WriteSettingsAction; the notification action does not run
            // in this call.
            PermissionDialog permissionDialog = new PermissionDialog(activity);
            WriteSettingsAction writeSettingsAction = new WriteSettingsAction(activity);
            permissionDialog.onConfirm = writeSettingsAction;
            permissionDialog.show();
        }
        return Unit.INSTANCE;
    }

    public WriteSettingsPermissionAction(PreviewFragmentCallback host) {
        super(0);
        this.host = host;
    }

    public WriteSettingsPermissionAction(PreviewFragment fragment) {
        this(new PreviewFragmentCallback(fragment));
    }
}
