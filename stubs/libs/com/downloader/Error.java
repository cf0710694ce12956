// Stand-in for PRDownloader (com.downloader), not the real library: the app reads no member of it.
package com.downloader;

public class Error {
}
