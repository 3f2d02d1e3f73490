package com.pritania.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The countdown text of the bargain screens rests on longTimeToDay. */
public class DateUtilTest {
    @Test
    public void longTimeToDayShowsDaysOnlyWhenThereAreSome() {
        assertEquals("1天 01:01:01", DateUtil.longTimeToDay(90061000L));
        assertEquals("00:01:01", DateUtil.longTimeToDay(61000L));
        assertEquals("23:59:59", DateUtil.longTimeToDay(86399999L));
    }
}
