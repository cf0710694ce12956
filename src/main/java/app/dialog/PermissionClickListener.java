/*
 * Handles the permission dialog's buttons. Code 0 dismisses, and code 1 runs onConfirm before
 * dismissing, so the callback still sees the dialog open. Any other code throws a
 * NullPointerException, and a dialog that is not a PermissionDialog fails its cast on click.
 */
package app.dialog;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener
{
    public final int which;
    public final Object dialog;
    
    @Override
    public final void onClick(final View view) {
        switch (this.which) {
            default: {
                throw null;
            }
            case 0: {
                ((PermissionDialog)this.dialog).dismiss();
                return;
            }
            case 1: {
                ((PermissionDialog)this.dialog).onConfirm.invoke();
                ((PermissionDialog)this.dialog).dismiss();
                return;
            }
        }
    }

    public PermissionClickListener(final int which, final Object dialog) {
        this.which = which;
        this.dialog = dialog;
    }
}
