/*
 * Wraps a list of VideoBean, which the getter returns directly, or null if it was never assigned.
 */
package com.pritania.entity;

import java.util.List;

public class VideoWrapperBean {
    private List<VideoBean> video;

    public List<VideoBean> getVideo() {
        return video;
    }
}
