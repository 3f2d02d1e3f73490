package com.pritania.util;

public class DesensitizationUtils {
    /** Keeps the first and the last character and masks the rest: "12345678" gives "1******8", "ab" gives "a*". */
    public static String getShowName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        StringBuilder builder = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            builder.append('*');
        }
        return builder.append(name.charAt(name.length() - 1)).toString();
    }
}
