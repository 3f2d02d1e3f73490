package com.pritania.config;

public class Config {
    /**
     * Seconds the main screen must be visible between two automatic insert ads; 0 or less turns them off.
     */
    public static int INSERT_TIME = 60;
}
