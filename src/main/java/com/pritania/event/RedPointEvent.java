/*
 * Carries one immutable redPoint flag, fixed at construction.
 */
package com.pritania.event;

public class RedPointEvent {
    private final boolean redPoint;

    public RedPointEvent(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }
}
