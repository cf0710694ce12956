/*
 * Routes taps on the confirm dialog's two buttons. Code 0 only dismisses; code 1 runs the dialog's
 * onConfirm callback and then dismisses. The dialog is held as Object and cast at click time.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener
{
    public final int which;
    public final Object dialog;
    
    @Override
    public final void onClick(final View view) {
        switch (this.which) {
            // Any code other than 0 or 1 throws a NullPointerException on click.
            default: {
                throw null;
            }
            case 0: {
                ((ConfirmDialog)this.dialog).dismiss();
                return;
            }
            case 1: {
                ((ConfirmDialog)this.dialog).onConfirm.invoke();
                ((ConfirmDialog)this.dialog).dismiss();
                return;
            }
        }
    }

    public ConfirmClickListener(final int which, final Object dialog) {
        this.which = which;
        this.dialog = dialog;
    }
}
