/*
 * Download action for the preview screen. It shows loading, then calls the view model's
 * downloadAnimal with true and a FileReadyCallback. That callback hides loading and saves the
 * resulting file.
 */
package app.preview;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final PreviewFragment fragment;

    public DownloadAction(PreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        fragment.showLoading();
        fragment.getViewModel().downloadAnimal(new FileReadyCallback(this), true);
        return Unit.INSTANCE;
    }
}
