package com.brinorio.animalsound;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own WallpaperManager shadow names a class that SDK 35's android-all lacks and fails to
 * load; this one keeps the wallpapers set, per screen (FLAG_SYSTEM, FLAG_LOCK).
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    public static final Map<Integer, Bitmap> wallpapers = new HashMap<>();
    public static int desiredHeight = 640;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) wallpapers.put(WallpaperManager.FLAG_SYSTEM, bitmap);
        if ((which & WallpaperManager.FLAG_LOCK) != 0) wallpapers.put(WallpaperManager.FLAG_LOCK, bitmap);
        return 1;
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return desiredHeight;
    }

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }

    @Implementation
    protected void setWallpaperOffsetSteps(float x, float y) {
    }
}
