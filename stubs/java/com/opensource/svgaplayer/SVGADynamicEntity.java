// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGADynamicEntity): images and texts keyed by layer name.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, StaticLayout> texts = new HashMap<>();

    /**
     * Only stored; nothing draws these, unlike the real layer replacement.
     */
    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        texts.put(forKey, layoutText);
    }
}
