package com.pritania.advertisement

/**
 * Plain Int codes rather than an enum, so callers can pass any number. OTHER (0) is the default,
 * and the codes run from 0 to 20 with no gaps.
 */
interface FunctionAdType {
    companion object {
        // 默认其他
        const val OTHER = 0
        // 商品列表
        const val PRODUCT_LIST = 1
        // 活动
        const val ACTIVE = 2
        // 卡牌收集
        const val CARD_COLLECT = 3
        // 零元竞标
        const val ZERO_BIDDING = 4
        // 10天打卡
        const val CLOCK_IN_TEN_DAY = 5
        // 秒杀
        const val MIAO_SHA = 6
        // 合成卡牌
        const val CARD_COMPOSE = 7
        // 一线品牌
        const val ONE_LINE = 8
        // 答题
        const val ANSWER = 9
        // 转盘
        const val LUCK_WHEEL = 10
        // 排行版
        const val RANKING = 11
        // 每日任务
        const val DAILY_TASK = 12
        // 兑换码
        const val EXCHANGE_CODE = 13
        // 签到
        const val SIGN_IN = 14
        // 绑定账号
        const val BIND_ACCOUNT = 15
        // 搜索
        const val SEARCH = 16
        // 新手
        const val NEW_USER = 17
        // 退出
        const val EXIT_APP = 18
        // 我的活动卷
        const val MY_ACTIVE_NUM = 19
        // 我的
        const val MY_COIN_NUM = 20
    }
}
