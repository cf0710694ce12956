/*
 * Applies a bitmap as the device wallpaper through three AsyncTasks. Each one scales the image off
 * the main thread and then hands an integer result to its onEnd callback on the main thread.
 * HomeWallpaperTask fits the image to the desired wallpaper height and sets the home screen.
 * SetWallpaperTask does the same and also puts the unscaled image on the lock screen.
 * FitWidthWallpaperTask fits the screen width and sets only the lock screen. Caught exceptions
 * give 11; otherwise the result is 0, except that the fit-width task gives 1 when MIUI is not
 * detected.
 */
package app.sound;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.di.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperUtils {
    /**
     * True from a task's onPreExecute until its onPostExecute, both on the main thread. One flag
     * serves all three task kinds.
     */
    public static boolean running;
    public static FitWidthWallpaperTask fitWidthTask;
    public static HomeWallpaperTask homeTask;
    public static SetWallpaperTask setTask;

    /**
     * Scales the bitmap to the desired minimum wallpaper height and, on N and later, sets only the
     * home screen.
     */
    public static final class HomeWallpaperTask extends AsyncTask<String, Bitmap, Integer> {
        public Bitmap bitmap;
        public Function0<Unit> onStart;
        public Function1<? super Integer, Unit> onEnd;

        public HomeWallpaperTask(Bitmap bitmap, Function0<Unit> onStart, Function1<? super Integer, Unit> onEnd) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(onStart, "onStart");
            Intrinsics.checkNotNullParameter(onEnd, "onEnd");
            this.bitmap = bitmap;
            this.onStart = onStart;
            this.onEnd = onEnd;
        }

        @Override
        public Integer doInBackground(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppUtils.getAppContext().getApplicationContext());
            int desiredHeight = wallpaperManager != null ? wallpaperManager.getDesiredMinimumHeight() : 0;
            // Width keeps the aspect ratio. Example: desired height 1920 with a 1000x2000 bitmap
            // gives 960x1920. A zero desired height gives size 0, which createScaledBitmap rejects
            int desiredWidth = (int) (((float) desiredHeight) / ((float) this.bitmap.getHeight()) * ((float) this.bitmap.getWidth()));
            try {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, desiredWidth, desiredHeight, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FLAG_SYSTEM limits the change to the home screen. The null crop hint uses
                    // the whole scaled bitmap, and true allows backup.
                    wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    // Before N the deprecated Context.setWallpaper sets the single wallpaper with
                    // the scaled bitmap.
                    AppUtils.getAppContext().getApplicationContext().setWallpaper(scaledBitmap);
                }
                return Integer.valueOf(0);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from scaling or setting is printed and reported to onEnd as 11.
                return Integer.valueOf(11);
            }
        }

        @Override
        public void onPreExecute() {
            running = true;
            this.onStart.invoke();
        }

        @Override
        public void onProgressUpdate(Bitmap... values) {
            Intrinsics.checkNotNullParameter(values, "values");
        }

        @Override
        public void onPostExecute(Integer result) {
            running = false;
            this.onEnd.invoke(result);
        }
    }

    /**
     * On N and later the scaled bitmap ends up on the home screen and the original, unscaled
     * bitmap on the lock screen.
     */
    public static final class SetWallpaperTask extends AsyncTask<String, Bitmap, Integer> {
        public Bitmap bitmap;
        public Function0<Unit> onStart;
        public Function1<? super Integer, Unit> onEnd;

        public SetWallpaperTask(Bitmap bitmap, Function0<Unit> onStart, Function1<? super Integer, Unit> onEnd) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(onStart, "onStart");
            Intrinsics.checkNotNullParameter(onEnd, "onEnd");
            this.bitmap = bitmap;
            this.onStart = onStart;
            this.onEnd = onEnd;
        }

        @Override
        public Integer doInBackground(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppUtils.getAppContext().getApplicationContext());
            int desiredHeight = wallpaperManager != null ? wallpaperManager.getDesiredMinimumHeight() : 0;
            // The scaling is the same height-driven one as in HomeWallpaperTask. Example: desired
            // height 2400 with a 1080x1920 bitmap gives width 1350.
            int desiredWidth = (int) (((float) desiredHeight) / ((float) this.bitmap.getHeight()) * ((float) this.bitmap.getWidth()));
            try {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, desiredWidth, desiredHeight, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Without a flag, setBitmap applies to both the home and the lock screen.
                    wallpaperManager.setBitmap(scaledBitmap);
                    // This replaces the lock screen image just set by the previous call.
                    wallpaperManager.setBitmap(this.bitmap, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    // Before N this task sets the unscaled bitmap, unlike the scaled one the
                    // home-only task uses.
                    AppUtils.getAppContext().getApplicationContext().setWallpaper(this.bitmap);
                }
                return Integer.valueOf(0);
            } catch (Exception e) {
                e.printStackTrace();
                return Integer.valueOf(11);
            }
        }

        @Override
        public void onPreExecute() {
            running = true;
            this.onStart.invoke();
        }

        @Override
        public void onProgressUpdate(Bitmap... values) {
            Intrinsics.checkNotNullParameter(values, "values");
        }

        @Override
        public void onPostExecute(Integer result) {
            running = false;
            this.onEnd.invoke(result);
        }
    }

    /**
     * Scales the bitmap to the screen width and sets it only on the lock screen. Result 0 means
     * the MIUI property was found and 1 that it was not. Result 11 means a caught exception or a
     * system older than N.
     */
    public static final class FitWidthWallpaperTask extends AsyncTask<String, Bitmap, Integer> {
        public Bitmap bitmap;
        public Function0<Unit> onStart;
        public Function1<? super Integer, Unit> onEnd;

        public FitWidthWallpaperTask(Bitmap bitmap, Function0<Unit> onStart, Function1<? super Integer, Unit> onEnd) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(onStart, "onStart");
            Intrinsics.checkNotNullParameter(onEnd, "onEnd");
            this.bitmap = bitmap;
            this.onStart = onStart;
            this.onEnd = onEnd;
        }

        // true when the MIUI version property is set
        private boolean isMiui() {
            BufferedReader bufferedReader = null;
            String value = null;
            try {
                // Runs the getprop shell command and takes the first line of its output as the
                // property value.
                Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                Intrinsics.checkNotNullExpressionValue(process, "p");
                InputStreamReader isr = new InputStreamReader(process.getInputStream());
                bufferedReader = new BufferedReader(isr, 1024);
                String readLine = bufferedReader.readLine();
                // readLine returns null when there is no output; value is then null, so the
                // property counts as unset.
                bufferedReader.close();
                value = readLine;
            } catch (IOException e) {
                // value stays null
            } finally {
                // Closing again after the close inside the try has no further effect.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // TextUtils.isEmpty treats null and an empty string alike, so only a non-empty first
            // line counts as set.
            return !TextUtils.isEmpty(value);
        }

        @Override
        public Integer doInBackground(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            Resources resources = AppUtils.getAppContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getApplication().resources");
            int newWidth = resources.getDisplayMetrics().widthPixels;
            // The height keeps the aspect ratio at screen width. Example: a 1080-pixel-wide screen
            // and a 2000x1000 bitmap give 1080x540.
            int newHeight = (int) (((float) newWidth) / ((float) this.bitmap.getWidth()) * ((float) this.bitmap.getHeight()));
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, newWidth, newHeight, true);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppUtils.getAppContext().getApplicationContext());
            // Offset steps and desired dimensions are set before the version check, so they also
            // apply when 11 is returned below.
            wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
            wallpaperManager.suggestDesiredDimensions(newWidth, newHeight);
            try {
                // FLAG_LOCK requires N, so older systems set nothing and report 11.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    return Integer.valueOf(11);
                }
                wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_LOCK);
            } catch (Exception e) {
                e.printStackTrace();
                return Integer.valueOf(11);
            }
            // The MIUI check runs only after setBitmap has returned, so 0 and 1 both follow a
            // completed lock-screen change.
            return Integer.valueOf(isMiui() ? 0 : 1);
        }

        @Override
        public void onPreExecute() {
            running = true;
            this.onStart.invoke();
        }

        @Override
        public void onProgressUpdate(Bitmap... values) {
            Intrinsics.checkNotNullParameter(values, "values");
        }

        @Override
        public void onPostExecute(Integer result) {
            running = false;
            this.onEnd.invoke(result);
        }
    }
}
