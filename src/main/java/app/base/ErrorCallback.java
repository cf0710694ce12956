/*
 * Callback that receives an error's text, its cause and an ErrorSource telling where it arose.
 */
package app.base;

public interface ErrorCallback {
    void onError(String message, Throwable error, ErrorCallback.ErrorSource source);

    public static enum ErrorSource {
        NONE,
        INTERNET;

        private ErrorSource() {
        }
    }
}
