package com.pritania.entity;

/**
 * rewardScore is an int here, while integral is a double, unlike the double scores in
 * KnifeCodeBean.
 */
public class ScoreBean {
    private int rewardScore;
    private double integral;

    public int getRewardScore() {
        return rewardScore;
    }

    public double getIntegral() {
        return integral;
    }
}
