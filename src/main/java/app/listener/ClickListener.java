package app.listener;

import android.view.View;

/**
 * Forwards a click to a handler along with a fixed action id, so one handler can serve several
 * views.
 */
public final class ClickListener
        implements
        View.OnClickListener {
    public interface ClickHandler {
        void onItemAction(int position, View view);
    }

    public final ClickHandler handler;
    public final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The id passed on is the one given at construction, not the clicked view's.
        handler.onItemAction(position, view);
    }
}
