/*
 * Process-wide setup. onCreate stores the static instance, sets up storage, toasts, channel and
 * logging, chooses the app variant from the package name, then configures HTTP and the share
 * pre-init. Third-party SDKs start in initSDK only once SpFirst.isKnow() is true, and initSDK
 * stays public so it can run again later. Lifecycle callbacks are registered last. The class also
 * keeps static references to score and activity TextViews that screens register. updateScore and
 * updateActive write the stored values into whichever of those views are set.
 */
package com.pritania;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.lanrotro.advertisement.config.APP;
import com.pritania.util.log.KLog;
import com.pritania.util.ToastUtil;
import com.lanrotro.toast.style.BlackToastStyle;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.lanrotro.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.ConfigManager;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AppUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.NeverCrash;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.lanrotro.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.tt_active.RangersAppLogHelper;
import com.pritania.BaseApplication;
import com.sw.basiclib.cache.active.SpActive;
import com.pritania.cache.score.SpScore;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.pritania.util.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

public class MyApplication extends BaseApplication {
    /**
     * Filled in by screens through the setters. A null entry is skipped by updateScore and
     * updateActive.
     */
    private static TextView freeTakeScoreTv, welfareScoreTv, biddingDialogScoreTv, biddingScoreTv, mineScoreTv
            , newUserWelfareTv, tvActiveMine, tvActiveFreeTake, tvActiveCat, rateTv;

    /**
     * Assigned at the end of onCreate, so exitApp works only after that point.
     */
    private static MyActivityLifecycleCallbacks mActivityLifecycleHelper;

    /**
     * Set in onCreate. Until then getAppContext returns null.
     */
    private static MyApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    public static MyActivityLifecycleCallbacks getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    static {
        // Runs when the class loads, before onCreate, so every SmartRefreshLayout made later gets
        // this header: transparent primary, black accent, no last-refresh time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.black);//全局设置主题颜色
                return new ClassicsHeader(context).setEnableLastTime(false);//指定为经典Header
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first because initApp, initSDK and initTbs all read instance.
        instance = MyApplication.this;
        SPUtils.initContext(this);
        MMKV.initialize(instance);
        ToastUtil.init(this);
        ToastUtil.setStyle(new BlackToastStyle());
        ChannelHelper.init(this);
        KLog.init(false, "SILAS");
        // Sets the variant in ConfigManager and AdConfigManager before initSDK reads ids from
        // those same managers.
        initApp();

        new HttpConfig().initHttp();

        // Share pre-init runs on every launch. The full share init waits for the SpFirst.isKnow()
        // gate in initSDK.
        preInitSDK();
        initSDK();

        // Registered only after the SDKs are set up.
        mActivityLifecycleHelper = new MyActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
    }

    /**
     * 初始化SDK
     */
    public static void initSDK() {
        // When this is false, nothing below runs and the method returns at once.
        if (SpFirst.isKnow()) {
            initTbs();
            UmSharePlug.getInstance().init(instance);
            BuglyPlug.getInstance().init(instance);
            AdManage.getInstance().init(instance);
            RangersAppLogHelper.getInstance().init(instance, AdConfigManager.getInstance().getApplogAppID());
            //----------------------------异常处理-----------------------------
            NeverCrash.getInstance()
                    .setDebugMode(AdConfig.IS_DEBUG)
                    .setMainCrashHandler((thread, throwable) -> {
                        // Both crash handlers log the throwable as a custom crash log tagged
                        // "UmengException" and post it to CrashReport as a caught exception. Debug
                        // mode comes from AdConfig.IS_DEBUG.
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        CrashReport.postCatchedException(throwable);
                    })
                    .setUncaughtCrashHandler((thread, throwable) -> {
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        CrashReport.postCatchedException(throwable);
                    })
                    .register(instance);
            //----------------------------友盟统计-----------------------------
            StatisticsHelper.init(DeviceUtils.getDeviceId(instance));
            //----------------------------TopOn Gro-----------------------------
            SpInitConfig.initOpenTopOnByPosId(AdConfigManager.getInstance().getGroMoreAppId(), AdConfigManager.getInstance().getTopOnAppId());
            // Passes the ad id read from ConfigManager.
            AppStoreTfHelper.init(ConfigManager.getInstance().getAD_ID());
        }
    }

    private void preInitSDK() {
        /**
         * 预初始化友盟
         */
        UmSharePlug.getInstance().preInit(this);
    }

    private static void initTbs() {
        // Puts the current process name into the WebView data directory name, so separate
        // processes do not share one directory. This must happen before the environment is
        // initialised below.
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(getAppContext()));
        HashMap<String, Object> tbsSettings = new HashMap<>();
        // These loader settings must be handed to QbSdk before initX5Environment. The null
        // argument there means no init callback.
        tbsSettings.put("use_speedy_classloader", true);
        tbsSettings.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(tbsSettings);
        QbSdk.initX5Environment(getAppContext(), null);
    }

    private void initApp() {
        // Each case sets both managers to the same APP value so they stay in step. A package name
        // that matches no case leaves both fields as they were.
        switch (AppUtils.getPackageName(instance)) {
            case "com.sw.app30":
                ConfigManager.app = APP.WelfareSauce;
                AdConfigManager.app = APP.WelfareSauce;
                break;
            case "com.sw.app59":
                ConfigManager.app = APP.FreeCollarSkin;
                AdConfigManager.app = APP.FreeCollarSkin;
                break;
            case "com.sw.app72":
                ConfigManager.app = APP.WelfareDuck;
                AdConfigManager.app = APP.WelfareDuck;
                break;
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
            case "com.sw.app150":
                ConfigManager.app = APP.PiPiWorld;
                AdConfigManager.app = APP.PiPiWorld;
                break;
            case "com.sw.app155":
                ConfigManager.app = APP.SpendMoneyBecomeRichestMan;
                AdConfigManager.app = APP.SpendMoneyBecomeRichestMan;
                break;
        }
    }

    /**
     * Getter and setter pairs for the registered views. Passing null unregisters a view, so later
     * updates skip it.
     */
    public static TextView getFreeTakeScoreTv() {
        return freeTakeScoreTv;
    }

    public static void setFreeTakeScoreTv(TextView freeTakeScoreTv) {
        MyApplication.freeTakeScoreTv = freeTakeScoreTv;
    }

    public static TextView getWelfareScoreTv() {
        return welfareScoreTv;
    }

    public static void setWelfareScoreTv(TextView welfareScoreTv) {
        MyApplication.welfareScoreTv = welfareScoreTv;
    }

    public static TextView getBiddingDialogScoreTv() {
        return biddingDialogScoreTv;
    }

    public static void setBiddingDialogScoreTv(TextView biddingDialogScoreTv) {
        MyApplication.biddingDialogScoreTv = biddingDialogScoreTv;
    }


    public static TextView getBiddingScoreTv() {
        return biddingScoreTv;
    }

    public static void setBiddingScoreTv(TextView biddingScoreTv) {
        MyApplication.biddingScoreTv = biddingScoreTv;
    }


    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static void setMineScoreTv(TextView mineScoreTv) {
        MyApplication.mineScoreTv = mineScoreTv;
    }

    /**
     * Writes SpScore.getNoZeroScoreStr() into each of the five score views that is set. Since it
     * calls setText, it belongs on the UI thread.
     */
    public static void updateScore() {
        TextView minetv = getMineScoreTv();
        if (null != minetv) {
            minetv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView welfaretv = getWelfareScoreTv();
        if (null != welfaretv) {
            welfaretv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView freeTaketv = getFreeTakeScoreTv();
        if (null != freeTaketv) {
            freeTaketv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView biddingDialogtv = getBiddingDialogScoreTv();
        if (null != biddingDialogtv) {
            biddingDialogtv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView biddingtv = getBiddingScoreTv();
        if (null != biddingtv) {
            biddingtv.setText(SpScore.getNoZeroScoreStr());
        }
    }

    /**
     * Writes the stored activity count, converted with String.valueOf, into each of the three
     * activity views that is set. For example, a count of 12 shows as "12".
     */
    public static void updateActive() {
        TextView minetv = getTvActiveMine();
        if (null != minetv) {
            minetv.setText(String.valueOf(SpActive.getActive()));
        }
        TextView freeTaketv = getTvActiveFreeTake();
        if (null != freeTaketv) {
            freeTaketv.setText(String.valueOf(SpActive.getActive()));
        }
        TextView cattv = getTvActiveCat();
        if (null != cattv) {
            cattv.setText(String.valueOf(SpActive.getActive()));
        }
    }

    public static TextView getTvActiveMine() {
        return tvActiveMine;
    }

    public static void setTvActiveMine(TextView tvActiveMine) {
        MyApplication.tvActiveMine = tvActiveMine;
    }

    public static TextView getTvActiveFreeTake() {
        return tvActiveFreeTake;
    }

    public static void setTvActiveFreeTake(TextView tvActiveFreeTake) {
        MyApplication.tvActiveFreeTake = tvActiveFreeTake;
    }

    public static TextView getTvActiveCat() {
        return tvActiveCat;
    }

    public static void setTvActiveCat(TextView tvActiveCat) {
        MyApplication.tvActiveCat = tvActiveCat;
    }

    /**
     * Hands off to the lifecycle helper, which must already exist from onCreate.
     */
    public static void exitApp() {
        mActivityLifecycleHelper.exitApp();
    }
}
