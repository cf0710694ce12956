package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose write-settings permission gate (for the alarm, notification or ringtone)
 * runs.
 */
public final class PermissionHolder {
    /**
     * The permission actions share this holder, and their Set actions read the fragment through
     * it.
     */
    public final PreviewFragment fragment;

    public PermissionHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
