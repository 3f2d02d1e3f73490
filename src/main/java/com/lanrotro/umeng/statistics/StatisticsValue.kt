/*
 * Holds string keys for statistics events as compile-time constants, grouped loosely by feature:
 * keep-alive ads, ranking, exchange, check-in and the game list. Because each is a const val
 * inside an object, the string is inlined wherever it is used. Changing a value therefore renames
 * the recorded event at every call site after recompiling, while the Kotlin name stays the same.
 * Nothing here checks that values are unique, so a new key must not reuse an existing string.
 */
package com.lanrotro.umeng.statistics

object StatisticsValue {

    const val GET_STRATEGY = "get_strategy"

    const val AD_REWARD = "ad_reward"

    // 打开分享页
    const val OPEN_SHARE_PAGE = "open_share_page"

    const val INDEX_FLOAT_SHOW_GO_DRAW = "index_float_show_go_draw"

    const val INDEX_FLOAT_SHOW_DRAW_FRAGMENT = "index_float_show_draw_fragment"

    /**
     * The value leaves out the word show that the constant name contains, so the key cannot be
     * rebuilt from the name; the next constant does the same.
     */
    const val CLICK_INDEX_FLOAT_SHOW_GO_DRAW = "click_index_float_go_draw"

    const val CLICK_INDEX_FLOAT_SHOW_DRAW_FRAGMENT = "click_index_float_draw_fragment"

    // 进入保活
    const val ENTER_KEEP_ALIVE = "enter_keep_alive"

    // 保活插屏广告展示
    const val INSERT_AD_SHOW_KEEP_ALIVE = "insert_ad_show_keep_alive"

    // 保活插屏广告关闭
    const val INSERT_AD_CLOSE_KEEP_ALIVE = "insert_ad_close_keep_alive"

    // 保活插屏广告加载错误
    const val INSERT_AD_ERROR_KEEP_ALIVE = "insert_ad_error_keep_alive"

    // 保活插屏广告播放完成
    const val INSERT_AD_COMPLETE_KEEP_ALIVE = "insert_ad_complete_keep_alive"

    // 保活激励广告展示
    const val REWARD_AD_SHOW_KEEP_ALIVE = "reward_ad_show_keep_alive"

    // 保活激励广告关闭
    const val REWARD_AD_CLOSE_KEEP_ALIVE = "reward_ad_close_keep_alive"

    // 保活激励广告加载错误
    const val REWARD_AD_ERROR_KEEP_ALIVE = "reward_ad_error_keep_alive"

    // 保活激励广告播放完成
    const val REWARD_AD_COMPLETE_KEEP_ALIVE = "reward_ad_complete_keep_alive"

    // 点击搜索功能
    const val SEARCH = "search"

    // 进入排行榜
    const val ENTER_RANKING = "enter_ranking"

    /**
     * Ranking-related keys start here; each embeds its condition, such as a luck draw or one
     * reward video, directly in the string rather than as a parameter.
     */
    const val ENTER_RANKING_FRAGMENT_DRAW = "enter_ranking_fragment_draw"

    const val RANKING_FRAGMENT_DRAW = "ranking_fragment_draw"

    const val ENTER_RANKING_LUCK_DRAW_CAN_OPEN_NEXT_RANKING = "enter_ranking_luck_draw_can_open_next_ranking"

    const val RANKING_WATCH_REWARD_VIDEO_ONCE = "ranking_watch_reward_video_once"

    /**
     * The number 20 is literal text in both name and value, not a configurable threshold.
     */
    const val RANKING_20_SEND_SKIN = "ranking_20_send_skin"

    const val ENTER_EXCHANGE_SUCCESS_DIALOG = "enter_exchange_success_dialog"

    const val EXCHANGE_GOODS_ZERO_BIDDING = "exchange_goods_zero_bidding"

    const val EXCHANGE_GOODS_BAO_JI = "exchange_goods_bao_ji"

    const val EXCHANGE_GOODS = "exchange_goods"

    const val EXCHANGE_SUCCESS_TO_CHECK = "exchange_success_to_check"

    const val EXCHANGE_SUCCESS_TO_DISMISS = "exchange_success_to_dismiss"

    const val ENTER_EXCHANGE_RECORD_HAVE_RECORD_ONCE = "enter_exchange_record_have_record_once"

    // 打开兑换记录页面点击兑换记录的item
    const val CLICK_EXCHANGE_RECORD_ITEM = "click_exchange_record_item"

    const val TWENTY_CRITICAL_HIT_RECEIVE = "twenty_critical_hit_receive"

    const val TEN_CRITICAL_HIT_FLOAT_CLICK = "ten_critical_hit_float_click"

    /**
     * This key and the next record the two alternative ways of opening the next ranking, by ten
     * videos or by coin.
     */
    const val OPEN_NEXT_RANKING_BY_TEN_VIDEO = "open_next_ranking_by_ten_video";

    const val OPEN_NEXT_RANKING_BY_COIN = "open_next_ranking_by_coin";

    const val CLOCK_IN_TEN_DAYS = "clock_in_ten_days"

    // 点击“去兑换”按钮
    const val COIN_ENOUGH_CLICK_EXCHANGE_BTN = "coin_enough_click_exchange_btn"

    // 首页签到
    const val INDEX_CLOCK_IN = "index_clock_in"

    const val MAIN_RANKING_NOTICE_DIALOG = "main_ranking_notice_dialog"

    const val MAIN_RANKING_NOTICE_CLICK_CONTINUE = "main_ranking_notice_click_continue"

    const val RETAINED_AD_REWARD = "retained_ad_reward"

    const val REWARD_AD_CUI_DAN = "reward_ad_cui_dan"

    const val REWARD_ERROR_SHOW_INSERT = "reward_error_show_insert"

    const val CARD_COLLECT = "card_collect"

    /**
     * From here keys mostly come in pairs, a reward_ad_ key and a game_list_ key per game. The
     * luck pair breaks the naming, pairing luck_draw with luck_wheel.
     */
    const val REWARD_AD_CARD_COLLECT = "reward_ad_card_collect"
    const val GAME_LIST_CARD_COLLECT = "game_list_card_collect"

    const val REWARD_AD_DA_TI = "reward_ad_da_ti"
    const val GAME_LIST_DA_TI = "game_list_da_ti"

    const val REWARD_AD_ONE_LINE = "reward_ad_one_line"
    const val GAME_LIST_ONE_LINE = "game_list_one_line"

    const val REWARD_AD_CLOCK_IN = "reward_ad_clock_in"
    const val GAME_LIST_CLOCK_IN = "game_list_clock_in"

    const val PRODUCT_DETAIL = "product_detail"

    const val REWARD_AD_ZERO_BIDDING = "reward_ad_zero_bidding"

    const val LUCK_DRAW = "luck_draw"

    const val REWARD_AD_LUCK_DRAW = "reward_ad_luck_draw"
    const val GAME_LIST_LUCK_WHEEL = "game_list_luck_wheel"

    // 秒杀
    const val GAME_LIST_MIAO_SHA = "game_list_miao_sha"

    const val TOU_FANG_REPORT_ACTIVE = "tou_fang_report_active"

    /**
     * Kept separate from the search key above, so the two are recorded under different event
     * names.
     */
    const val INDEX_SEARCH = "index_search"
}
