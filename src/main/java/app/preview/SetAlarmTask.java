/*
 * Runs on the UI thread and asks the shared RingtoneSaver to store the file as an alarm tone,
 * tagged "is_alarm". It passes AlarmCallback index 0 for success and index 1 for failure.
 */
package app.preview;

import java.io.File;

import app.sound.RingtoneSaver;

import androidx.fragment.app.FragmentActivity;

public final class SetAlarmTask implements Runnable {
    public final SetAlarmHandler handler;
    public final File file;

    public SetAlarmTask(SetAlarmHandler setAlarmHandler, File file) {
        this.handler = setAlarmHandler;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingtoneSaver ringtoneSaver = RingtoneSaver.instance;
        // requireActivity throws if the fragment detached between posting this task and running
        // it.
        FragmentActivity activity = this.handler.fragment.requireActivity();
        // The first callback reports success, the second shows the error message.
        ringtoneSaver.saveAsRingtone(activity, this.file, "is_alarm", new AlarmCallback(0, this), new AlarmCallback(1, this));
    }
}
