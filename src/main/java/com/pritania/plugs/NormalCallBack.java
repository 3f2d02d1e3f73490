package com.pritania.plugs;

/**
 * A result without data. Callers hear it in one of three shapes (a text result, a plain done, a
 * boolean), each overriding only the methods of its shape.
 */
public interface NormalCallBack {
    default void onCallBack(String result) {
    }

    default void onCallBack(boolean result) {
    }

    default void onCall() {
    }

    default void onError() {
    }

    default void onError(String msg) {
    }
}
