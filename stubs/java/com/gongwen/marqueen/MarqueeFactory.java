// Stand-in for gongwen marqueen (com.gongwen.marqueen.MarqueeFactory): turns each data item into a marquee view.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> datas;
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /**
     * Unlike the library, this does not refresh a MarqueeView already showing this factory.
     */
    public void setData(List<E> datas) {
        this.datas = datas;
        views.clear();
        if (datas != null) for (E data : datas) views.add(generateMarqueeItemView(data));
    }

    public List<T> getMarqueeViews() {
        return views;
    }
}
