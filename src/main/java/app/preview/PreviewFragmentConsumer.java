/*
 * Injection entry point: BasePreviewFragment casts its generated component to this type to inject
 * a PreviewFragment.
 */
package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

public interface PreviewFragmentConsumer {
    void accept(PreviewFragment previewFragment);
}
