/*
 * Exposes one shared HostnameVerifier that passes a non-null hostname and session on to the
 * platform default verifier.
 */
package app.sound;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Rejects null input and otherwise defers to the platform default hostname
 * verifier.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    public static final PlatformHostnameVerifier instance = new PlatformHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (hostname == null || session == null) {
            return false;
        }
        // The default verifier is read on each call, so a later setDefaultHostnameVerifier takes
        // effect here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
