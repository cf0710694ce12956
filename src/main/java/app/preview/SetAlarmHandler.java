/*
 * Receives the sound file to set as the alarm tone and moves the work onto the UI thread by
 * posting a SetAlarmTask to the fragment's activity.
 */
package app.preview;

import android.app.Activity;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetAlarmHandler extends Lambda<Unit> implements Function1<File, Unit> {
    public final PreviewFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(File file) {
        Activity activity = this.fragment.getActivity();
        // When the fragment is not attached, getActivity returns null and the file is dropped
        // without calling either result callback.
        if (activity != null) {
            activity.runOnUiThread(new SetAlarmTask(this, file));
        }
        return Unit.INSTANCE;
    }

    public SetAlarmHandler(PreviewFragment previewFragment) {
        super(1);
        this.fragment = previewFragment;
    }
}
