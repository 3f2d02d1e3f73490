// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): "decodes" at once, answering onComplete on the main looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

public class SVGAParser {
    public SVGAParser(Context context) {
    }

    /**
     * Never opens the asset; even a missing name completes, never reaching onError.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onComplete(new SVGAVideoEntity());
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }
}
