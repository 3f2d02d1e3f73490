/*
 * Stores a single score in preferences as text under one key and reads it back as a double, with 0
 * when it is missing or cannot be parsed. The formatting helpers turn a double into a float or a
 * string without trailing zeros for display.
 */
package com.pritania.cache.score;

import com.pritania.util.SPUtils;

import java.math.BigDecimal;

/**
 * 积分
 */
public class SpScore {
    private static final String SCORE = "server_score";


    /**
     * 保存积分
     */
    public static void saveScore(double score) {
        try {
            // The score is stored as a string, which is why getScore has to parse it back. A
            // failed write is only printed.
            SPUtils.put(SCORE, String.valueOf(score));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Double getScore() {
        double score = 0;
        try {
            // A missing key falls back to "0", which parses to 0.0. Text that cannot be parsed
            // also leaves score at 0.
            score = Double.parseDouble((String) SPUtils.get(SCORE, "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return score;
    }

    public static void clear() {
        SPUtils.remove(SCORE);
    }

    public static String getNoZeroScoreStr() {
        double score = getScore();
        BigDecimal bigDecimal = BigDecimal.valueOf(score);
        // BigDecimal.valueOf(100.0) is 100.0. Stripping the zeros gives 1E+2, and toPlainString
        // turns that into "100" rather than scientific notation. In the same way 12.50 becomes
        // "12.5".
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    public static float getNoZeroScore(double s) {
        BigDecimal bigDecimal = BigDecimal.valueOf(s);
        // Stripping zeros keeps the numeric value, so the result is s narrowed to float.
        return bigDecimal.stripTrailingZeros().floatValue();
    }

    public static String getNoZeroScoreStr(double s) {
        BigDecimal bigDecimal = BigDecimal.valueOf(s);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
}
