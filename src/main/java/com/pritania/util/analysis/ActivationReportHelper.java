/*
 * Sends a one-time activation report for attribution. reportActivation lets through only two
 * channel names or the APP.Cat configuration, then checks and sets a persisted reported flag.
 * report then gathers device identifiers into a map, signs it and posts it. The flag is set before
 * the request is made, so a report is attempted at most once per stored flag even if the request
 * fails.
 */
package com.pritania.util.analysis;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.umeng.OaidHelper;
import com.pritania.config.ConfigManager;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.UuidHelper;
import com.pritania.util.log.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivationReportHelper {


    public static void reportActivation(Context context) {
        String ch = ChannelHelper.getChannel(context);
        if(!TextUtils.equals("kuaishou", ch) && !TextUtils.equals("bytedance", ch) && ConfigManager.app != APP.Cat)
            return;

        if(SpAnalysisAd.isReport())
            return;

        SpAnalysisAd.saveReport(true);

        // The return value is discarded; report calls getOaid again to get the value it sends.
        OaidHelper.getOaid(context);

        report(context);
    }

    private static void report(Context context){

        Map<String,Object> params = new HashMap<String,Object>();
        try {
            // Optional identifiers are added only when non-empty, and the IMEI, Android ID and
            // OAID each also get an MD5 copy; the IMEI and Android ID reads have their own try
            // blocks, so a failure there drops only that field.
            params.put("unique_id", DeviceUtils.getDeviceId(context));
            try{
                String imei = UuidHelper.getIMEI(context);
                if(!TextUtils.isEmpty(imei)) {
                    params.put("imei", imei);
                    params.put("imei_md5", MD5.getMd5(imei));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            String mac = UuidHelper.getLocalMac();
            if(!TextUtils.isEmpty(mac)) {
                params.put("mac", mac);
            }
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if(!TextUtils.isEmpty(android_id)) {
                    params.put("android_id", android_id);
                    params.put("android_id_md5", MD5.getMd5(android_id));
                }
            }catch(Exception e){e.printStackTrace();}
            String oaid = OaidHelper.getOaid(context);
            if(!TextUtils.isEmpty(oaid)) {
                params.put("oaid", oaid);
                params.put("oaid_md5", MD5.getMd5(oaid));
            }
            params.put("device_brand", android.os.Build.BRAND);
            params.put("model", android.os.Build.MODEL);
            params.put("time_ts", System.currentTimeMillis());

            String url = "https://www.csjplatform.com/growth_dispatcher/api/attribution_callback_self_built/YOUR_CALLBACK_ID/android?pg_site_id=YOUR_SITE_ID&signature=";

            // The signature is computed from params as built so far, so every field must be in the
            // map before this line; a field added afterwards would be sent without being covered
            // by the signature.
            url += Signature.getSignature(params);

            // Both callbacks are empty, so the server's reply and any transport error are ignored.
            MyHttpUtil.postAnyParams(url, params).execute(new ClassCallBack<Object>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(Object response, int id) {
                }
            });
        }catch(Exception e){
            // Any other failure while building or sending the report only logs its message.
            KLog.e(e.getMessage());
        }

    }


}
