/*
 * Random user-id generator.
 */
package com.pritania.util;

import java.util.Random;

public class CommonUtil {
    private static final Random RANDOM = new Random();

    /** A random 8-digit user id. */
    public static String genUid() {
        // 10000000 plus 0..89999999 gives 10000000..99999999, so the id always has eight digits.
        return String.valueOf(10000000 + RANDOM.nextInt(90000000));
    }
}
