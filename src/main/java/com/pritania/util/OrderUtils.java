/*
 * Makes random digit strings from a SecureRandom.
 */
package com.pritania.util;

import java.security.SecureRandom;

public class OrderUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An order code of length digits. */
    public static String getCode(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Adds one digit 0-9 per step, so leading zeros can occur; a length of 0 or less gives
            // "".
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
