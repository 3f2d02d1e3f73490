package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * The quiz entry of the Mine banners.
 */
public class AnswerActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initLayout() {
        initToolBar("答题", "", null);
    }
}
