/*
 * Back-press handler that sends each back press it receives to the owning fragment's navigateUp;
 * the enabled flag decides whether it intercepts back at all.
 */
package app.ui.base;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseFragment owner;


    public void handleOnBackPressed() {
        this.owner.navigateUp();
    }

    public BackPressCallback(BaseFragment owner,
                             boolean enabled) {
        super(enabled);
        this.owner = owner;
    }
}
