// Stand-in for youth banner 1.4 (com.youth.banner.Transformer): the page transformers callers name.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Only Tablet is offered, where the real class names many transformers.
 */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;

    public static class TabletTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(-30f * Math.max(-1f, Math.min(1f, position)));
        }
    }
}
