package com.pritania.util;

import com.pritania.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {
    /** The text of an asset file, or "" if it cannot be read. */
    public static String getJson(String fileName) {
        try (InputStream in = BaseApplication.getAppContext().getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
