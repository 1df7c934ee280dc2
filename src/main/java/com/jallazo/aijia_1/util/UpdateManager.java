package com.jallazo.aijia_1.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.jallazo.aijia_1.AppApplication;

/**
 * Compares the server's version with the installed one, asks the user to update (without a way
 * out when the installed version is below the minimum) and downloads the new APK through the
 * system DownloadManager, opening the installer when it is done.
 */
public class UpdateManager {

    private final Context context;
    private long downloadId = -1;

    public UpdateManager(Context context) {
        this.context = context;
    }

    private static float currentVersion() {
        return ConvertUtils.toFloat(AppUtils.getAppVersionName(AppApplication.getIns()));
    }

    /** True when version is newer than the installed version. */
    public boolean isUpdate(float version) {
        return version > currentVersion();
    }

    /**
     * Offers the update to version; when the installed version is below versionMin the dialog
     * cannot be dismissed. type is the caller's request kind and does not change the dialog.
     */
    public void checkUpdate(float version, float versionMin, final String url, int type) {
        float current = currentVersion();
        if (version <= current) {
            LayoutUtil.toast("已是最新版本");
            return;
        }
        boolean force = current < versionMin;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("发现新版本 " + version + "，是否立即更新？")
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(url);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    public void downloadApk(String url) {
        if (StringUtil.isStringEmpty(url)) {
            return;
        }
        final DownloadManager dm = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle("新版本下载")
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final long id = dm.enqueue(request);
        downloadId = id;
        MySharedPreferences.getIns().putBoolean(MySharedPreferences.UPDATE, true);
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                ctx.unregisterReceiver(this);
                MySharedPreferences.getIns().putBoolean(MySharedPreferences.UPDATE, false);
                Uri apk = dm.getUriForDownloadedFile(id);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ctx.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** Stops the running download, if any. */
    public void cancel() {
        if (downloadId != -1) {
            DownloadManager dm = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            dm.remove(downloadId);
            downloadId = -1;
        }
    }
}
