package com.sw.basiclib.entity;

/**
 * One ad position that is loaded again every time its tick count reaches the configured cache time.
 */
public class DiyAutoRewardBean {
    public String posId;
    private int cacheTime;

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }
}
