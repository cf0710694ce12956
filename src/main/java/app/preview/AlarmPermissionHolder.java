package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose alarm permission gate (AlarmPermissionAction) runs.
 */
public final class AlarmPermissionHolder {
    public final PreviewFragment fragment;

    public AlarmPermissionHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
