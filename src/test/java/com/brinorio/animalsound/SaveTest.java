package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.dialog.PermissionDialog;
import app.dialog.WallpaperDialog;
import app.preview.DownloadAction;
import app.preview.FileReadyCallback;
import app.preview.SaveImageTask;
import app.preview.SetNotificationHandler;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The preview's bottom-sheet actions: the sound as ringtone, notification or alarm, the image as wallpaper or saved. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class SaveTest {
    private final TestApp app = new TestApp();

    @After
    public void stop() throws IOException {
        // The shadow's fields are static, so they are reset after every test. 640 restores the
        // height that the sizing test sets to 0.
        WallpaperShadow.wallpapers.clear();
        WallpaperShadow.desiredHeight = 640;
        app.stop();
    }

    private PreviewFragment preview() throws IOException {
        PreviewFragment preview = app.openPreview(0);
        // The sheet actions need the loaded image, so this waits for it.
        TestApp.idleUntil(() -> "onResourceReady".equals(preview.getViewModel().previews.get(0).getStateLoadSource()));
        return preview;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the steps as Android 9 (API 28) does, then gives back the version the test runs on. */
    private static void beforeAndroidQ(Runnable steps) {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is overwritten by reflection. The finally block
        // restores it even if the steps throw, so later tests do not run as API 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The latest row the app put into the media store. */
    private static ContentValues lastInsert() {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(TestApp.context().getContentResolver()).getInsertStatements();
        // Each action adds a row, so the last one belongs to the latest action. This fails if
        // nothing was inserted.
        return inserts.get(inserts.size() - 1).getContentValues();
    }

    @Test
    public void eachSoundActionSavesTheSoundAsItsOwnDefault() throws IOException {
        PreviewFragment preview = preview();
        int[] buttons = {R.id.tvSetRingtone, R.id.tvNotification, R.id.tvAlarm};
        String[] columns = {"is_ringtone", "is_notification", "is_alarm"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] messages = {"message_ringtone_success", "message_notify_success", "message_alarm_success"};
        for (int i = 0; i < 3; i++) {
            preview.requireView().findViewById(buttons[i]).performClick();
            Dialog confirm = dialog();
            assertTrue(confirm instanceof ConfirmDialog);
            confirm.findViewById(R.id.tvSetNow).performClick();
            TestApp.idleUntil(() -> dialog() instanceof MessageDialog);
            int message = preview.getResources().getIdentifier(messages[i], "string", preview.requireContext().getPackageName());
            assertEquals(preview.getString(message), text(dialog(), R.id.tvDesc));
            // Each action must set its own column in the media-store row.
            assertTrue(lastInsert().getAsBoolean(columns[i]));
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), types[i]);
            assertNotNull(sound);
            // Types later in the order must still have no default, which shows this action set
            // only its own type. Earlier types were set by previous iterations.
            for (int other = 0; other < 3; other++) {
                if (other > i) assertNull(RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), types[other]));
            }
            // The 3000 ms lets the success message close itself, so dialog() next returns the new
            // confirm dialog.
            TestApp.idle(3000);
            assertFalse(dialog().isShowing());
        }
    }

    @Test
    public void withoutTheWriteSettingsPermissionTheSettingsScreenComesFirst() throws IOException {
        PreviewFragment preview = preview();
        AppOpsManager appOps = (AppOpsManager) TestApp.context().getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED makes the write-settings check fail, so confirming leads to
        // PermissionDialog instead of saving.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), TestApp.context().getPackageName(), AppOpsManager.MODE_ERRORED);
        preview.requireView().findViewById(R.id.tvSetRingtone).performClick();
        dialog().findViewById(R.id.tvSetNow).performClick();
        assertTrue(dialog() instanceof PermissionDialog);
        dialog().findViewById(R.id.tvSetNow).performClick();
        Intent settings = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // Nothing is saved while the settings screen is open.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), RingtoneManager.TYPE_RINGTONE));
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), TestApp.context().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once the result comes back with permission now allowed, the save resumes with no further
        // taps.
        shadowOf(app.activity).receiveResult(settings, 0, null);
        TestApp.idleUntil(() -> RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), RingtoneManager.TYPE_RINGTONE) != null);
    }

    @Test
    public void aFailedDownloadShowsTheErrorMessage() throws IOException {
        app.answers.put("/media/cow.wav", new okhttp3.mockwebserver.MockResponse().setResponseCode(404));
        PreviewFragment preview = preview();
        preview.requireView().findViewById(R.id.tvAlarm).performClick();
        dialog().findViewById(R.id.tvSetNow).performClick();
        TestApp.idleUntil(() -> dialog() instanceof MessageDialog);
        assertEquals(preview.getString(R.string.message_error), text(dialog(), R.id.tvDesc));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void theImageIsSetAsTheHomeScreenWallpaper() throws IOException {
        PreviewFragment preview = preview();
        preview.requireView().findViewById(R.id.tvWallPaper).performClick();
        Dialog choose = dialog();
        assertTrue(choose instanceof WallpaperDialog);
        choose.findViewById(R.id.btnMainScreen).performClick();
        // btnMainScreen selects only the home screen, so FLAG_SYSTEM is set and FLAG_LOCK is left
        // alone.
        choose.findViewById(R.id.tvSetNow).performClick();
        TestApp.idleUntil(() -> dialog() instanceof MessageDialog);
        assertEquals(preview.getString(R.string.message_wallpaper_success), text(dialog(), R.id.tvDesc));
        assertNotNull(WallpaperShadow.wallpapers.get(WallpaperManager.FLAG_SYSTEM));
        assertNull(WallpaperShadow.wallpapers.get(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void aWallpaperThatCannotBeSizedReportsAnError() throws IOException {
        // A desired height of 0 means the image cannot be sized, so an error is shown and no
        // wallpaper is stored.
        WallpaperShadow.desiredHeight = 0;
        PreviewFragment preview = preview();
        preview.requireView().findViewById(R.id.tvWallPaper).performClick();
        dialog().findViewById(R.id.btnMainScreen).performClick();
        dialog().findViewById(R.id.tvSetNow).performClick();
        TestApp.idleUntil(() -> dialog() instanceof MessageDialog);
        assertEquals(preview.getString(R.string.message_error), text(dialog(), R.id.tvDesc));
        assertTrue(WallpaperShadow.wallpapers.isEmpty());
    }

    @Test
    public void aSoundThatCannotBeSavedShowsOnlyTheErrorMessage() throws IOException {
        PreviewFragment preview = preview();
        // The handler is given a file that does not exist.
        new app.preview.SetRingtoneHandler(preview).invoke(new java.io.File(preview.requireContext().getCacheDir(), "missing.mp3"));
        TestApp.idleUntil(() -> dialog() instanceof MessageDialog);
        assertEquals(preview.getString(R.string.message_error), text(dialog(), R.id.tvDesc));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void theSavedImageGoesToPicturesAndTheToastSaysWhere() throws IOException {
        PreviewFragment preview = preview();
        new DownloadAction(preview).invoke();
        TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ContentValues row = lastInsert();
        assertEquals("Pictures", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Pictures/" + row.getAsString(MediaStore.MediaColumns.TITLE)));
        // before Android Q the image is copied into Pictures itself
        File image = new File(preview.requireContext().getCacheDir(), "Image-old.jpg");
        // Three bytes, so the copied file's length shows the content was copied.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        beforeAndroidQ(() -> new SaveImageTask(new FileReadyCallback(new DownloadAction(preview)), image).run());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), image.getName());
        assertEquals(3, saved.length());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(saved.getAbsolutePath()));
    }

    @Test
    public void beforeAndroidQASoundTheMediaStoreHasNotIndexedShowsTheErrorMessage() throws IOException {
        PreviewFragment preview = preview();
        File sound = new File(preview.requireContext().getCacheDir(), "cow.mp3");
        // The file is only written to disk and never inserted into the media store, so the lookup
        // before Android Q finds nothing.
        Files.write(sound.toPath(), new byte[] {1});
        beforeAndroidQ(() -> {
            new SetNotificationHandler(preview).invoke(sound);
            // The wait runs inside the API 28 block, so the handler's later steps also see that
            // version.
            TestApp.idleUntil(() -> dialog() instanceof MessageDialog);
        });
        assertEquals(preview.getString(R.string.message_error), text(dialog(), R.id.tvDesc));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void cancelClosesEachDialogAndChangesNothing() throws IOException {
        PreviewFragment preview = preview();
        preview.requireView().findViewById(R.id.tvSetRingtone).performClick();
        Dialog confirm = dialog();
        confirm.findViewById(R.id.tvCancel).performClick();
        assertFalse(confirm.isShowing());
        preview.requireView().findViewById(R.id.tvWallPaper).performClick();
        Dialog choose = dialog();
        choose.findViewById(R.id.tvCancel).performClick();
        assertFalse(choose.isShowing());
        // This gives time for any late work to show up before checking that nothing changed.
        TestApp.idle(1000);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(preview.requireContext(), RingtoneManager.TYPE_RINGTONE));
        assertTrue(WallpaperShadow.wallpapers.isEmpty());
    }
}
