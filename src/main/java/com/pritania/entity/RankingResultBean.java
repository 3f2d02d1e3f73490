package com.pritania.entity;

/**
 * The field named getIntegral produces the getter getGetIntegral, which is kept apart from
 * getIntegral for the integral field.
 */
public class RankingResultBean {
    private double getIntegral;
    private double integral;

    public double getGetIntegral() {
        return getIntegral;
    }

    public double getIntegral() {
        return integral;
    }
}
