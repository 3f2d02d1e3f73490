package com.pritania.config;

import com.lanrotro.advertisement.config.APP;
import com.pritania.R;
import com.pritania.http.HttpConfig;

/**
 * Per-app identity: the ids of the app on its own backend and the keys of the third-party services.
 */
public class ConfigManager {
    public static APP app = APP.Cat;

    private final String adId;
    private final String platformId;
    private final boolean isSkin;

    private ConfigManager(String adId, String platformId, boolean isSkin) {
        this.adId = adId;
        this.platformId = platformId;
        this.isSkin = isSkin;
    }

    public static ConfigManager getInstance() {
        switch (app) {
            case V10Player: return new ConfigManager("4", "2", true);
            case CallForHappy: return new ConfigManager("5", "3", true);
            case WelfareSauce: return new ConfigManager("30", "4", false);
            case FreeCollarSkin: return new ConfigManager("59", "5", true);
            case WelfareDuck: return new ConfigManager("72", "7", false);
            case PiPiWorld: return new ConfigManager("150", "8", true);
            case YellowEntityTest: return new ConfigManager("72", "7", false);
            case SpendMoneyBecomeRichestMan: return new ConfigManager("155", "9", false);
            default: return new ConfigManager("2", "1", false);
        }
    }

    /** The app's id on the ad/config backend. */
    public String getAD_ID() {
        return adId;
    }

    /** The app's id on the business backend. */
    public String getPLATFORM_ID() {
        return platformId;
    }

    /** Skin edition (virtual goods) rather than physical goods. */
    public boolean getIS_SKIN() {
        return isSkin;
    }

    public String getBUGLY_ID() {
        return "YOUR_BUGLY_ID_" + adId;
    }

    public String getUMENG_ID() {
        return "YOUR_UMENG_ID_" + adId;
    }

    public String getWECHAT_APP_ID() {
        return "YOUR_WECHAT_APP_ID_" + adId;
    }

    public String getWECHAT_APP_SECRET() {
        return "YOUR_WECHAT_APP_SECRET_" + adId;
    }

    public String getQQ_APP_ID() {
        return "YOUR_QQ_APP_ID_" + adId;
    }

    public String getQQ_APP_KEY() {
        return "YOUR_QQ_APP_KEY_" + adId;
    }

    public int getSHARE_PIC_RES_ID() {
        return R.mipmap.ic_share_pic;
    }

    /** Download page put into share texts. */
    public String getSHARE_URL() {
        return HttpConfig.BASE_URL + "app/download?appId=" + adId;
    }
}
