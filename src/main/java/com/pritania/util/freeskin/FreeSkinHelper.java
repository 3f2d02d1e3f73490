package com.pritania.util.freeskin;

import com.pritania.config.ConfigManager;

public class FreeSkinHelper {
    /** The free-skin clock-in entry exists only in the skin edition. */
    public static boolean isShow() {
        return ConfigManager.getInstance().getIS_SKIN();
    }
}
