package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose alarm permission gate (WriteSettingsAction) runs.
 */
public final class WallpaperSettingsHolder {
    public final PreviewFragment fragment;

    public WallpaperSettingsHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
