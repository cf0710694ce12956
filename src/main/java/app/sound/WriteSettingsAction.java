/*
 * A callback that opens the system screen for granting permission to modify system settings, the
 * access RingtoneManager default changes need. It starts the screen for a result, so the
 * activity's onActivityResult receives it under request code 3001.
 */
package app.sound;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;

    public WriteSettingsAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        activity.startActivityForResult(intent, 3001);
        return Unit.INSTANCE;
    }
}
