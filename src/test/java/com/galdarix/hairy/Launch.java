package com.galdarix.hairy;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the launcher activity with the stand-in backend on
 * 127.0.0.1:${backend.port}, prints each screen it passes through and writes a screenshot of the
 * last one to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {
    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver(Integer.getInteger("backend.port", 18080));
        try {
            if (Boolean.getBoolean("launch.later")) {
                // a later start: the guide was already shown
                com.galdarix.hairy.util.HRPreferencesHelper.getInstance().putBoolean(com.framework.util.Preferences.appVersion, false);
            }
            driver.launch();
            driver.follow(8000);
            // the last screen started: with the main tabs, the shown tab's own screen
            Activity last = driver.screens.get(driver.screens.size() - 1);
            for (Activity a : driver.screens) {
                System.out.println("screen: " + a.getClass().getName());
            }
            File shot = new File("target/screenshot.png");
            AppDriver.screenshot(last, shot);
            System.out.println("screenshot: " + shot.getAbsolutePath());
        } finally {
            driver.stop();
        }
    }
}
