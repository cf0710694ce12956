package app.base;

import android.content.Context;

import kotlin.Pair;

/**
 * Holds one Context for whoever receives this holder.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    /** The text of the message resource, with where the error should be shown. */
    public Pair<String, ErrorCallback.ErrorSource> getErrorMessageAndTarget(int messageId, ErrorCallback.ErrorSource source) {
        return new Pair<>(context.getString(messageId), source);
    }
}
