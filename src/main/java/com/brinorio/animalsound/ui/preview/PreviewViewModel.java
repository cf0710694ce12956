/*
 * Presenter for the preview pager: it holds the sound items being previewed and the current page,
 * downloads the current item's image or audio into an AnimalSound folder, and toggles favourites
 * through the repository. A download shows loading and builds a PRDownloader request. On
 * completion it hands the saved File to the caller, on older platform versions only after a media
 * scan. Pause and error both hide loading. setItems must fill previews, and currentPosition must
 * point inside it, before downloadAnimal runs.
 */
package com.brinorio.animalsound.ui.preview;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;

import androidx.databinding.ObservableInt;

import app.di.AppUtils;
import app.ui.base2.BasePresenter;
import app.prefs.PrefsHolder;
import data.repo.AnimalRepository;
import app.sound.ScanCompletionListener;
import app.model.SoundItem;
import app.preview.PreviewView;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PreviewViewModel extends BasePresenter<PreviewView> {

    @NotNull
    public final AnimalRepository repository;

    @NotNull
    public final PrefsHolder preferManager;

    /**
     * Index into previews of the item being shown; downloadAnimal reads the item at this index.
     */
    @NotNull
    public ObservableInt currentPosition;

    @NotNull
    public final ArrayList<SoundItem> previews;

    /**
     * Starts at 0, and nothing in this class changes it.
     */
    @NotNull
    public final ObservableInt guideStep;

    /**
     * The SaveTarget a save applies to; null until assigned, because the constructor leaves it
     * unset.
     */
    public SaveTarget target;

    public PreviewViewModel(
            @NotNull AnimalRepository repository,
            @NotNull PrefsHolder preferManager) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(preferManager, "preferManager");
        this.currentPosition = new ObservableInt(0);
        this.previews = new ArrayList<>();
        this.guideStep = new ObservableInt(0);
        this.repository = repository;
        this.preferManager = preferManager;
    }


    /**
     * When downloadUrlImage is true the item's image URL is used, otherwise its audio URL.
     * onDownloadSuccess receives the saved File.
     */
    public final void downloadAnimal(@NotNull Function1<? super File, Unit> onDownloadSuccess, boolean downloadUrlImage) {
        Intrinsics.checkParameterIsNotNull(onDownloadSuccess, "onDownloadSuccess");
        this.getView().showLoading();
        // Throws IndexOutOfBoundsException when previews is empty or currentPosition is out of
        // range, after loading has already been shown.
        Object previewItem = this.previews.get(this.currentPosition.get());
        Intrinsics.checkExpressionValueIsNotNull(previewItem, "previews[currentPosition.get()]");
        SoundItem animal = (SoundItem) previewItem;

        final String downloadUrl = AppUtils.getFullUrl(downloadUrlImage ? animal.getImageUrl() : animal.getAudioUrl());

        // Hour-minute-second then year-month-day, all joined by hyphens, so two downloads of the
        // same kind in the same second get the same file name.
        var timestamp = DateFormat.format("HH-mm-ss-yyyy-MM-dd", new Date());
        var dateTime = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.MEDIUM).format(new Date());
        Intrinsics.checkExpressionValueIsNotNull(dateTime, "DateFormat.getDateTimeIn\u2026at.MEDIUM).format(Date())");
        StringsKt.replace(StringsKt.replace(StringsKt.replace(dateTime, " ", "-", false), "/", "-", false), ":", "-", false);

        String fileName = downloadUrlImage ? "Image" + timestamp + ".jpg" : "Audio" + timestamp + ".mp3";

        // From API level Q the app-specific external files folder is used; earlier versions use
        // the shared external storage root. Both get an AnimalSound subfolder, which is created if
        // absent.
        var atLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        File directory;
        String path;
        if (atLeastQ) {
            directory = AppUtils.getAppContext().getExternalFilesDir(null);
            if (directory != null) {
                path = directory.getAbsolutePath();
            } else {
                path = null;
            }
            directory = new File(path, "AnimalSound");


        } else {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "AnimalSound");
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }

        String downloadDir = directory.getAbsolutePath();

        DownloadRequest task = PRDownloader.download(downloadUrl, downloadDir, fileName).build();
        // Start and progress events go to the shared no-op listeners, so only pause, completion
        // and error have any effect.
        task.setOnStartOrResumeListener(NoOpListener.INSTANCE);

        // A pause only hides loading; no callback reaches the caller.
        task.setOnPauseListener(new OnPauseListener() {
            @Override
            public final void onPause() {
                PreviewViewModel.this.getView().hideLoading();

            }
        });

        task.setOnProgressListener(NoOpCallback.INSTANCE);

        task.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Repeats the directory choice made for the request, so the File built below
                // points to where the downloader saved the file under the same name.
                var atLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                File directory;
                String path;
                if (atLeastQ) {
                    directory = AppUtils.getAppContext().getExternalFilesDir(null);
                    if (directory != null) {
                        path = directory.getAbsolutePath();
                    } else {
                        path = null;
                    }
                    directory = new File(path, "AnimalSound");


                } else {
                    directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "AnimalSound");
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                final var downloadedFile = new File(directory.getAbsolutePath(), fileName);

                if (atLeastQ) {
                    onDownloadSuccess.invoke(downloadedFile);
                } else {
                    // Older devices report the file only after the media scan finished
                    Function0<Unit> callback = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onDownloadSuccess.invoke(downloadedFile);
                            return Unit.INSTANCE;
                        }
                    };
                    // Both a scan broadcast and a MediaScannerConnection scan are requested. Only
                    // the connection's completion, through ScanCompletionListener, runs the
                    // callback with the file.
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    scanIntent.setData(Uri.fromFile(new File(downloadedFile.getAbsolutePath())));
                    AppUtils.getAppContext().sendBroadcast(scanIntent);
                    MediaScannerConnection.scanFile(AppUtils.getAppContext(),
                            new String[]{downloadedFile.getAbsolutePath()}, null,
                            new ScanCompletionListener(callback));
                }
                // Runs right after the scan is requested, so on older versions loading is hidden
                // before onDownloadSuccess fires.
                PreviewViewModel.this.getView().hideLoading();
            }

            @Override
            public void onError(Error error) {
                // On failure, loading is hidden and the error is shown; onDownloadSuccess is not
                // called.
                PreviewViewModel.this.getView().hideLoading();
                PreviewViewModel.this.getView().showErrorMessage();

            }
        });
    }

    /**
     * Sets the load-source state of every preview item to null and keeps the list and its order.
     */
    public final void clearPreviewUrls() {
        Iterator<SoundItem> iterator = this.previews.iterator();

        while (iterator.hasNext()) {
            SoundItem item = iterator.next();
            item.setStateLoadSource((String) null);
        }

    }


    /**
     * Replaces the preview items with the given list.
     */
    public final void setItems(@NotNull java.util.List<SoundItem> items) {
        // currentPosition is left as it was, so callers must keep it within the size of the new
        // list.
        this.previews.clear();
        this.previews.addAll(items);
    }

    /**
     * Flips the item's favourite flag and adds it to the favourites or removes it from them.
     */
    public final void toggleFavorite(@NotNull SoundItem item) {
        // The flag is flipped first, so the branch sees the new value: a newly favourited item is
        // inserted whole, and an unfavourited one is deleted by its id.
        item.setFavourite(!item.isFavourite());
        if (item.isFavourite()) {
            this.repository.insert(item);
        } else {
            this.repository.delete(item.getId());
        }
    }

    /**
     * Choices for target: three sound uses and three wallpaper placements (main, lock or both).
     */
    public enum SaveTarget {
        RINGTONE,
        NOTIFICATION,
        ALARM,
        WALLPAPER_MAIN,
        WALLPAPER_LOCK,
        WALLPAPER_BOTH;

        private SaveTarget() {
        }
    }

}
