/*
 * Lets a caller know when a splash ad has been dismissed.
 */
package com.lanrotro.advertisement.callback

interface SplashAdCallBack {

    fun onAdDismissed()
}
