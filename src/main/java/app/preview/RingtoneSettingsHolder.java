package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

/**
 * The preview screen whose notification permission gate (RingtoneSettingsAction) runs.
 */
public final class RingtoneSettingsHolder {
    public final PreviewFragment fragment;

    public RingtoneSettingsHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
