package com.sw.basiclib.entity;

/**
 * One self-loaded reward ad slot of the init config: its position id and the seconds counted since
 * it was last loaded.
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
