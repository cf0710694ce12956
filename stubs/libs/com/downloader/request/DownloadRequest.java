// Stand-in for PRDownloader (com.downloader), not the real library: start() downloads the url over
// HTTP on a background thread into dirPath/fileName and reports back on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.*;
import com.downloader.Error;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url, dirPath, fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** This stand-in has no pause(), so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download; the id is the same for the same url, folder and file name. */
    public int start(final OnDownloadListener listener) {
        new Thread(() -> download(listener), "PRDownloader stand-in").start();
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    // Runs on the download thread, which start() begins after the listeners are set.
    private void download(final OnDownloadListener listener) {
        if (onStartOrResumeListener != null) mainHandler.post(onStartOrResumeListener::onStartOrResume);
        File file = new File(dirPath, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set, whereas the library also applies a 20-second read
            // timeout by default.
            connection.setConnectTimeout(20000);
            if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
            long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    current += n;
                    final Progress progress = new Progress(current, total);
                    if (onProgressListener != null) mainHandler.post(() -> onProgressListener.onProgress(progress));
                }
            }
            mainHandler.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            file.delete();
            mainHandler.post(() -> listener.onError(new Error()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
