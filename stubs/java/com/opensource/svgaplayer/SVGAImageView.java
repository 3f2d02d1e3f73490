// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): a plain ImageView; a finite play reports onFinished on the main looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private final Runnable finish = () -> {
        if (callback != null) callback.onFinished();
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setFillMode(FillMode fillMode) {
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Plays nothing: with loops above zero it just posts onFinished, and zero, endless in the real
     * view, never finishes.
     */
    public void startAnimation() {
        handler.removeCallbacks(finish);
        if (loops > 0) handler.post(finish);
    }

    public enum FillMode {
        Backward, Forward
    }
}
