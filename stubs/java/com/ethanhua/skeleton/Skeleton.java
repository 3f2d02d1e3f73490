// Stand-in for skeleton (com.ethanhua.skeleton.Skeleton): entry point of the placeholder screens.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
