/*
 * start passes earlier wish text in the intent, and initLayout puts it into the edit box. Submit
 * rejects blank input. A non-blank wish only records today's wish through
 * SpWishList.addTodayWish(true), then the screen closes; the typed text itself is not stored or
 * sent here.
 */
package com.pritania.core.wish_list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.wish_list.SpWishList;
import com.pritania.util.ToastUtil;

/**
 * Today's wish; once made, its coin reward waits for the Mine page.
 */
public class EditWishActivity extends BaseActivity {
    private static final String KEY_WISH = "key_wish";

    public static void start(Context context, String wish) {
        context.startActivity(new Intent(context, EditWishActivity.class).putExtra(KEY_WISH, wish));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_wish;
    }

    @Override
    protected void initLayout() {
        initToolBar("许愿池", "", null);
        EditText etWish = findViewById(R.id.et_wish);
        etWish.setText(getIntent().getStringExtra(KEY_WISH));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimming makes a wish of only spaces count as empty.
            if (TextUtils.isEmpty(etWish.getText().toString().trim())) {
                ToastUtil.show("请写下你的心愿");
                return;
            }
            SpWishList.addTodayWish(true);
            ToastUtil.show("许愿成功");
            finish();
        });
    }
}
