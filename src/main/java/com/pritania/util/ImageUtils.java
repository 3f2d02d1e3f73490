/*
 * Loads images into ImageViews with Glide in several shapes: centre-cropped, thumbnail-first,
 * resized, rounded-corner, circular, and circular with a default-icon placeholder. Each string
 * overload except the resizing one first compares the URL with one fixed default-head address. On
 * a match it calls its resource-ID twin with R.mipmap.ic_default_icon, so that address is never
 * fetched. Every method except the two loadCornersImage overloads catches exceptions raised while
 * the request is built and only prints them.
 */
package com.pritania.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pritania.R;

public class ImageUtils {

    /**
     * 加载中心图片
     */
    public static void loadImgByUrl(ImageView iv, String url) {
        // TextUtils.equals is null-safe: a null url simply fails the match and goes on to Glide.
        if (TextUtils.equals(url, "http://www.img-host.example/static/head/head.png")) {
            loadImgByUrl(iv, R.mipmap.ic_default_icon);
            return;
        }
        // The catch covers only failures while the request is built, such as Glide.with rejecting
        // a destroyed activity's context. Load errors arrive later and are not thrown here.
        try {
            Glide.with(iv.getContext())
                    .load(url)
                    .centerCrop()
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource counterpart, reached directly or through the default-head fallback above.
     */
    public static void loadImgByUrl(ImageView iv, int resId) {
        try {
            Glide.with(iv.getContext())
                    .load(resId)
                    .centerCrop()
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImg(ImageView iv, String url) {
        if (TextUtils.equals(url, "http://www.img-host.example/static/head/head.png")) {
            loadImg(iv, R.mipmap.ic_default_icon);
            return;
        }
        try {
            // thumbnail(0.3f) first shows a version at 30% of the target size while the full image
            // loads.
            Glide.with(iv.getContext())
                    .load(url)
                    .thumbnail(0.3f)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImg(ImageView iv, int resId) {
        try {
            Glide.with(iv.getContext())
                    .load(resId)
                    .thumbnail(0.3f)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImg(ImageView iv, String url, int width, int height) {
        try {
            // override makes Glide decode at width×height, for example 200×200, instead of the
            // view's size. AUTOMATIC leaves the choice of what to keep on disk to Glide.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(width, height);
            Glide.with(iv.getContext())
                    .load(url).apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     */
    public static void loadCornersImage(ImageView iv, String url, int radius) {
        if (TextUtils.equals(url, "http://www.img-host.example/static/head/head.png")) {
            loadCornersImage(iv, R.mipmap.ic_default_icon, radius);
            return;
        }
        // With no try/catch here, an exception from Glide.with reaches the caller. The corner
        // rounding is done by GlideRoundTransform with the given radius.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(radius));

        Glide.with(iv.getContext())
                .load(url).apply(options).thumbnail(0.3f)
                .into(iv);
    }

    /**
     * Resource counterpart, used for the default-head fallback with the same radius.
     */
    public static void loadCornersImage(ImageView iv, int resId, int radius) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(radius));

        Glide.with(iv.getContext())
                .load(resId).apply(options).thumbnail(0.3f)
                .into(iv);
    }

    /**
     * 加载圆形图片
     */
    public static void loadRound(ImageView iv, String url) {
        if (TextUtils.equals(url, "http://www.img-host.example/static/head/head.png")) {
            loadRound(iv, R.mipmap.ic_default_icon);
            return;
        }
        try {
            // CircleCrop cuts the largest centred circle from the image.
            Glide.with(iv.getContext())
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRound(ImageView iv, int resId) {
        try {
            Glide.with(iv.getContext())
                    .load(resId)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形头像图片
     */
    public static void loadRoundHead(ImageView iv, String url) {
        if (TextUtils.equals(url, "http://www.img-host.example/static/head/head.png")) {
            loadRoundHead(iv, R.mipmap.ic_default_icon);
            return;
        }
        try {
            // Unlike loadRound, the default icon is also shown while loading and when the load
            // fails.
            Glide.with(iv.getContext())
                    .load(url)
                    .placeholder(R.mipmap.ic_default_icon)
                    .error(R.mipmap.ic_default_icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundHead(ImageView iv, int resId) {
        try {
            Glide.with(iv.getContext())
                    .load(resId)
                    .placeholder(R.mipmap.ic_default_icon)
                    .error(R.mipmap.ic_default_icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
