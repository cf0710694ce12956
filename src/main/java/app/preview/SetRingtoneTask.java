/*
 * Runs on the UI thread and asks the shared RingtoneSaver to store the file as the ringtone,
 * tagged "is_ringtone". It passes RingtoneCallback index 0 for success and index 1 for failure.
 */
package app.preview;

import java.io.File;

import app.sound.RingtoneSaver;

import androidx.fragment.app.FragmentActivity;

public final class SetRingtoneTask implements Runnable {
    public final SetRingtoneHandler handler;
    public final File file;

    public SetRingtoneTask(SetRingtoneHandler setRingtoneHandler, File file) {
        this.handler = setRingtoneHandler;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingtoneSaver ringtoneSaver = RingtoneSaver.instance;
        // requireActivity throws if the fragment detached between posting this task and running
        // it.
        FragmentActivity activity = this.handler.fragment.requireActivity();
        // The first callback reports success, the second shows the error message.
        ringtoneSaver.saveAsRingtone(activity, this.file, "is_ringtone", new RingtoneCallback(0, this), new RingtoneCallback(1, this));
    }
}
