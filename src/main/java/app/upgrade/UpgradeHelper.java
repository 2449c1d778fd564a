/*
 * Runs the app-update flow. checkUpgrade asks the upgrade manager whether a newer build exists and
 * posts an UpdateEvent on the default EventBus: code 0 for a forced update, 1 for an optional one,
 * and 3 when there is no update or the check fails. The dialog methods let the user start
 * downloadApk, which shows a progress dialog and a notification, then posts code 5 with the entity
 * and the downloaded file, or code 3 on failure. showInstallDialog hands that file back to the
 * upgrade manager. One shared instance holds the application context, the current progress dialog,
 * the cached notification layout and the last shown percent.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import app.storage.ActivityChecks;
import app.storage.CollectionUtils;
import app.storage.Logger;
import app.storage.MainThreadHandler;

import cl.ServiceLocator;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.car.driver.base.lib.R;
import com.t3.upgrade.T3UpgradeManager;
import com.t3.upgrade.callback.ICheckUpgradeListener;
import com.t3.upgrade.callback.IDownloadListener;
import com.t3.upgrade.entity.UpgradeEntity;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.FileUtil;
import com.briletia.lib.view.DownloadProgressDialog;

import dialog.DialogBuilder;

import java.io.File;
import org.greenrobot.eventbus.EventBus;


public class UpgradeHelper {

    public static final String TAG = " T3Upgrade";
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls do not build
     * two instances.
     */
    public static UpgradeHelper instance;
    /**
     * The application context is held rather than an activity, because the instance outlives the
     * screens it shows dialogs on.
     */
    public Context context;
    /**
     * Notification channel id and name; the channel is registered again on every notification from
     * Android O on, which is harmless for an existing id.
     */
    public String channelId = "up_grade";
    public String channelName = "up_grade_name";
    /**
     * Built once and reused, so each progress update edits the same notification layout.
     */
    public RemoteViews remoteViews = null;


    public synchronized static UpgradeHelper getInstance() {
        if (instance == null) {
            instance = new UpgradeHelper();
        }
        return instance;
    }

    public UpgradeHelper() {
        context = ServiceLocator.getApplication().getApplicationContext();
    }

    /**
     * Deletes every .apk file in the download directory; any exception is logged and swallowed, so
     * cleanup never throws to its caller.
     */
    public static void cleanDownloadApk() {
        try {
            Logger.info(TAG, "cleanDownloadApk");
            FileUtil.deleteFilesWithSuffix(AppExtKt.getDownloadDir(), ".apk");
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void showForceUpgradeDialog(UpgradeEntity updateInfo, FragmentActivity activity) {
        // Returns without showing anything when ActivityChecks rejects the activity; the same
        // guard protects every method here that takes an activity.
        if (!ActivityChecks.isActivityValid(activity)) {
            return;
        }
        Resources resources = activity.getResources();
        // Not cancellable and with only a positive button, so the only way out of this dialog is
        // to start the download.
        new DialogBuilder.Builder(activity)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.dlg_upgrade_title_format, updateInfo.version))
                .setContent(updateInfo.dec)
                .setPositiveText(resources.getString(R.string.dlg_upgrade_right_now))
                .setPositiveListener(confirmText -> onForceUpgradeConfirmed(activity, updateInfo, confirmText))
                .show();
        LogExtKt.log(TAG, "show force Upgrade Dlg");
    }

    public void showUpgradeDialog(UpgradeEntity updateInfo, FragmentActivity activity) {
        if (!ActivityChecks.isActivityValid(activity)) {
            return;
        }
        Resources resources = activity.getResources();
        // Also not cancellable, but "next time" goes to onUpgradeCancelled and "right now" starts
        // the download.
        new DialogBuilder.Builder(activity)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.dlg_upgrade_title_format, updateInfo.version))
                .setContent(updateInfo.dec)
                .setNegativeText(resources.getString(R.string.dlg_upgrade_next_time))
                .setNegativeListener(okText -> {
                    onUpgradeCancelled(okText);
                })
                .setPositiveText(resources.getString(R.string.dlg_upgrade_right_now))
                .setPositiveListener(okText -> onUpgradeConfirmed(activity, updateInfo, okText))
                .show();
        LogExtKt.log(TAG, "show Upgrade Dlg");
    }

    private void onUpgradeCancelled(String okText) {
        // Posts the same code 3 as a failed check, then schedules the removal of downloaded .apk
        // files.
        EventBus.getDefault().post(new UpdateEvent(3));
        postCleanDownloadApk();
    }


    private void onUpgradeConfirmed(FragmentActivity activity, UpgradeEntity updateInfo, String okText) {
        downloadApk(activity, updateInfo);
    }


    private void onForceUpgradeConfirmed(FragmentActivity activity, UpgradeEntity updateInfo, String okText) {
        downloadApk(activity, updateInfo);
    }

    /**
     * The progress dialog of the running download; downloadApk sets it, success and failure null
     * it, and showProgressNotification checks it for null before using it.
     */
    public DownloadProgressDialog dialog;

    public final void downloadApk(Activity activity, UpgradeEntity updateEntity) {
        if (!ActivityChecks.isActivityValid(activity)) {
            return;
        }
        // Starting another download replaces this field, so the callbacks of an earlier download
        // act on the newer dialog.
        dialog = new DownloadProgressDialog(activity);
        dialog.show();
        T3UpgradeManager.getInstance().startDownloadApk(context, updateEntity, new IDownloadListener() {

            @Override
            public void onDownloadStart() {
                LogExtKt.log(TAG, "onDownloadStart");
            }

            @Override
            public void updateDownloadProgress(int percent) {
                Logger.debug(TAG, String.valueOf(percent));
                // The percent goes to the dialog here and again in showProgressNotification, but
                // only when it has changed there.
                dialog.updateProgress(percent);
                showProgressNotification(R.string.notification_upgrade_title_download, percent);
            }

            @Override
            public void onDownloadFailure() {
                LogExtKt.log(TAG, "onDownloadFailure");
                // Nulled after closing, so later progress calls skip the dialog.
                dialog.close();
                dialog = null;
                EventBus.getDefault().post(new UpdateEvent(3));

            }

            @Override
            public void onDownloadSuccess(File file) {
                dialog.close();
                dialog = null;
                LogExtKt.log(TAG, "下载apk");
                EventBus.getDefault().post(new UpdateEvent(5, updateEntity, file));
            }
        });
    }

    /**
     * Back and outside touches cannot dismiss this dialog; its single button hands the file to the
     * upgrade manager.
     */
    public void showInstallDialog(File file, FragmentActivity activity) {
        if (!ActivityChecks.isActivityValid(activity)) {
            return;
        }
        Resources resources = activity.getResources();
        new DialogBuilder.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(resources.getString(R.string.dlg_install_title))
                .setContent(resources.getString(R.string.dlg_install_content))
                .setPositiveText(resources.getString(R.string.dlg_install_right_now))
                .setPositiveListener(okText -> onInstallConfirmed(file, okText))
                .show();
    }

    /**
     * Starts at -1, so the first percent reported, 0 included, always passes the repeat check.
     */
    public int lastProgress = -1;

    /**
     * With progress, a repeat of the last percent returns early: 5, 5, 6 refreshes on the first 5
     * and on 6 only. When CollectionUtils reports progress as empty, percent stays 0, the check
     * and dialog update are skipped, and the notification still shows 0%.
     */
    public final void showProgressNotification(@StringRes int title, Integer... progress) {
        int percent = 0;
        if (!CollectionUtils.isEmpty(progress)) {
            percent = progress[0];

            Logger.verbose(TAG, Thread.currentThread().getName() + " : " + percent);
            // 进度未变化时不重复刷新
            if (lastProgress == percent) {
                return;
            }
            lastProgress = percent;

            Logger.print("percent : " + percent);

            if (this.dialog != null) {
                this.dialog.updateProgress(percent);
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; below that, the builder's channel id is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        if (this.remoteViews == null) {
            this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_upgrade_notification);
        }

        remoteViews.setTextViewText(R.id.tv_title, context.getResources().getString(title));
        String percentStr = context.getResources().getString(R.string.notification_upgrade_process_format, percent);
        remoteViews.setTextViewText(R.id.progress_hint, percentStr);
        // The maximum is 100, so percent maps straight onto a determinate bar.
        remoteViews.setProgressBar(R.id.pg_index, 100, percent, false);

        String polictId = channelId;
        Notification notification = new NotificationCompat.Builder(context, polictId)
                .setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        // A fixed notification id, so each notify replaces the one progress notification instead
        // of adding another.
        int polictNo = 16666;
        notificationManager.notify(polictNo, notification);
        // Passes the posted notification to the push tracking helper.
        PushAutoTrackHelper.onNotify(notificationManager, polictNo, notification);
    }

    private void onInstallConfirmed(File file, String text) {
        LogExtKt.log(TAG, "install apk");
        T3UpgradeManager.getInstance().installAndReportUpgradeInfo(context, file);

    }

    public final void postCleanDownloadApk() {
        // Deferred through MainThreadHandler, so the file deletion runs later from its queue
        // instead of inside the calling dialog or listener callback.
        MainThreadHandler.INSTANCE.post(UpgradeHelper::cleanDownloadApk);
    }

    public void checkUpgrade() {
        UserRepository usrCenter = ServiceLocator.getAppComponent().getUserRepository();
        // did stays empty unless the user repository holds a token; only then is the local driver
        // uuid sent with the check.
        String did = "";
        if (!TextUtils.isEmpty(usrCenter.getToken())){
            did = usrCenter.getLocalDriverUuid();
        }
        T3UpgradeManager.getInstance().checkUpgradeWithCustomView(did,new ICheckUpgradeListener() {
            @Override
            public void startCheckUpgrade() {
                LogExtKt.log(TAG, "startCheckUpgrade");
            }

            @Override
            public void checkUpgradeSuccess(UpgradeEntity upgradeEntity, boolean b, String url) {
                LogExtKt.log(TAG, "checkUpgradeSuccess:"+upgradeEntity.toString());
                // An update is offered only when the boolean flag and upgradeEntity.upgrade are
                // both true; forced updates post code 0 and others code 1.
                if (b && upgradeEntity.upgrade) {
                    if (upgradeEntity.isForceUpgrade()) {
                        EventBus.getDefault().post(new UpdateEvent(0, upgradeEntity));
                    } else {
                        EventBus.getDefault().post(new UpdateEvent(1, upgradeEntity));
                    }
                } else {
                    // No update, like a failed check, posts code 3 and clears any leftover .apk
                    // files.
                    EventBus.getDefault().post(new UpdateEvent(3));
                    postCleanDownloadApk();
                }
            }

            @Override
            public void checkUpgradeFailure(int i, String s) {
                LogExtKt.log(TAG, "checkUpgradeFailure");
                EventBus.getDefault().post(new UpdateEvent(3));
                postCleanDownloadApk();
            }
        });
    }


}
