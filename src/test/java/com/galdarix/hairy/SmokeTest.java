package com.galdarix.hairy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void res() {
        assertEquals("/api/home_v2", RuntimeEnvironment.getApplication().getString(R.string.home_v2));
    }
}
