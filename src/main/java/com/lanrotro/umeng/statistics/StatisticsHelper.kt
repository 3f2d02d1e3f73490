package com.lanrotro.umeng.statistics

/**
 * Statistics of this install, keyed by the device id given at start-up.
 */
object StatisticsHelper {

    @JvmStatic
    var deviceId: String? = null
        private set

    @JvmStatic
    fun init(deviceId: String?) {
        this.deviceId = deviceId
    }
}
