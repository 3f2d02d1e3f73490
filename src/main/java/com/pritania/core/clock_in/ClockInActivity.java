package com.pritania.core.clock_in;

/**
 * The clock-in screen under the name the newer pages use.
 */
public class ClockInActivity extends com.pritania.activity.ClockInActivity {
}
