// Stand-in for PRDownloader (com.downloader), not the real library: only what the app calls.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
