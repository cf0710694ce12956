/*
 * Receives the downloaded file for DownloadAction, hides loading and runs a SaveImageTask with the
 * file on the UI thread.
 */
package app.preview;

import android.app.Activity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileReadyCallback extends Lambda<Unit> implements Function1<File, Unit> {
    public final DownloadAction owner;

    public FileReadyCallback(DownloadAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(File file) {
        owner.fragment.hideLoading();
        Activity activity = owner.fragment.getActivity();
        // With no activity attached, loading is still hidden but the file is not saved.
        if (activity != null) {
            activity.runOnUiThread(new SaveImageTask(this, file));
        }
        return Unit.INSTANCE;
    }
}
