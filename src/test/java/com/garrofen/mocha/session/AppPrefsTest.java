/*
 * Robolectric tests showing that PreferenceStore and AppPrefs share one login session, and that
 * AppPrefs keeps a search history. Both singletons are reset before each test. This lets the first
 * test save a user through PreferenceStore and read it back through AppPrefs, privilege bits
 * included. It then clears the user through AppPrefs and sees PreferenceStore report no login.
 */
package com.garrofen.mocha.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    /** The stores are singletons: each test gets ones bound to its own application. */
    @Before
    public void forgetSingletons() throws Exception {
        // Sets the static field named instance to null on both classes. getDeclaredField reaches
        // non-public fields, setAccessible lets set write them, and the null target works because
        // the field is static.
        for (Class<?> c : new Class<?>[]{PreferenceStore.class, AppPrefs.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void loginSavedByEitherStoreIsTheSessionOfBothUntilCleared() {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.application);
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.application);
        assertFalse(prefs.hasAccount());

        UserModel user = new UserModel();
        user.id = 42;
        user.tToken = "token-42";
        // 1 | 4 is 5, binary 101, so the asserts below expect level 1 and level 3 to be privileged
        // and level 2 not.
        user.levelPrivilege = 1 | 4;
        store.saveUser(user);

        assertTrue(prefs.hasAccount());
        assertEquals(42, prefs.getUserId());
        assertEquals("token-42", prefs.getToken());
        assertTrue(prefs.isLevel1Privileged());
        assertFalse(prefs.isLevel2Privileged());
        assertTrue(prefs.isLevel3Privileged());
        // A change is reported only once per saved login, so the second call right after it
        // returns false.
        assertTrue(prefs.checkUserChanged());
        assertFalse(prefs.checkUserChanged());

        prefs.clearUser();
        assertFalse(store.isLoggedIn());
        assertEquals(0, prefs.getUid());
    }

    @Test
    public void searchHistoryKeepsNewestFirstWithoutRepeatsAndNullClearsIt() {
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.application);
        prefs.addOldTag("lipstick");
        prefs.saveHistory("toner");
        // Adding lipstick again after toner moves it to the front instead of adding a repeat,
        // leaving the list as lipstick, toner.
        prefs.addOldTag("lipstick");
        assertEquals(Arrays.asList("lipstick", "toner"), prefs.getOldTags());
        // Passing null empties the whole history rather than adding an entry.
        prefs.saveHistory(null);
        assertTrue(prefs.getOldTags().isEmpty());
    }
}
