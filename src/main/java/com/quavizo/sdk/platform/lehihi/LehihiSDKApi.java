/*
 * Runs this SDK's init, login, pay and exit flows, plus an optional in-app APK update. doInit
 * posts to the server and parses the JSON reply. On success it hands the reply and appid to e.a().
 * Login, pay and exit later read a d object back from e.a().b(), once checkInit passes, build a
 * URL from it and open that URL in H5WebActivity with the caller's callback. When the reply's
 * obj.m() exceeds the installed versionCode, a tips dialog leads into fileDownload. Its listener
 * drives views held in instance fields, and initDownloadDialog must fill those fields before any
 * listener event arrives.
 */
package com.quavizo.sdk.platform.lehihi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.quavizo.sdk.a_2;
import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LocalExitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.model.d;
import com.quavizo.sdk.model.e;
import com.quavizo.sdk.platform.a;
import com.quavizo.sdk.ui.H5WebActivity;
import com.quavizo.sdk.utils.b;
import com.quavizo.sdk.utils.c;
import com.quavizo.sdk.utils.f;
import com.quavizo.sdk.utils.i;
import com.quavizo.sdk.utils.j;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LehihiSDKApi extends a {

    private LehihiSDKApi() {
    }

    /**
     * volatile makes the write in getInstance visible to other threads before they can see a
     * non-null reference, which double-checked locking relies on.
     */
    private static volatile LehihiSDKApi instance = null;

    /**
     * The unlocked null check skips synchronization once the instance exists. The second check
     * inside the lock stops two racing threads from each creating one.
     */
    public static LehihiSDKApi getInstance() {
        if (instance == null) {
            synchronized (LehihiSDKApi.class) {
                if (instance == null) {
                    instance = new LehihiSDKApi();
                }
            }
        }
        return instance;
    }

    @Override
    public void doInit(final Activity activity, final int appid, final String appkey, final InitCallBack callBack) {
        final String tgid = i.b(activity);
        com.quavizo.sdk.b.a.a().a(tgid, appid, appkey, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                com.quavizo.sdk.utils.logger.a.a("response:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int state = jsonObject.optInt("state");
                    String msg = jsonObject.optString("msg");
                    // data is read only when state is 1. A reply with state 1 but no "data" object
                    // throws JSONException here and ends in onInitFailure.
                    JSONObject data = state == 1 ? jsonObject.getJSONObject("data") : null;
                    if (state == 1) {
                        e.a().a(appid);
                        e.a().a(s);
                        d obj = d.a(data);
                        b.a bean = b.a(activity);
                        int versionCode = bean.b();
                        // For example, if bean.a() returns "game" and bean.c() returns "1.2", the
                        // name is "gamev1.2.apk".
                        String fileName = bean.a() + "v" + bean.c() + ".apk";
                        // obj.n() must already hold a query string, since the tgid parameter is
                        // appended with '&' and not '?'.
                        String down_url = obj.n() + "&tgid=" + i.a(activity);
                        com.quavizo.sdk.utils.logger.a.a("down_url:" + down_url);
                        com.quavizo.sdk.utils.logger.a.a("versionCode:" + versionCode);
                        com.quavizo.sdk.utils.logger.a.a("Andsvscode:" + obj.m());
                        // The dialog only opens when obj.m() is strictly greater than versionCode;
                        // equal values skip it. onInitSuccess still fires right away, without
                        // waiting for the user's choice.
                        if (obj.m() > versionCode) {
                            showDownloadTipsDialog(activity, down_url, fileName);
                        }
                        if (callBack != null) {
                            callBack.onInitSuccess();
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onInitFailure(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply reports the same fixed failure message as a network error
                    // in onError.
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onInitFailure("服务器数据异常");
                    }
                    com.quavizo.sdk.utils.logger.a.a("JSONException:" + e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (callBack != null) {
                    callBack.onInitFailure("服务器数据异常");
                }
                com.quavizo.sdk.utils.logger.a.a("onError:" + e.getMessage());
            }
        });

    }

    @Override
    public void login(Activity activity, LoginCallBack callBack) {
        // Uninitialized calls only log and return, so callBack is never invoked. pay and exit
        // behave the same way.
        if (!checkInit()) {
            com.quavizo.sdk.utils.logger.a.a("SDK还未初始化");
            return;
        }
        d obj = e.a().b();
        String login_url = obj.c();
        com.quavizo.sdk.utils.logger.a.a("login_url:" + login_url);
        // login, pay and exit pass 2, 1 and -1 respectively as H5WebActivity's third argument.
        H5WebActivity.goToWebActivity(activity, login_url, 2, callBack);
    }

    @Override
    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        if (!checkInit()) {
            com.quavizo.sdk.utils.logger.a.a("SDK还未初始化");
            return;
        }
        d obj = e.a().b();
        String gameid = obj.b();
        String pid = String.valueOf(e.a().f());

        // The timestamp is whole seconds: 12345678 ms becomes "12345".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String username = params.getUsername();
        String token = params.getToken();
        String amount = String.valueOf(params.getAmount());
        String serverid = params.getServerid();
        String extendsinfo = params.getExtendsinfo();
        // An empty extendsinfo or serverid ends the payment silently, with no log and no callback.
        if (TextUtils.isEmpty(extendsinfo) || TextUtils.isEmpty(serverid)) {
            return;
        }

        // Values are joined with no separators, in alphabetical key order (amount, extendsinfo,
        // gameid, pid, serverid, time, token, username), followed by a_2.c. Reordering them
        // changes the sign.
        String preSignStr = amount + extendsinfo + gameid + pid + serverid + time + token + username + a_2.c;
        // TreeMap iterates its keys sorted, so the map passed to mapAndString has a fixed order,
        // with "sign" falling between "serverid" and "time".
        Map<String, String> treeMap = new TreeMap<>();

        treeMap.put("amount", amount);
        treeMap.put("extendsinfo", extendsinfo);
        treeMap.put("pid", pid);
        treeMap.put("serverid", serverid);
        treeMap.put("time", time);
        treeMap.put("token", token);
        treeMap.put("username", username);
        treeMap.put("gameid", gameid);
        // The sign is computed only over preSignStr; the map's other entries don't feed it, so the
        // two must be kept in step by hand.
        treeMap.put("sign", com.quavizo.sdk.utils.e.a(preSignStr));
        com.quavizo.sdk.utils.logger.a.a("sign:" + treeMap.get("sign"));
        try {
            String data = mapAndString(treeMap);
            com.quavizo.sdk.utils.logger.a.a("plainTextData:" + data);
            // The string is transformed twice, first by com.quavizo.sdk.utils.a.a.a and then, as
            // bytes, by c.a, before it becomes the data query parameter.
            String encryptionData = com.quavizo.sdk.utils.a.a.a(data);

            String enData = c.a(encryptionData.getBytes());
            String pay_url = obj.d() + "?data=" + enData;
            com.quavizo.sdk.utils.logger.a.a("pay_url:" + pay_url);
            // Any exception in the steps above is caught and logged, and callBack is not called.
            H5WebActivity.goToWebActivity(activity, pay_url, 1, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            com.quavizo.sdk.utils.logger.a.a("pay error :" + e.getMessage());
        }
    }

    @Override
    public void exit(Activity activity, ExitCallBack callBack, LocalExitCallBack localExitCallBack) {
        // A non-null localExitCallBack takes priority: the init check and the web exit page are
        // both skipped.
        if (localExitCallBack != null) {
            localExitCallBack.onLocalExit();
            return;
        }
        if (!checkInit()) {
            com.quavizo.sdk.utils.logger.a.a("SDK还未初始化");
            return;
        }
        String tgid = i.a(activity);
        d obj = e.a().b();
        String gameid = obj.b();
        // obj.a() must end with '/', because the path is appended directly.
        String exit_url = obj.a() + "index.php/sdkv7/close?gameid=" + gameid + "&tgid=" + tgid;
        com.quavizo.sdk.utils.logger.a.a("exit_url:" + exit_url);
        H5WebActivity.goToWebActivity(activity, exit_url, -1, callBack);
    }

    @Override
    public void registerReLoginCallBack(ReLoginCallBack reLoginCallBack) {
        // Stores into the field inherited from a; each call replaces the previous callback.
        this.reLoginCallBack = reLoginCallBack;
    }

    public ReLoginCallBack getReLoginCallBack() {
        return reLoginCallBack;
    }

    /**
     * Created on the first call to showDownloadTipsDialog and kept afterwards.
     */
    private com.quavizo.sdk.ui.a commonDialog;

    public void showDownloadTipsDialog(final Context context, final String down_url, final String fileName) {

        // The dialog and its listeners are built only once. Later calls show the same dialog,
        // whose confirm button still uses the context, URL and file name captured on the first
        // call.
        if (commonDialog == null) {
            View view = LayoutInflater.from(context).inflate(f.a(context, "layout", "zq_sdk_layout_dialog_download_tips"), null);
            commonDialog = new com.quavizo.sdk.ui.a(context, view, j.a(context) - j.a(context, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setCancelable(false);

            commonDialog.findViewById(f.a(context, "id", "btn_cancel")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonDialog != null && commonDialog.isShowing()) {
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.findViewById(f.a(context, "id", "btn_confirm")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonDialog != null && commonDialog.isShowing()) {
                        commonDialog.dismiss();
                    }
                    // The tips dialog is dismissed before fileDownload opens the separate progress
                    // dialog.
                    fileDownload(context, down_url, fileName);
                }
            });
        }
        commonDialog.show();
    }


    private void fileDownload(final Context mContext, String url, final String fileName) {
        DownloadManager downloadManager = DownloadService.getDownloadManager();
        BaseRequest request = OkHttpUtils.get(url).tag(url);
        // Must run before addTask, since the listener writes to progressBar, the text views and
        // btnConfirm, which this call assigns.
        initDownloadDialog(mContext, url);
        // The task is added under fileName, while the cancel and confirm handlers look it up by
        // URL.
        downloadManager.addTask(fileName, url, request, new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                // state 2: downloading
                if (downloadInfo.getState() == 2) {
                    long downloadLength = downloadInfo.getDownloadLength(); //已经下载的字节数
                    long totalLength = downloadInfo.getTotalLength();       //总字节长度
                    float progress = downloadInfo.getProgress();            //已下载的进度
                    long networkSpeed = downloadInfo.getNetworkSpeed();     //下载网速

                    progressBar.setMax(100);
                    // getProgress is used as a fraction: 0.375 becomes 37 on the bar and "37%" in
                    // the label, after the int cast truncates.
                    progressBar.setProgress((int) (progress * 100));
                    tvProgress.setText((int) (progress * 100) + "%");
                    String speedString = Formatter.formatFileSize(mContext, networkSpeed);
                    tvNetSpeed.setText(speedString + "/s");
                    String downloadSize = Formatter.formatFileSize(mContext, downloadLength);
                    String totalSize = Formatter.formatFileSize(mContext, totalLength);
                    tvFileSize.setText(downloadSize + "/" + totalSize);
                } else {
                    // Any state other than 2 reaching onProgress shows the paused label and leaves
                    // the numbers unchanged.
                    tvNetSpeed.setText("暂停中...");
                }
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                tvNetSpeed.setText("下载完成");
                btnConfirm.setText("安装");
                // The file at getTargetPath is passed to com.quavizo.sdk.utils.a_2.a, the same
                // call the confirm button makes in state 4.
                File apk = new File(downloadInfo.getTargetPath());
                com.quavizo.sdk.utils.a_2.a(mContext, apk);
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                e.printStackTrace();

                // On error the progress dialog closes and a toast appears; the task stays in the
                // download manager.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                Toast.makeText(mContext, "更新失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * These fields are shared between initDownloadDialog and the listener in fileDownload. Each
     * initDownloadDialog call replaces all of them with views from a fresh layout.
     */
    com.quavizo.sdk.ui.a downloadDialog;
    ImageView btnCancel;
    Button btnConfirm;
    ProgressBar progressBar;
    TextView tvProgress;
    TextView tvFileSize;
    TextView tvNetSpeed;

    /**
     * Builds a new progress dialog on every call and wires its buttons to the task keyed by
     * urlPath.
     */
    private void initDownloadDialog(Context mContext, final String urlPath) {
        View view = LayoutInflater.from(mContext).inflate(f.a(mContext, "layout", "zq_sdk_layout_download"), null);
        progressBar = view.findViewById(f.a(mContext, "id", "progress_bar"));
        tvProgress = view.findViewById(f.a(mContext, "id", "tv_progress"));
        tvFileSize = view.findViewById(f.a(mContext, "id", "tv_file_size"));
        tvNetSpeed = view.findViewById(f.a(mContext, "id", "tv_net_speed"));
        btnCancel = view.findViewById(f.a(mContext, "id", "btn_cancel"));
        btnConfirm = view.findViewById(f.a(mContext, "id", "btn_confirm"));
        // The width is the value from j.a(mContext) minus j.a(mContext, 24), and the height wraps
        // its content, matching the tips dialog.
        downloadDialog = new com.quavizo.sdk.ui.a(mContext, view, j.a(mContext) - j.a(mContext, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                DownloadManager downloadManager = DownloadService.getDownloadManager();
                // Passing true as the second argument to removeTask also asks the manager to
                // delete the downloaded file.
                downloadManager.removeTask(urlPath, true);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager downloadManager = DownloadService.getDownloadManager();
                // A null result, meaning no task is found for urlPath, makes the tap do nothing.
                DownloadInfo downloadInfo = downloadManager.getDownloadInfo(urlPath);

                if (downloadInfo != null) {
                    // states: 2 downloading, 3 paused, 4 finished
                    if (downloadInfo.getState() == 2) {
                        // The label names the action the next tap will take, so pausing sets it to
                        // the resume text.
                        btnConfirm.setText("继续");
                        downloadManager.pauseTask(urlPath);
                    } else if (downloadInfo.getState() == 3) {
                        btnConfirm.setText("暂停");
                        // Resuming re-adds the task with its stored URL, request and listener, so
                        // progress keeps updating the same views.
                        downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                    } else if (downloadInfo.getState() == 4) {
                        File apk = new File(downloadInfo.getTargetPath());
                        com.quavizo.sdk.utils.a_2.a(mContext, apk);
                    }
                }
            }
        });

        // Both settings are off, so the dialog closes only through its buttons or the error
        // handler.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }
}
