/*
 * Handles the wallpaper dialog's buttons. Code 0 dismisses. Code 1 reads the radio buttons, passes
 * a screen code to onScreenSelected and then dismisses.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioButton;

import com.brinorio.animalsound.R;

public final class WallpaperClickListener implements View.OnClickListener
{
    public final int which;
    public final Object dialog;
    
    @Override
    public final void onClick(final View view) {
        switch (this.which) {
            default: {
                // Any code other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            case 0: {
                ((WallpaperDialog)this.dialog).dismiss();
                return;
            }
            case 1: {
                // 0 = main screen, 1 = lock screen, 2 = any other choice
                int screen = 2;
                // The checks run main screen first, so if both were checked, main screen wins.
                // With only lock screen checked the callback gets 1, and with neither checked it
                // gets 2.
                if (((RadioButton)((WallpaperDialog)this.dialog).findViewById(R.id.btnMainScreen)).isChecked()) {
                    screen = 0;
                }
                else if (((RadioButton)((WallpaperDialog)this.dialog).findViewById(R.id.btnLockScreen)).isChecked()) {
                    screen = 1;
                }
                ((WallpaperDialog)this.dialog).onScreenSelected.invoke(screen);
                ((WallpaperDialog)this.dialog).dismiss();
                return;
            }
        }
    }

    public WallpaperClickListener(final int which, final Object dialog) {
        this.which = which;
        this.dialog = dialog;
    }
}
