/*
 * Robolectric starts the application class named in the manifest. The test checks that it is
 * MyApplication and that startup set both ConfigManager.app and AdConfigManager.app to
 * APP.CallForHappy.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrotro.advertisement.config.APP;
import com.pritania.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startPicksTheAppFromThePackageName() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(APP.CallForHappy, ConfigManager.app);
        assertEquals(APP.CallForHappy, com.pritania.advertisement.config.AdConfigManager.app);
    }
}
