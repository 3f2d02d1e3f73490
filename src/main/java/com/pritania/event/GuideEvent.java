package com.pritania.event;

/**
 * Carries the coin price of the first welfare item, which the main guide shows.
 */
public class GuideEvent {
    private final int itemOneCoin;

    public GuideEvent(int itemOneCoin) {
        this.itemOneCoin = itemOneCoin;
    }

    public int getItemOneCoin() {
        return itemOneCoin;
    }
}
