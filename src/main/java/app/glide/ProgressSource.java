/*
 * Wraps the response stream of an image download and counts the bytes that pass through it. After
 * each read it looks up the progress listener registered for the response URL in the shared
 * ProgressRegistry maps. It posts the counts to the registry handler, but only when progress
 * reaches a new step of the listener's granularity. The listener and its last step are dropped
 * from the maps once the read count reaches the content length.
 */
package app.glide;

import com.brinorio.animalsound.ultis.glide.ProgressAppGlideModule;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
  public final ProgressAppGlideModule.ProgressResponseBody body;
  /**
   * Running count of the bytes read so far; it is set to the full length when the stream ends.
   */
  public long totalRead = 0;

  public ProgressSource(ProgressAppGlideModule.ProgressResponseBody responseBody, Source delegate) {
    super(delegate);
    this.body = responseBody;
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(sink, "sink");
    long bytesRead = super.read(sink, byteCount);
    long totalBytes = this.body.originalBody.contentLength();
    if (bytesRead == -1) {
      // At end of stream, setting the count to the full length makes the last report show
      // completion even if the counts differed.
      this.totalRead = totalBytes;
    } else {
      this.totalRead += bytesRead;
    }
    ProgressAppGlideModule.ProgressResponseBody responseBody = this.body;
    HttpUrl url = responseBody.url;
    long totalRead = this.totalRead;
    ProgressAppGlideModule.ProgressRegistry registry = responseBody.registry;
    Objects.requireNonNull(registry);
    String key = url.toString();
    Map<String, ProgressAppGlideModule.ProgressListener> listeners = ProgressAppGlideModule.ProgressRegistry.listeners;
    ProgressAppGlideModule.ProgressListener listener = listeners.get(key);
    if (listener != null) {
      // The entries are removed before notifying, so this final update is still posted but no
      // later read will find the listener.
      if (totalBytes <= totalRead) {
        listeners.remove(key);
        ProgressAppGlideModule.ProgressRegistry.lastPercents.remove(key);
      }
      // Only notify when the progress reaches a new step of the listener's granularity
      float percentStep = listener.getGranularity();
      boolean notify = true;
      if (percentStep != 0.0F && totalRead != 0L && totalBytes != totalRead) {
        // For example, 250 of 1000 bytes at a granularity of 10 gives 250*100/1000/10 = 2.5,
        // truncated to step 2, so reads up to 299 bytes post nothing new.
        long percent = (long) (totalRead * 100.0F / totalBytes / percentStep);
        Map<String, Long> lastPercents = ProgressAppGlideModule.ProgressRegistry.lastPercents;
        Long lastPercent = lastPercents.get(key);
        if (lastPercent != null && percent == lastPercent.longValue()) {
          notify = false;
        } else {
          lastPercents.put(key, percent);
        }
      }
      if (notify) {
        // Posting to the registry handler runs onProgress on that handler's thread instead of the
        // network thread.
        registry.handler.post(new ProgressUpdateRunnable(registry, listener, totalRead, totalBytes));
      }
    }
    return bytesRead;
  }
}
