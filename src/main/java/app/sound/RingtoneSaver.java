/*
 * Registers an audio file with the media store and makes it the default ringtone, notification or
 * alarm sound, then reports through onSuccess or onError. On Android Q and later it inserts a new
 * audio entry in the shared folder that matches the type and copies the file's bytes into it. On
 * older versions it finds the existing media row whose data path equals the file's path, updates
 * that row and uses its id. In both branches the type string picks which default is set, and an
 * error from setting a default leads to onError.
 */
package app.sound;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

import app.di.AppUtils;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RingtoneSaver {
    // Set while ClearGlideCacheTask clears the image cache, so a second clear is not started.
    public static boolean clearingCache;
    public static final RingtoneSaver instance = new RingtoneSaver();

    /**
     * The switches below act only for "is_ringtone", "is_notification" and "is_alarm". For any
     * other type none of them matches, yet onSuccess still runs.
     */
    public final void saveAsRingtone(Activity activity, File file, String type, Function0<Unit> onSuccess, Function0<Unit> onError) {
        String directory;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // The media entry is written through the application context, while defaults are set
        // through the activity.
        Application app = AppUtils.getAppContext();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            // Example: "is_alarm" gives the alarms folder and "is_ringtone" the ringtones folder.
            // Any other type, "is_notification" included, falls to the notifications folder.
            directory = Intrinsics.areEqual(type, "is_alarm") ? Environment.DIRECTORY_ALARMS : Intrinsics.areEqual(type, "is_ringtone") ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_NOTIFICATIONS;
            ContentValues values = new ContentValues();
            values.put("title", file.getName());
            // The MIME type is guessed only from the file name's extension, so an unrecognized
            // extension yields null.
            values.put("mime_type", URLConnection.guessContentTypeFromName(file.getName()));
            values.put("_size", Long.valueOf(file.length()));
            if (sdk >= Build.VERSION_CODES.R) {
                values.put("artist", "Animal Sound");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(directory);
            // Example: an alarm file "lion.mp3" gives the relative path "Alarms", using
            // the Environment directory constant.
            values.put("relative_path", sb.toString());
            // The type string also serves as the name of the boolean media column, so "is_alarm"
            // marks the new entry as an alarm sound.
            values.put(type, Boolean.valueOf(true));
            // The insert runs before the try, so an exception from it reaches the caller rather
            // than onError.
            Uri newUri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try {
                ContentResolver contentResolver = app.getContentResolver();
                // A failed insert returns null; throwing here lands in the catch below, so onError
                // runs and no default is set.
                if (newUri == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                OutputStream stream = contentResolver.openOutputStream(newUri);
                // copy the file's bytes into the new media entry
                try {
                    // The whole file is held in memory in one array whose size is the file length
                    // cast to int.
                    int size = (int) file.length();
                    byte[] bytes = new byte[size];
                    try {
                        BufferedInputStream input = new BufferedInputStream(new FileInputStream(file));
                        input.read(bytes, 0, size);
                        input.close();
                        if (stream != null) {
                            stream.write(bytes);
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        if (stream != null) {
                            stream.flush();
                        }
                    } catch (IOException e) {
                        throw e;
                    }
                } catch (Throwable th) {
                    // On any failure the stream is closed and the error is rethrown to the outer
                    // catch, which calls onError.
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                CloseableKt.closeFinally(stream, null);
            } catch (Exception e) {
                onError.invoke();
                return;
            }
            try {
                // Strings are matched by hash first and then by equals, the usual form of a switch
                // on a String.
                switch (type.hashCode()) {
                    case -1971613929:
                        if (type.equals("is_ringtone")) {
                            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
                            break;
                        }
                        break;
                    case -138798624:
                        if (type.equals("is_notification")) {
                            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, newUri);
                            break;
                        }
                        break;
                    case 107864828:
                        if (type.equals("is_alarm")) {
                            Settings.System.putString(activity.getContentResolver(), "alarm_alert", String.valueOf(newUri));
                            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, newUri);
                            break;
                        }
                        break;
                }
                onSuccess.invoke();
            } catch (Throwable th) {
                onError.invoke();
                th.printStackTrace();
            }
        } else {
            // Before Q the file must already have a media row keyed by its path in the _data
            // column, because this branch only updates rows and never inserts one.
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("title", file.getName());
            values.put("mime_type", mimeType);
            values.put("_size", Long.valueOf(file.length()));
            // is_ringtone is set to true whatever the type, and the type column itself is not
            // written in this branch.
            values.put("is_ringtone", Boolean.valueOf(true));
            // getContentUriForPath picks the external or the internal audio table, depending on
            // whether the path lies on external storage.
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getPath());
            if (contentUri == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The query and the later update both match rows whose _data equals file.getPath().
            Cursor cursor = activity.getContentResolver().query(contentUri, null, "_data=?", new String[]{file.getPath()}, null);
            // If no row matches the path, nothing is written, the cursor is closed and onError is
            // called.
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    // The id column is read as text and parsed to a long. Example: id "42" gives a
                    // row URI ending in /42.
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    values.put("is_ringtone", Boolean.valueOf(true));
                    // The update rewrites the matched row with the title, MIME type, size and
                    // ringtone flag set above.
                    activity.getContentResolver().update(contentUri, values, "_data=?", new String[]{file.getPath()});
                    Long valueOf = Long.valueOf(id);
                    Intrinsics.checkNotNullExpressionValue(valueOf, "java.lang.Long.valueOf(id)");
                    Uri rowUri = ContentUris.withAppendedId(contentUri, valueOf.longValue());
                    Intrinsics.checkNotNullExpressionValue(rowUri, "ContentUris.withAppended…va.lang.Long.valueOf(id))");
                    try {
                        switch (type.hashCode()) {
                            case -1971613929:
                                if (type.equals("is_ringtone")) {
                                    RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, rowUri);
                                    break;
                                }
                                break;
                            case -138798624:
                                if (type.equals("is_notification")) {
                                    RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, rowUri);
                                    // The notification case also writes the "notification_sound" system
                                    // setting.
                                    Settings.System.putString(activity.getContentResolver(), "notification_sound", rowUri.toString());
                                    break;
                                }
                                break;
                            case 107864828:
                                if (type.equals("is_alarm")) {
                                    Settings.System.putString(activity.getContentResolver(), "alarm_alert", rowUri.toString());
                                    RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, rowUri);
                                    break;
                                }
                                break;
                        }
                        onSuccess.invoke();
                    } catch (Throwable th2) {
                        onError.invoke();
                        th2.printStackTrace();
                    }
                    cursor.close();
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                onError.invoke();
            }
        }
    }
}
