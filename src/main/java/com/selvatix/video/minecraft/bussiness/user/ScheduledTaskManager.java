/*
 * Keeps login state in PrefsManager and renews it in the background. start creates one daemon
 * scheduler thread that posts a login to the main thread every 30 minutes. A code 0 answer saves
 * the returned uid and token, which also updates the push alias. login reads the saved account and
 * password, so renewal sends nothing until both are stored.
 */
package com.selvatix.video.minecraft.bussiness.user;

import android.text.TextUtils;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.utils.PushHelper;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;
import com.selvatix.video.minecraft.utils.http.impl.CachedHttpRequester;
import com.selvatix.video.vainglory.R;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 保存的登录信息，并定时用保存的账号密码续期登录
 */
public class ScheduledTaskManager {
    private static final ScheduledTaskManager instance = new ScheduledTaskManager();
    /**
     * The first renewal comes 30 minutes after start and then every 30 minutes, because the
     * initial delay equals the period.
     */
    private static final long RENEW_MINUTES = 30;
    private ScheduledExecutorService scheduler;

    public static ScheduledTaskManager getInstance() {
        return instance;
    }

    public synchronized void start() {
        // A second start is ignored, so only one scheduler exists; synchronized so two threads
        // starting at once cannot both create one.
        if (scheduler != null) {
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "login-renew");
                // Daemon, so this thread does not keep the process's JVM from exiting.
                thread.setDaemon(true);
                return thread;
            }
        });
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The scheduler thread only posts work, so the login request is sent from the main
                // thread.
                MinecraftMobileApplication.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        login(new ResponseCallback<KyxUserDetail<UserInfoBean>>() {
                            @Override
                            public void onSuccess(KyxUserDetail<UserInfoBean> result) {
                                // Any other code, such as 10 for an expired login, leaves the
                                // saved uid and token unchanged.
                                if (result.getCode() == 0) {
                                    saveLogin(result.getData().getUid(), result.getToken());
                                }
                            }
                        });
                    }
                });
            }
        }, RENEW_MINUTES, RENEW_MINUTES, TimeUnit.MINUTES);
    }

    /**
     * 用保存的账号和密码重新登录；没有保存账号时不发请求并返回false
     */
    public boolean login(ResponseCallback<KyxUserDetail<UserInfoBean>> callback) {
        String account = PrefsManager.getInstance().getString("accountnumber", "");
        String password = PrefsManager.getInstance().getString("password", "");
        // An empty account or password returns false with no request, so the callback is never
        // called.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return false;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("accountnumber", account);
        params.put("password", password);
        HttpRequest request = new HttpRequest();
        // Caching is off, so a stored login answer is never replayed.
        request.setCacheEnabled(false);
        // Signing uses the application context, so renewal needs no Activity.
        request.setUrl(ParamSigner.sign(MinecraftMobileApplication.appContext, ApiUrls.getLoginUrl(), params));
        new CachedHttpRequester().get(request, callback);
        return true;
    }

    public void saveLogin(String uid, String token) {
        PrefsManager.getInstance().put("uid", uid);
        PrefsManager.getInstance().put("token", token);
        // Each saved login also passes the uid to PushHelper.setAlias.
        PushHelper.setAlias(uid);
    }

    /**
     * Stores the url and md5 under separate keys; only the url has a getter here.
     */
    public void saveAvatar(String url, String md5) {
        PrefsManager.getInstance().put("avatar", url);
        PrefsManager.getInstance().put("avatar_md5", md5);
    }

    public String getUid() {
        // An empty string means no login has been saved.
        return PrefsManager.getInstance().getString("uid", "");
    }

    public String getToken() {
        return PrefsManager.getInstance().getString("token", "");
    }

    public String getAvatar() {
        return PrefsManager.getInstance().getString("avatar", "");
    }

    /**
     * 服务器的错误信息，没有时给出通用提示
     */
    public String getErrorMessage(String error) {
        return TextUtils.isEmpty(error) ? MinecraftMobileApplication.appContext.getString(R.string.modify_failed) : error;
    }
}
