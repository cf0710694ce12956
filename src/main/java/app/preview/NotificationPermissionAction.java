/*
 * Opens the notification-sound setting from the preview screen, but only when the app may write
 * system settings. Otherwise it shows a permission dialog whose confirm action is a
 * WriteSettingsAction for the same activity.
 */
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
 * Same permission gate as AlarmPermissionAction, leading to SetNotificationAction when the app may
 * write system settings.
 */
public final class NotificationPermissionAction extends Lambda<Unit> implements Function0<Unit> {
    public final PermissionHolder owner;

    /**
     * super(0) records the arity of a zero-argument Kotlin function.
     */
    public NotificationPermissionAction(PermissionHolder owner) {
        super(0);
        this.owner = owner;
    }

    public NotificationPermissionAction(PreviewFragment fragment) {
        this(new PermissionHolder(fragment));
    }

    @Override
    public final Unit invoke() {
        FragmentActivity activity = owner.fragment.requireActivity();
        SetNotificationAction onSuccess = new SetNotificationAction(this);
        // The check runs on each invoke and nothing here resumes after the dialog. A permission
        // granted through the dialog is therefore used only when this action is invoked again.
        if (Settings.System.canWrite(activity)) {
            onSuccess.invoke();
        } else {
            PermissionDialog dialog = new PermissionDialog(activity);
            WriteSettingsAction callback = new WriteSettingsAction(activity);
            dialog.onConfirm = callback;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
