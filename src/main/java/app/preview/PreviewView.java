/*
 * Operations the preview screen exposes to the code that drives it: dialogs for wallpaper,
 * notification, alarm and ringtone, item play, menu and favourite actions, error display, and back
 * navigation.
 */
package app.preview;

import android.view.View;

import app.model.SoundItem;

import app.ui.base.BaseView;

public interface PreviewView extends BaseView {
    void showWallpaperDialog();

    void showNotificationDialog();

    void showAlarmDialog();

    void onMenuClicked(View view, SoundItem soundItem);

    void showErrorMessage();

    void hideBottomSheet();

    void playItem(SoundItem soundItem);

    void onClickBack();

    void onImageLoaded(String url);

    void showRingtoneDialog();

    void onFavouriteClicked(SoundItem soundItem);
}
