/*
 * Runs on the UI thread and asks the shared RingtoneSaver to store the file as a notification
 * tone, tagged "is_notification". It passes NotificationCallback index 0 for success and index 1
 * for failure.
 */
package app.preview;

import java.io.File;

import app.sound.RingtoneSaver;

import androidx.fragment.app.FragmentActivity;

public final class SetNotificationTask implements Runnable {
    public final SetNotificationHandler handler;
    public final File file;

    public SetNotificationTask(SetNotificationHandler setNotificationHandler, File file) {
        this.handler = setNotificationHandler;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RingtoneSaver ringtoneSaver = RingtoneSaver.instance;
        // requireActivity throws if the fragment detached between posting this task and running
        // it.
        FragmentActivity activity = this.handler.fragment.requireActivity();
        // The first callback reports success, the second shows the error message.
        ringtoneSaver.saveAsRingtone(activity, this.file, "is_notification", new NotificationCallback(0, this), new NotificationCallback(1, this));
    }
}
