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
 * Checks the write-settings permission and runs the ringtone action or asks for the permission
 * first.
 */
public final class RingtonePermissionAction extends Lambda<Unit> implements Function0<Unit> {
    public final PermissionHolder host;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // requireActivity throws IllegalStateException once the fragment is detached.
        FragmentActivity activity = this.host.fragment.requireActivity();
        // ringtoneAction is built before the check but runs only when the permission is already
        // held.
        SetRingtoneAction ringtoneAction = new SetRingtoneAction(this);
        // Changing system sounds needs the write-settings permission; ask for it first if missing.
        if (Settings.System.canWrite(activity)) {
            ringtoneAction.invoke();
        } else {
            // Confirming the dialog runs WriteSettingsAction; the ringtone action does not run
            // in this call.
            PermissionDialog permissionDialog = new PermissionDialog(activity);
            WriteSettingsAction writeSettingsAction = new WriteSettingsAction(activity);
            permissionDialog.onConfirm = writeSettingsAction;
            permissionDialog.show();
        }
        return Unit.INSTANCE;
    }

    public RingtonePermissionAction(PermissionHolder host) {
        super(0);
        this.host = host;
    }

    /**
     * The fragment is wrapped so SetRingtoneAction can reach it as owner.host.fragment.
     */
    public RingtonePermissionAction(PreviewFragment fragment) {
        this(new PermissionHolder(fragment));
    }
}
