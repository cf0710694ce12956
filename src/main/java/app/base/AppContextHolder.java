package app.base;

import android.content.Context;

/**
 * Holds one Context for whoever receives this holder.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
