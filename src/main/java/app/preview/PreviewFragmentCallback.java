package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose ringtone permission gate (WriteSettingsPermissionAction) runs.
 */
public final class PreviewFragmentCallback {
    public final PreviewFragment fragment;

    public PreviewFragmentCallback(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
