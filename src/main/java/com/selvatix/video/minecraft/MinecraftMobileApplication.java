/*
 * Sets up the process at startup and owns the shared download-notification state. onCreate sets up
 * the player, the view scale, third-party services, broadcast receivers and a download listener,
 * in that order, then records how long this took. The receivers and DownloadStateListener call
 * back into this object. They use its package-matching helpers to report installed apps and prune
 * task lists, and showDownloadNotification to create the notification they later update and
 * cancel. Download events from the video player are re-posted on the app's EventBus.
 */
package com.selvatix.video.minecraft;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.DaEventId;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.bussiness.b.DownloadListener;
import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;
import com.selvatix.video.minecraft.bussiness.event.DownloadFinishEvent;
import com.selvatix.video.minecraft.bussiness.event.DownloadInfoEvent;
import com.selvatix.video.minecraft.bussiness.event.EventBus;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.bussiness.statistics.StatisticsTracker;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;
import com.selvatix.video.minecraft.utils.ChannelUtils;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.PushHelper;
import com.selvatix.video.minecraft.utils.ReportType;
import com.selvatix.video.minecraft.utils.ViewScaler;
import com.selvatix.video.vainglory.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.youku.player.YoukuPlayerBaseConfiguration;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.OnChangeListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MinecraftMobileApplication extends Application implements OnChangeListener {

    /**
     * Set at the start of onCreate so other code can reach a Context without holding an Activity.
     */
    public static Context appContext;
    static {
        // Runs once when the class loads, before onCreate, so the native GIF library is available
        // to any code that runs in the application.
        System.loadLibrary("pl_droidsonroids_gif");
    }

    /**
     * Assigned only in showDownloadNotification; until then it is null, which is why callers check
     * it before cancelling.
     */
    public static NotificationManager notificationManager = null;

    /**
     * When true, DownloadStateListener skips progress refreshes of the notification.
     */
    public static boolean notificationsPaused = false;

    public static boolean debugMode = false;

    public static YoukuPlayerBaseConfiguration playerConfiguration;

    /**
     * Created in the static initializer, so it posts to the looper of the thread that loads this
     * class.
     */
    private static Handler mainHandler = new Handler();

    /**
     * Built lazily by showDownloadNotification; DownloadStateListener fills in its RemoteViews and
     * posts it with id 0.
     */
    Notification downloadNotification = null;

    private DownloadListener<KyxDaData> downloadCallback = new DownloadStateListener(this);
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    /**
     * Marker text searched for in an inflated notification layout to find its default text style.
     */
    private final String sampleText = "SOME_SAMPLE_TEXT";
    private Integer textColor = null;
    /**
     * Default size in sp, kept if no matching text view is found.
     */
    private float textSize = 11;

    /**
     * Runs the task inline when already on the main thread, so callers there see it complete
     * before returning; otherwise it is queued on mainHandler.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Matches by substring: an installed package "com.example.game" reports every task whose
     * parsed package name is contained in it, such as "com.example".
     */
    void notifyInstalledPackageAds(String packageName, List<KyxDaData> tasks) {
        if (tasks.size() > 0) {
            for (KyxDaData data : tasks) {
                KyxDaDetail detail = ActionParser.parseDetail(data.getAction());
                if (detail != null && packageName.contains(detail.getPackageName())) {
                    ActionParser.reportAction(getApplicationContext(), data.getId(), data.getTitle(), DaEventId.EVENT_INSTALL_SUCCESS_DA, 1);
                }
            }
        }
    }

    /**
     * Same as notifyInstalledPackageAds but also skips details with a null package name, so
     * contains is never called with null.
     */
    final void notifyInstalledPackageAdsChecked(String packageName, List<KyxDaData> tasks) {
        if (tasks.size() > 0) {
            for (KyxDaData data : tasks) {
                KyxDaDetail detail = ActionParser.parseDetail(data.getAction());
                if (detail != null && detail.getPackageName() != null && packageName.contains(detail.getPackageName())) {
                    ActionParser.reportAction(getApplicationContext(), data.getId(), data.getTitle(), DaEventId.EVENT_INSTALL_SUCCESS_DA, 1);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final long start = System.currentTimeMillis();
        appContext = getApplicationContext();
        initPlayer();
        initScreenScale();
        initServices();
        // Text style lookup runs last; a failure there only falls back to black.
        initTextStyle();
        // Elapsed startup time in milliseconds, recorded as a performance metric.
        final int spent = (int) (System.currentTimeMillis() - start);
        ChannelUtils.recordMetric(ReportType.Performance, "APP_CREATE_TIME", 0, 10000, 1000, spent, TimeUnit.MILLISECONDS);
    }

    private void initPlayer() {
        try {
            // Any failure while building the player configuration is swallowed, leaving
            // playerConfiguration null and startup continuing.
            playerConfiguration = new PlayerConfiguration(this, this);
            playerConfiguration.setOnChangeListener(this);
        } catch (Throwable t) {
        }
    }

    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // match nothing.
        intentFilter.addDataScheme("package");
        getApplicationContext().registerReceiver(packageReceiver, intentFilter);
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver receiver = new NetworkChangeReceiver(this);
        registerReceiver(receiver, intentFilter);
    }

    private void registerCancelReceiver() {
        IntentFilter intentFilter = new IntentFilter("cancel_down_ad_btn");
        BroadcastReceiver receiver = new CancelDownloadReceiver(this);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The download listener is added after the receivers, and the scheduled task manager is
     * started last.
     */
    private void initServices() {
        CrashReport.initCrashReport(getApplicationContext(), "900010491", false);
        DownloadDirManager.getInstance().init(getApplicationContext());
        PrefsManager.getInstance().init(getApplicationContext());
        ImageLoaderHelper.initLoader(getApplicationContext());
        registerPackageReceiver();
        registerNetworkReceiver();
        registerCancelReceiver();
        DownloadManager2.getInstance(getApplicationContext()).addListener(downloadCallback);
        PushHelper.initPush(getApplicationContext());
        ScheduledTaskManager.getInstance().start();
    }

    /**
     * Scale relative to a 720-pixel reference on the portrait width or landscape height; a
     * 1080-pixel width in portrait gives 1.5.
     */
    private void initScreenScale() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewScaler.scale = getResources().getDisplayMetrics().widthPixels / 720f;
        } else {
            ViewScaler.scale = getResources().getDisplayMetrics().heightPixels / 720f;
        }
    }

    /**
     * Also assigns the shared notificationManager. It builds the notification but does not post
     * it; DownloadStateListener posts it once progress is known.
     */
    final void showDownloadNotification() {
        RemoteViews remoteViews;
        Intent notifyIntent = new Intent("selvatix");

        PendingIntent contentIntent = PendingIntent.getBroadcast(this,
                1001, notifyIntent, 1);

        notificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        downloadNotification = new Notification();
        downloadNotification.icon = R.drawable.ic_launcher;
        downloadNotification.tickerText = getString(R.string.downing_start);

        remoteViews = new RemoteViews(this.getPackageName(),
                R.layout.content_view);
        downloadNotification.contentView = remoteViews;
        downloadNotification.contentIntent = contentIntent;

        // content_view_img
        downloadNotification.contentView.setImageViewResource(
                R.id.content_view_img, R.drawable.ic_launcher);
        //cancelDownBtn
        Intent cancelIntent = new Intent("cancel_down_ad_btn");
        // The button fires the "cancel_down_ad_btn" broadcast that CancelDownloadReceiver listens
        // for.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this,
                3, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        downloadNotification.contentView.setOnClickPendingIntent(R.id.cancelDownBtn, cancelPendingIntent);
    }

    /**
     * Removes through the iterator so the list can be changed while it is walked; it uses the same
     * substring match and null checks as notifyInstalledPackageAdsChecked.
     */
    void removeInstalledPackageAds(List<KyxDaData> tasks, String packageName) {
        Iterator<KyxDaData> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            KyxDaData data = iterator.next();
            KyxDaDetail detail = ActionParser.parseDetail(data.getAction());
            if (detail != null && detail.getPackageName() != null && packageName.contains(detail.getPackageName())) {
                iterator.remove();
            }
        }
    }

    /**
     * Depth-first search that stops at the first TextView whose text equals sampleText. It returns
     * true when it has stored that view's colour and size.
     */
    private boolean findSampleTextStyle(ViewGroup group) {
        for (int i = 0, length = group.getChildCount(); i < length; ++i) {
            if (group.getChildAt(i) instanceof TextView) {
                TextView targetText = (TextView) group.getChildAt(i);
                if (sampleText.equals(targetText.getText().toString())) {
                    textColor = targetText.getTextColors().getDefaultColor();
                    textSize = targetText.getTextSize();
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                    // Converts pixels to sp, e.g. 33 px at scaledDensity 3 gives 11.
                    textSize /= metrics.scaledDensity;
                    return true;
                }
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                // A nested miss goes on to the later siblings.
                if (findSampleTextStyle((ViewGroup) group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // Reads the default notification text colour and size from a system notification layout
    private void initTextStyle() {
        // Runs only while no colour is known; if no match is found without an exception, textColor
        // stays null and textSize stays 11.
        if (textColor == null) {
            try {
                Notification notification = new Notification();
                LinearLayout wrapper = new LinearLayout(this);
                findSampleTextStyle((ViewGroup) notification.contentView.apply(this, wrapper));
                wrapper.removeAllViews();
            } catch (Exception ex) {
                textColor = getResources().getColor(android.R.color.black);
            }
        }
    }

    @Override
    public void onChanged(DownloadInfo info) {
        EventBus.post(new DownloadInfoEvent(info));
    }

    @Override
    public void onFinish() {
        EventBus.post(new DownloadFinishEvent());
        StatisticsTracker.getInstance().trackEvent("download_finish");
    }
}
