package app.preview;

import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.dialog.PermissionDialog;
import com.brinorio.animalsound.ui.preview.PreviewFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gate before setting the sound: continues straight away if the app may write system settings,
 * otherwise shows the permission dialog.
 */
public final class WriteSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final WallpaperSettingsHolder owner;

    public WriteSettingsAction(WallpaperSettingsHolder owner) {
        super(0);
        this.owner = owner;
    }

    public WriteSettingsAction(PreviewFragment fragment) {
        this(new WallpaperSettingsHolder(fragment));
    }

    @Override
    public final Unit invoke() {
        FragmentActivity activity = owner.fragment.requireActivity();
        WallpaperWriteAction onSuccess = new WallpaperWriteAction(this);
        if (Settings.System.canWrite(activity)) {
            onSuccess.invoke();
        } else {
            // In this branch onSuccess never runs; the user must retry after granting permission
            // from the dialog.
            PermissionDialog dialog = new PermissionDialog(activity);
            app.sound.WriteSettingsAction callback = new app.sound.WriteSettingsAction(activity);
            dialog.onConfirm = callback;
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
