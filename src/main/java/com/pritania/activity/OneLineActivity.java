package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * The one-line entry of the Mine banners.
 */
public class OneLineActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initLayout() {
        initToolBar("一笔画", "", null);
    }
}
