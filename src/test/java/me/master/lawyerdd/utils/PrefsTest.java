/*
 * Checks that Prefs.logout ends a session: the login flag and user id are cleared and the type
 * falls back to "0", while the stored token survives.
 */
package me.master.lawyerdd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void logoutClearsTheSessionButKeepsTheToken() {
        assertFalse(Prefs.isUserLogin());
        Prefs.putUserLoginFlag(true);
        Prefs.setUserId("1");
        Prefs.setUserType("2");
        Prefs.setToken("tok1");
        assertTrue(Prefs.isUserLogin());

        // The token set before logout is the value that the last assertion expects to find
        // unchanged.
        Prefs.logout();
        assertFalse(Prefs.isUserLogin());
        assertEquals("", Prefs.getUserId());
        assertEquals("0", Prefs.getUserType());
        assertEquals("tok1", Prefs.getToken());
    }
}
