// Stand-in for PRDownloader (com.downloader), not the real library.
package com.downloader;

public class Progress {
    public long currentBytes, totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
