package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.pritania.R;
import com.pritania.entity.KnifePeopleBean;

/**
 * Recent bargain helpers, one line each, for the marquee.
 */
public class KnifeMarqueeAdapter extends MarqueeFactory<TextView, KnifePeopleBean.UsersBean> {
    public KnifeMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(KnifePeopleBean.UsersBean data) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_knife_marquee, null);
        textView.setText(data.getContent());
        return textView;
    }
}
