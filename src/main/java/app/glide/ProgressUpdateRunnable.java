/*
 * Carries one progress update from the download thread to the registry handler, then reports the
 * counts it was given.
 */
package app.glide;

import com.brinorio.animalsound.ultis.glide.ProgressAppGlideModule;

public class ProgressUpdateRunnable implements Runnable {
  public final ProgressAppGlideModule.ProgressListener listener;
  /**
   * The counts are copied when the runnable is made, so later reads cannot change what this update
   * reports.
   */
  public final long bytesRead;
  public final long totalBytes;

  public ProgressUpdateRunnable(ProgressAppGlideModule.ProgressRegistry registry, ProgressAppGlideModule.ProgressListener listener, long bytesRead, long totalBytes) {
    this.listener = listener;
    this.bytesRead = bytesRead;
    this.totalBytes = totalBytes;
  }

  @Override
  public void run() {
    listener.onProgress(bytesRead, totalBytes);
  }
}
