/*
 * Checks local storage. The signed-in user's account info is written to hr.db and read back after
 * HRDBManager is opened again. The preferences helper keeps the auth readable under "auth" in its
 * shared preferences file and returns encrypted strings decrypted, with an empty string for an
 * unknown key.
 */
package com.galdarix.hairy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Local storage: the signed-in user in hr.db, and the preferences. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void signedInUserIsReadBackFromTheDatabaseAfterARestart() {
        HRPreferencesHelper.getInstance().saveUserAuth(Backend.addUser("13900000001", "abc12345", "pay12345"));
        // callRefresh fetches the account info, which ends up in the database; the wait covers
        // that round trip.
        HRApi.callRefresh();
        assertTrue(AppDriver.waitFor(() -> "13900000001".equals(HRDBManager.shareManager().getUserEntity().account), 5000));

        // a new process opens hr.db again, as the application does when it starts
        HRDBManager.init(AppDriver.app());
        assertEquals("13900000001", HRDBManager.shareManager().getUserEntity().account);
        assertTrue(AppDriver.app().getDatabasePath("hr.db").exists());
    }

    @Test
    public void preferencesAreKeptThroughTheSecureStorage() {
        HRPreferencesHelper prefs = HRPreferencesHelper.getInstance();
        assertTrue(prefs.saveUserAuth("token-1"));
        assertTrue(prefs.putEncryptString("sstoken", "secret"));

        // The auth is readable unchanged under the "auth" key of this preferences file.
        assertEquals("token-1", AppDriver.app().getSharedPreferences("HAIER.SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("auth", null));
        assertEquals("secret", prefs.getDecryptString("sstoken"));
        // An unknown key reads as an empty string, not null.
        assertEquals("", prefs.getDecryptString("unknown"));
    }
}
