/*
 * Turns a view click into a call on a ClickHandler and passes a fixed action id, so one handler
 * can serve several views.
 */
package app.listener;

import android.view.View;

public final class ClickListener
        implements
        View.OnClickListener {
    public interface ClickHandler {
        void onItemAction(int actionId, View view);
    }

    public final ClickHandler handler;
    public final int actionId;

    public ClickListener(ClickHandler handler, int actionId) {
        this.handler = handler;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        handler.onItemAction(actionId, view);
    }
}
