package app.preview;

import android.view.View;

import app.model.SoundItem;

import app.ui.base.BaseView;

/**
 * Screen operations the preview screen exposes to its logic.
 */
public interface PreviewView extends BaseView {
    void hideContent();

    void hideGuide();

    void resetPager();

    void setupItemView(View view, SoundItem soundItem);

    void showContent();

    void showGuide();

    void showItem(SoundItem soundItem);

    void showLoading3();

    void showMessage(String str);

    void showRingtoneDialog();

    void updateItem(SoundItem soundItem);
}
