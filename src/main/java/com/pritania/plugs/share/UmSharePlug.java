/*
 * Wraps the Umeng SDK for startup and sharing. preInit and init register the app key and channel,
 * and init adds the WeChat and QQ credentials and file providers. The two share overloads open a
 * share board for text or for the configured picture. shareQQImage sends that picture straight to
 * QQ. The listener from the latest share call is kept in a field so that shareQQImage, which
 * UmShareListener calls for retries, reports back to it. onActivityResult passes activity results
 * on to UMShareAPI.
 */
package com.pritania.plugs.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pritania.config.ConfigManager;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.util.AppUtils;
import com.lanrotro.advertisement.config.AdConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UmSharePlug {

    private static volatile UmSharePlug _instance;

    /**
     * Set by either share overload and null until one has run; shareQQImage passes it as its
     * callback as it is.
     */
    private UmShareListener mUmShareListener;

    private String mUrl;
    private String mContent;
    private String mSubContent;

    private UmSharePlug() {
    }

    public static UmSharePlug getInstance() {
        if (_instance == null) {
            synchronized (UmSharePlug.class) {
                if (_instance == null) {
                    _instance = new UmSharePlug();
                }
            }
        }
        return _instance;
    }

    public void share(Context context, String url, String content, String subContent, UmShareListener shareListener) {
        this.mUrl = url;
        this.mContent = content;
        this.mSubContent = subContent;
        this.mUmShareListener = shareListener;
        // The text board offers QZone, WeChat, WeChat Moments and QQ; the Activity cast requires
        // an Activity context.
        new ShareAction(((Activity) context)).
                        withText(content).
                        setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ).setCallback(shareListener).
                        open();
    }

    public void share(Context context, UmShareListener shareListener) {
        UMImage image = new UMImage(context, ConfigManager.getInstance().getSHARE_PIC_RES_ID());//本地图片
        mUmShareListener = shareListener;
        // With AdConfig.OPEN_AD set, the picture board offers all four platforms; otherwise it
        // offers only WeChat and WeChat Moments.
        if (AdConfig.OPEN_AD) {
            new ShareAction(((Activity) context)).
                    withMedia(image).
                            setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.QQ).setCallback(shareListener).
                            open();
        } else {
            new ShareAction(((Activity) context)).
                    withMedia(image).
                            setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).
                            open();
        }


    }


    public void init(Context context) {
        UMConfigure.init(context, ConfigManager.getInstance().getUMENG_ID(), ChannelPlug.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(ConfigManager.getInstance().getWECHAT_APP_ID(),
                ConfigManager.getInstance().getWECHAT_APP_SECRET());

        // Both platforms get the authority "<package name>.fileprovider", which must match a
        // FileProvider declared for the app.
        PlatformConfig.setWXFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        PlatformConfig.setQQZone(ConfigManager.getInstance().getQQ_APP_ID(),
                ConfigManager.getInstance().getQQ_APP_KEY());
        PlatformConfig.setQQFileProvider(AppUtils.getPackageName(context) + ".fileprovider");
        // 友盟统计页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }


    /**
     * Registers only the key and channel, for use ahead of the full init.
     */
    public void preInit(Context context) {
        UMConfigure.preInit(context, ConfigManager.getInstance().getUMENG_ID(), ChannelPlug.getChannel(context));
    }

    /**
     * Shares the configured picture to QQ without a board. If no share overload has run yet, the
     * callback passed is null.
     */
    public void shareQQImage(Context context) {
        UMImage image = new UMImage(context, ConfigManager.getInstance().getSHARE_PIC_RES_ID());//本地图片
        new ShareAction(((Activity) context)).
                withMedia(image).
                setPlatform(SHARE_MEDIA.QQ).
                setCallback(mUmShareListener).
                share();
    }

    /**
     * Static, so a host activity can forward its result without going through the singleton.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
