package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose notification permission gate (NotificationPermissionAction) runs.
 */
public final class NotificationPermissionHolder {
    public final PreviewFragment fragment;

    public NotificationPermissionHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
