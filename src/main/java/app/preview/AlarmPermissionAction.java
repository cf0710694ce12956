/*
 * Starts the set-as-alarm flow from the preview screen, gated on permission to write system
 * settings. With that permission it runs SetAlarmAction at once. Without it, it shows a
 * PermissionDialog whose confirm action is a WriteSettingsAction for the activity, and the alarm
 * is not set on this call.
 */
package app.preview;

import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.dialog.PermissionDialog;
import com.brinorio.animalsound.ui.preview.PreviewFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlarmPermissionAction extends Lambda<Unit> implements Function0<Unit> {
    public final PermissionHolder owner;

    public AlarmPermissionAction(PermissionHolder owner) {
        super(0);
        this.owner = owner;
    }

    public AlarmPermissionAction(PreviewFragment fragment) {
        this(new PermissionHolder(fragment));
    }

    @Override
    public final Unit invoke() {
        FragmentActivity activity = owner.fragment.requireActivity();
        SetAlarmAction onSuccess = new SetAlarmAction(this);
        // Checked on every invocation, so a permission granted after the dialog counts on the next
        // call.
        if (Settings.System.canWrite(activity)) {
            onSuccess.invoke();
        } else {
            PermissionDialog dialog = new PermissionDialog(activity);
            app.sound.WriteSettingsAction callback = new app.sound.WriteSettingsAction(activity);
            dialog.onConfirm = callback;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
