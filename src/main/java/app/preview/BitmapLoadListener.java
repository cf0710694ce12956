/*
 * Glide listener for the preview image that turns a loaded bitmap into a wallpaper task. The view
 * model's save target picks one of three WallpaperUtils tasks, each tracked in its own static
 * field. The new task gets the shared no-op start action and a ResultCallback, which hides loading
 * and reports success or error. A failed load only updates the fragment's UI.
 */
package app.preview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinorio.animalsound.ui.preview.PreviewFragment;
import com.brinorio.animalsound.ui.preview.PreviewViewModel;

import app.sound.WallpaperUtils;

public final class BitmapLoadListener implements RequestListener<Bitmap> {
    public BitmapLoadListener(PreviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final PreviewFragment fragment;

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure the error message is shown and loading hidden; returning false lets Glide's
        // default failure handling run.
        fragment.showErrorMessage();
        fragment.hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // A null bitmap, like a target outside the three cases below, starts no task and so never
        // reaches ResultCallback.
        if (bitmap != null) {
            PreviewViewModel.SaveTarget saveTarget = fragment.getViewModel().target;
            NoOpAction onStart = NoOpAction.INSTANCE;
            // ResultCallback keeps this listener so it can reach the fragment when the task ends.
            ResultCallback onEnd = new ResultCallback(this);
            // Only ordinals 3, 4 and 5 start a wallpaper task; a running task of the same kind is cancelled first
            switch (saveTarget.ordinal()) {
                case 3:
                    AsyncTask previousHomeTask = WallpaperUtils.homeTask;
                    if (previousHomeTask != null) {
                        // Cancelling with interruption and then overwriting the static field
                        // leaves only the newest task of this kind tracked.
                        previousHomeTask.cancel(true);
                    }
                    WallpaperUtils.homeTask = new WallpaperUtils.HomeWallpaperTask(bitmap, onStart, onEnd);
                    WallpaperUtils.homeTask.execute("");
                    break;
                case 4:
                    AsyncTask previousFitWidthTask = WallpaperUtils.fitWidthTask;
                    if (previousFitWidthTask != null) {
                        previousFitWidthTask.cancel(true);
                    }
                    WallpaperUtils.fitWidthTask = new WallpaperUtils.FitWidthWallpaperTask(bitmap, onStart, onEnd);
                    WallpaperUtils.fitWidthTask.execute("");
                    break;
                case 5:
                    AsyncTask previousSetTask = WallpaperUtils.setTask;
                    if (previousSetTask != null) {
                        previousSetTask.cancel(true);
                    }
                    WallpaperUtils.setTask = new WallpaperUtils.SetWallpaperTask(bitmap, onStart, onEnd);
                    WallpaperUtils.setTask.execute("");
                    break;
            }
        }
        // Returning false also lets Glide deliver the bitmap to its target as usual.
        return false;
    }
}
