/*
 * Abstract base for the settings binding that forwards to ViewDataBinding and stores none of its
 * four text view arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public SettingsBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView tvAlarm, TextView tvNotification, TextView tvSetRingtone, TextView tvWallPaper) {
        super(bindingComponent, view, localFieldCount);
    }
}
