package com.pritania.core.clock_in;

import com.pritania.entity.Product;

import java.util.List;

/**
 * The user's ten-day clock-in: days done of total, whether today is done, and the skin it wins.
 */
public class ClockInInfo {
    private int days;
    private int total;
    private boolean todayClockIn;
    private boolean finished;
    private Product skin;
    private List<Product> skins;

    public int getDays() {
        return days;
    }

    public int getTotal() {
        return total;
    }

    public boolean isTodayClockIn() {
        return todayClockIn;
    }

    public boolean isFinished() {
        return finished;
    }

    public Product getSkin() {
        return skin;
    }

    public List<Product> getSkins() {
        return skins;
    }
}
