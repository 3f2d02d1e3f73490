/*
 * Generic listener: a typed result on success, or a bare error.
 */
package com.pritania.plugs;

public interface CommonCallBack<T> {
    void onCallBack(T t);

    void onError();
}
