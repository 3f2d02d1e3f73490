/*
 * Hosts CardCollectFragment in the layout's fl_container and adds nothing else.
 */
package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.CardCollectFragment;

/**
 * Shows the card-collect page on its own screen.
 */
public class CardCollectActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_card_collect;
    }

    @Override
    protected void initLayout() {
        // replace puts a new fragment instance in the container each time initLayout runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, CardCollectFragment.newInstance())
                .commit();
    }
}
