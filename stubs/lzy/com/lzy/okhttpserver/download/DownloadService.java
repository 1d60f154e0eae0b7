package com.lzy.okhttpserver.download;

/**
 * Stand-in for okhttpserver's DownloadService: holds the one DownloadManager.
 */
public class DownloadService {
    private static final DownloadManager manager = new DownloadManager();

    public static DownloadManager getDownloadManager() {
        return manager;
    }
}
