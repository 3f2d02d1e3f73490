/*
 * Sets up process-wide state at app start and keeps static handles to score and activity TextViews
 * that other screens register. onCreate stores the instance, initializes the preference, toast and
 * log helpers, picks the app variant from the package name, configures HTTP and pre-initializes
 * sharing. It then calls initSDK, which starts the X5 web engine, sharing, Bugly, ads, crash
 * capture and statistics only while SpFirst.isKnow() is true. updateScore and updateActive copy
 * ScoreManager values into whichever registered views are non-null, so a view set to null is
 * simply skipped.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.cache.first.SpFirst;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AppUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.NeverCrash;
import com.pritania.util.SPUtils;
import com.pritania.util.ToastUtil;
import com.pritania.util.log.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

public class BaseApplication extends Application {
    static {
        // Runs once when the class loads, before any layout is inflated, so every
        // SmartRefreshLayout that sets no header of its own gets this classic header with
        // transparent and black theme colors and the last-refresh time hidden.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.transparent, R.color.black);
            //指定为经典Header
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
    }

    /**
     * Null until onCreate assigns it; getAppContext, initSDK and initTbs all read it, so they give
     * null or fail if called earlier.
     */
    private static BaseApplication instance;

    /**
     * The TextView fields are filled only through their setters and stay until a setter replaces
     * them; each update method null-checks before writing.
     */
    private static TextView tvActiveMine; //我的页面活跃度
    private static TextView tvActiveFreeTake;
    private static TextView tvActiveCat;

    private static TextView welfareScoreTv;
    private static TextView mineScoreTv;

    private static TextView freeTakeScoreTv;
    private static TextView courseDetailScoreTv;

    /**
     * Only stored and returned here; neither updateScore nor updateActive writes to it.
     */
    private static TextView rateTv;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step because initSDK and initTbs reach the context through this
        // field rather than through a parameter.
        instance = this;

        //sp
        SPUtils.initContext(this);

        //toast
        ToastUtil.initContext(this);

        KLog.init(false, "AppLog");

        // Runs before the HTTP and SDK setup, so anything those calls read from ConfigManager.app
        // or AdConfigManager.app already holds the value chosen here.
        initApp();
        new HttpConfig().initHttp();

        preInitSDK();

        initSDK();
    }

    /**
     * Static and public, so it can also be called after onCreate, but it depends on instance
     * already being set. Every step is skipped while SpFirst.isKnow() is false. When it runs,
     * NeverCrash gets identical main-thread and uncaught handlers: each logs the throwable to
     * UMCrash under the tag "UmengException" and posts it to Bugly as a caught exception. Debug
     * mode follows AdConfig.IS_DEBUG, and statistics are keyed by the device id.
     */
    public static void initSDK() {
        if (SpFirst.isKnow()) {

            //pre TbsSdk
            initTbs();

            //share
            UmSharePlug.getInstance().init(instance);

            //bugly
            BuglyPlug.getInstance().init(instance);

            //ad
            AdManage.getInstance().init(instance);

            //bug统计
            NeverCrash.getInstance()
                    .setDebugMode(AdConfig.IS_DEBUG)
                    .setMainCrashHandler((thread, throwable) -> {
                        //友盟+
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        //bugly
                        CrashReport.postCatchedException(throwable);
                    })
                    .setUncaughtCrashHandler((thread, throwable) -> {
                        //友盟+
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        //bugly
                        CrashReport.postCatchedException(throwable);
                    })
                    .register(instance);

            //统计
            StatisticsHelper.init(DeviceUtils.getDeviceId(instance));
        }
    }

    /**
     * 预初始化
     */
    private void preInitSDK() {
        //预加载 share
        UmSharePlug.getInstance().preInit(this);
    }

    private static void initTbs() {
        // Gives each process its own WebView data directory, named after the current process, so
        // processes do not share one directory.
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(getAppContext()));
        HashMap<String, Object> map = new HashMap<>();
        // Both options go into one map that is passed to initTbsSettings before initX5Environment,
        // so they apply when the environment starts.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        // A null callback means no one is notified when X5 initialization finishes or fails.
        QbSdk.initX5Environment(getAppContext(), null);
    }

    private void initApp() {
        String packageName = AppUtils.getPackageName(instance);
        // No default branch: for a package name that matches no case, both app fields keep their
        // previous values. Each case sets ConfigManager and AdConfigManager to the same APP
        // constant so the two stay in step.
        switch (packageName) {
            case "com.sw.app2":
                ConfigManager.app = APP.Cat;
                AdConfigManager.app = APP.Cat;
                break;
            case "com.sw.app4":
                ConfigManager.app = APP.V10Player;
                AdConfigManager.app = APP.V10Player;
                break;
            case "com.sw.app5":
                ConfigManager.app = APP.CallForHappy;
                AdConfigManager.app = APP.CallForHappy;
                break;
            case "com.sw.app72":
                ConfigManager.app = APP.WelfareDuck;
                AdConfigManager.app = APP.WelfareDuck;
                break;
            case "com.sw.app30":
                ConfigManager.app = APP.WelfareSauce;
                AdConfigManager.app = APP.WelfareSauce;
                break;
            case "com.sw.app59":
                ConfigManager.app = APP.FreeCollarSkin;
                AdConfigManager.app = APP.FreeCollarSkin;
                break;
        }
    }

    public static TextView getCourseDetailScoreTv() {
        return courseDetailScoreTv;
    }

    public static void setCourseDetailScoreTv(TextView courseDetailScoreTv) {
        BaseApplication.courseDetailScoreTv = courseDetailScoreTv;
    }

    public static TextView getFreeTakeScoreTv() {
        return freeTakeScoreTv;
    }

    public static void setFreeTakeScoreTv(TextView freeTakeScoreTv) {
        BaseApplication.freeTakeScoreTv = freeTakeScoreTv;
    }

    public static TextView getWelfareScoreTv() {
        return welfareScoreTv;
    }

    public static void setWelfareScoreTv(TextView welfareScoreTv) {
        BaseApplication.welfareScoreTv = welfareScoreTv;
    }

    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static void setMineScoreTv(TextView mineScoreTv) {
        BaseApplication.mineScoreTv = mineScoreTv;
    }

    /**
     * Asks ScoreManager for the score string again for each non-null view, so each registered view
     * shows the value current at the moment it is written.
     */
    public static void updateScore() {
        if (getMineScoreTv() != null) {
            getMineScoreTv().setText(ScoreManager.getInstance().getScoreStr());
        }

        if (getWelfareScoreTv() != null) {
            getWelfareScoreTv().setText(ScoreManager.getInstance().getScoreStr());
        }

        if (getFreeTakeScoreTv() != null) {
            getFreeTakeScoreTv().setText(ScoreManager.getInstance().getScoreStr());
        }

        if (getCourseDetailScoreTv() != null) {
            getCourseDetailScoreTv().setText(ScoreManager.getInstance().getScoreStr());
        }
    }

    /**
     * Same pattern as updateScore, but shows the active count as plain decimal text; an active
     * value of 12 becomes "12".
     */
    public static void updateActive() {
        if (getTvActiveMine() != null) {
            getTvActiveMine().setText(String.valueOf(ScoreManager.getInstance().getActive()));
        }

        if (getTvActiveFreeTake() != null) {
            getTvActiveFreeTake().setText(String.valueOf(ScoreManager.getInstance().getActive()));
        }

        if (getTvActiveCat() != null) {
            getTvActiveCat().setText(String.valueOf(ScoreManager.getInstance().getActive()));
        }
    }

    public static TextView getTvActiveMine() {
        return tvActiveMine;
    }

    public static void setTvActiveMine(TextView tvActiveMine) {
        BaseApplication.tvActiveMine = tvActiveMine;
    }

    public static TextView getTvActiveFreeTake() {
        return tvActiveFreeTake;
    }

    public static void setTvActiveFreeTake(TextView tvActiveFreeTake) {
        BaseApplication.tvActiveFreeTake = tvActiveFreeTake;
    }

    public static TextView getTvActiveCat() {
        return tvActiveCat;
    }

    public static void setTvActiveCat(TextView tvActiveCat) {
        BaseApplication.tvActiveCat = tvActiveCat;
    }

    public static TextView getRateTv() {
        return rateTv;
    }

    public static void setRateTv(TextView rateTv) {
        BaseApplication.rateTv = rateTv;
    }
}
