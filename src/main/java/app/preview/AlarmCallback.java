/*
 * Reports the result of saving a sound as the alarm tone back to the preview fragment.
 * SetAlarmTask creates two instances, index 0 for success and index 1 for failure. Each instance
 * reaches the fragment through the task's handler.
 */
package app.preview;

import app.dialog.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlarmCallback extends Lambda<Unit> implements Function0<Unit> {
    // 0 and 1 select the first and the second callback handed to saveAsRingtone.
    public final int index;
    /**
     * Typed as Object and cast to SetAlarmTask in invoke, so any other object passed here fails
     * with a ClassCastException.
     */
    public final Object task;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int index = this.index;
        if (index == 0) {
            ((SetAlarmTask) this.task).handler.fragment.showMessageDialog(MessageDialog.MessageType.SUCCESS_ALARM);
            return Unit.INSTANCE;
        } else if (index == 1) {
            ((SetAlarmTask) this.task).handler.fragment.showErrorMessage();
            return Unit.INSTANCE;
        } else {
            // Any index other than 0 or 1 ends in an exception instead of returning.
            throw null;
        }
    }

    public AlarmCallback(int index, Object task) {
        super(0);
        this.index = index;
        this.task = task;
    }
}
