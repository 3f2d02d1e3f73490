/*
 * Turns each bargain-helper entry into its own marquee view. The row layout is inflated fresh for
 * every item and filled with a rounded avatar loaded from the image url and with the entry's text.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.pritania.R;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.util.ImageUtils;

/**
 * Recent bargain helpers, one line each (avatar and text), for the marquee.
 */
public class KnifeMarqueeAdapter extends MarqueeFactory<View, KnifePeopleBean.UsersBean> {
    public KnifeMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View generateMarqueeItemView(KnifePeopleBean.UsersBean data) {
        // Inflated without a parent, so the layout's root layout attributes are not applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_knife_marquee, null);
        ImageUtils.loadRoundHead(view.findViewById(R.id.iv_head), data.getImgUrl());
        ((TextView) view.findViewById(R.id.tv_content)).setText(data.getContent());
        return view;
    }
}
