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

    // The screen's handlers. The methods above are the names the bindings and helpers call:
    // showLoading3 = back, setupItemView = menu (opens the bottom sheet), showItem = play (speaks
    // the name), updateItem = favourite, showGuide = image touched (hides the sheet), showMessage =
    // image loaded, showContent = error dialog; the bottom sheet's ringtone, notification, alarm and
    // wallpaper texts call resetPager, hideGuide, showAlarmDialog and hideContent.
    void onClickBack();

    void onCardClicked(View view, SoundItem soundItem);

    void onDownload(SoundItem soundItem);

    void onItemClicked(SoundItem soundItem);

    void hideBottomSheetInternal();

    void onImageLoaded(String url);

    void showMessage();

    void showNotificationDialog();

    void showAlarmDialog();

    void showLoadingDialog();
}
