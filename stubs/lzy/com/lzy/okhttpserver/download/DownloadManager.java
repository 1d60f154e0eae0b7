package com.lzy.okhttpserver.download;

import android.os.Environment;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Stand-in for okhttpserver's DownloadManager: one thread a task, into the Download folder,
 * resuming a paused task from the bytes it has; listeners are called on the main thread.
 */
public class DownloadManager {
    /**
     * Tasks are held only in this in-memory map, keyed by url, and each start runs on a new thread
     * of its own. okhttpserver's DownloadManager instead records its tasks in a database and runs
     * them on a thread pool.
     */
    private final Map<String, DownloadInfo> tasks = new HashMap<>();

    public void addTask(String fileName, String url, BaseRequest request, DownloadListener listener) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        file.delete();
        DownloadInfo info = new DownloadInfo(url, file.getPath(), request, listener);
        tasks.put(url, info);
        start(info);
    }

    /** Resumes the paused task of the url. */
    public void addTask(String url, BaseRequest request, DownloadListener listener) {
        start(tasks.get(url));
    }

    public void pauseTask(String url) {
        tasks.get(url).state = 3;
    }

    public void removeTask(String url, boolean deleteFile) {
        DownloadInfo info = tasks.remove(url);
        if (info != null) {
            info.state = 0;
            if (deleteFile) {
                new File(info.targetPath).delete();
            }
        }
    }

    public DownloadInfo getDownloadInfo(String url) {
        return tasks.get(url);
    }

    private void start(final DownloadInfo info) {
        info.state = 2;
        new Thread(() -> {
            try {
                File file = new File(info.targetPath);
                file.getParentFile().mkdirs();
                Response response = info.request.call(file.length()).execute();
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                boolean resumed = response.code() == HttpURLConnection.HTTP_PARTIAL;
                info.downloadLength = resumed ? file.length() : 0;
                info.totalLength = info.downloadLength + response.body().contentLength();
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file, resumed);
                byte[] buffer = new byte[8192];
                long time = System.currentTimeMillis();
                long length = info.downloadLength;
                int n;
                while (info.state == 2 && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.downloadLength += n;
                    long now = System.currentTimeMillis();
                    if (now - time >= 200) {
                        info.networkSpeed = (info.downloadLength - length) * 1000 / (now - time);
                        time = now;
                        length = info.downloadLength;
                        post(info, false, null);
                    }
                }
                out.close();
                response.close();
                post(info, false, null);
                if (info.state == 2) {
                    post(info, true, null);
                }
            } catch (Exception e) {
                post(info, false, e);
            }
        }).start();
    }

    /** Runs on the main thread, where the state turns to finished or failed. */
    private void post(final DownloadInfo info, final boolean finish, final Exception e) {
        BaseRequest.MAIN.post(() -> {
            if (e != null) {
                info.state = 5;
                info.listener.onError(info, e.getMessage(), e);
            } else if (finish) {
                info.state = 4;
                info.listener.onFinish(info);
            } else if (info.state != 0) {
                info.listener.onProgress(info);
            }
        });
    }
}
