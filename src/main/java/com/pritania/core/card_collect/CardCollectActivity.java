package com.pritania.core.card_collect;

/**
 * The card-collect screen under the name the newer pages use.
 */
public class CardCollectActivity extends com.pritania.activity.CardCollectActivity {
}
