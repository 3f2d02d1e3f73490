package com.pritania.plugs;

/**
 * The ad kinds, with the code the backend records them under.
 */
public enum AdvertisementEnum {
    SPLASH(1), REWARD_VIDEO(2), INSERT(3), BANNER(4), INFO_FLOW(5);

    private final int value;

    AdvertisementEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
