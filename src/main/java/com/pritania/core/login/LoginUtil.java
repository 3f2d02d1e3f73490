package com.pritania.core.login;

import android.content.Context;

import com.lanrotro.advertisement.utils.ChannelHelper;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginUtil {

    /**
     * Parameters of app/appLogin: the platform id is the account key (wxId), name and icon fill a new
     * user's profile.
     */
    public static Map<String, String> getLoginParameter(ThreePlatformUserInfoEntity entity, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("wxId", entity.getId());
        params.put("name", entity.getName());
        params.put("imgUrl", entity.getIconUrl());
        params.put("type", entity.getLoginPlatform().name());
        params.put("deviceId", DeviceUtils.getDeviceId(context));
        params.put("channel", ChannelHelper.getChannel(context));
        return params;
    }
}
