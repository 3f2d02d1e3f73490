package com.lanrotro.umeng

import android.content.Context

/**
 * The device's OAID. It needs the MSA SDK, which this app does not ship, so there is none ("").
 */
object OaidHelper {

    @JvmStatic
    fun getOaid(context: Context?): String = ""
}
