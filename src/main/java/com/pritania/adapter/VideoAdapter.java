/*
 * Binds each `VideoBean` to a `JzvdStd` player. It sets the video URL with an empty player title,
 * shows the title in a separate text view, and loads the poster into the player's own poster image
 * view.
 */
package com.pritania.adapter;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.VideoBean;
import com.pritania.util.ImageUtils;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.fragment_video_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        JzvdStd myVideo = holder.getView(R.id.myVideo);
        myVideo.setUp(item.getToUrl(), "");
        holder.setText(R.id.tvVideoTitle, item.getTitle());
        ImageUtils.loadImgByUrl(myVideo.posterImageView, item.getImgurl());
        // This replaces the start button's click listener with one that forwards each click to the
        // player's `onClick`.
        myVideo.startButton.setOnClickListener(v -> {
            myVideo.onClick(v);
        });
    }
}
