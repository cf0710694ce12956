package app.preview;

import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.dialog.PermissionDialog;
import com.brinorio.animalsound.ui.preview.PreviewFragment;
import app.sound.WriteSettingsAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same permission gate as WriteSettingsAction, leading to RingtoneWriteAction when the app may
 * write system settings.
 */
public final class RingtoneSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final RingtoneSettingsHolder owner;

    public RingtoneSettingsAction(RingtoneSettingsHolder owner) {
        super(0);
        this.owner = owner;
    }

    public RingtoneSettingsAction(PreviewFragment fragment) {
        this(new RingtoneSettingsHolder(fragment));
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
            WriteSettingsAction callback = new WriteSettingsAction(activity);
            dialog.onConfirm = callback;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
