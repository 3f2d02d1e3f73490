package com.pritania.entity;

public class ScoreBean {
    private int rewardScore;

    public int getRewardScore() {
        return rewardScore;
    }
}
