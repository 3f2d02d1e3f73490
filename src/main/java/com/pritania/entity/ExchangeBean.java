/*
 * Holds one integral as a double, which reads 0.0 until set from outside.
 */
package com.pritania.entity;

public class ExchangeBean {
    private double integral;

    public double getIntegral() {
        return integral;
    }
}
