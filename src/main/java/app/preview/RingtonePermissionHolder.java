package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose ringtone permission gate (RingtonePermissionAction) runs.
 */
public final class RingtonePermissionHolder {
    public final PreviewFragment fragment;

    public RingtonePermissionHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
