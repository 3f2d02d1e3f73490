/*
 * Builds a request signature from a parameter map by joining its entries in a fixed order and
 * hashing the result with MD5.
 */
package com.pritania.util.analysis;

import java.util.Map;
import java.util.TreeMap;

public class Signature {
    /** MD5 of the parameters as "k1=v1&k2=v2", keys in sorted order. */
    public static String getSignature(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, so the caller's map order does not
        // matter: {b=2, a=1} becomes "a=1&b=2". Null values print as "null".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5.getMd5(builder.toString());
    }
}
