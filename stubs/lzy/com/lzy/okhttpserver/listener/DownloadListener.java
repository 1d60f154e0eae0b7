package com.lzy.okhttpserver.listener;

import com.lzy.okhttpserver.download.DownloadInfo;

/**
 * Stand-in for okhttpserver's DownloadListener: called on the main thread.
 */
public abstract class DownloadListener {
    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
