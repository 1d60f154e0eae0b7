/*
 * Holds one download's url, target file, request and listener, plus the length, total and speed
 * that DownloadManager's thread writes; getProgress gives 0 until the total is known.
 */
package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

/**
 * Stand-in for okhttpserver's DownloadInfo. State: 2 downloading, 3 paused, 4 finished, 5 failed.
 */
public class DownloadInfo {
    final String url;
    final String targetPath;
    final BaseRequest request;
    final DownloadListener listener;
    volatile int state;
    long downloadLength;
    long totalLength;
    long networkSpeed;

    DownloadInfo(String url, String targetPath, BaseRequest request, DownloadListener listener) {
        this.url = url;
        this.targetPath = targetPath;
        this.request = request;
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public float getProgress() {
        return totalLength > 0 ? (float) downloadLength / totalLength : 0;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getUrl() {
        return url;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
