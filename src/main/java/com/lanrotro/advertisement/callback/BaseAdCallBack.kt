package com.lanrotro.advertisement.callback

/**
 * Callback of an ad that only shows itself (banner).
 */
interface BaseAdCallBack
