/*
 * Single-method listener that hands back any one result as an Object.
 */
package com.pritania.plugs;

public interface CallBack {
    void call(Object o);
}
