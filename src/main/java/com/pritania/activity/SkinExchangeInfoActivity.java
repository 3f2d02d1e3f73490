package com.pritania.activity;

import android.content.Context;
import android.content.Intent;

import com.pritania.entity.Product;

/**
 * Exchange form of a skin (virtual) product: the game-account form of ExchangeInfoActivity.
 */
public class SkinExchangeInfoActivity extends ExchangeInfoActivity {

    public static void start(Context context, int type, Product product, String remark) {
        context.startActivity(new Intent(context, SkinExchangeInfoActivity.class)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PRODUCT, product));
    }
}
