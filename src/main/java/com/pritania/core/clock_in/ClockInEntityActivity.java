package com.pritania.core.clock_in;

/**
 * The clock-in screen of the goods (non-skin) versions: the same ten-day clock-in.
 */
public class ClockInEntityActivity extends com.pritania.activity.ClockInActivity {
}
