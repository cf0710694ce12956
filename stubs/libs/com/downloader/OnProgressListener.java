// Stand-in for PRDownloader (com.downloader), not the real library.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
