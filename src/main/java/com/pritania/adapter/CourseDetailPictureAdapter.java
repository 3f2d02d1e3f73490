package com.pritania.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.util.ImageUtils;

/**
 * The detail pictures of a course or product, one image url a row.
 */
public class CourseDetailPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseDetailPictureAdapter() {
        super(R.layout.item_course_detail_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageUtils.loadImg(holder.getView(R.id.iv_picture), item);
    }
}
