/*
 * Checks PrefStore through its singleton: the policy flag, markFirstTimeKey, the intent exam ids
 * and the interested exam ids. Each value lives in the app's preferences, and the last test writes
 * a raw preference string to check how it is read back.
 */
package com.zaltenex.newclass.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class PrefStoreTest {

    private final PrefStore store = PrefStore.getInstance();

    @Test
    public void policyAndFirstOpenAreRememberedOnce() {
        assertFalse(store.isAcceptPolicy());
        store.setAcceptPolicy(true);
        assertTrue(store.isAcceptPolicy());

        // markFirstTimeKey returns false on the first call for a key and true on every later call.
        assertFalse(store.markFirstTimeKey(PrefStore.FIRST_OPEN_TAG));
        assertTrue(store.markFirstTimeKey(PrefStore.FIRST_OPEN_TAG));
        assertTrue(store.markFirstTimeKey(PrefStore.FIRST_OPEN_TAG));
    }

    @Test
    public void firstIntentExamIdIsZeroUntilOneIsStored() {
        // With nothing stored, the set is null and the first id falls back to "0".
        assertNull(store.getIntentExamIds());
        assertEquals("0", store.getFirstIntentExamId());

        // The spaces around the stored id are trimmed, so the first id is "12".
        store.setIntentExamIds(Collections.singleton(" 12 "));
        assertEquals("12", store.getFirstIntentExamId());
    }

    @Test
    public void interestedExamIdsKeepOrderAndDropNonPositive() {
        // The 0 is dropped, the order 3 then 8 is kept, and the saved string is returned.
        assertEquals("3,8", store.setInterestedExamIds(new LinkedHashSet<>(Arrays.asList(3, 0, 8))));
        assertEquals(Arrays.asList(3, 8), Arrays.asList(store.getInterestedExamIds().toArray()));

        // Reading "5,,x,7" back gives only 5. The 7 after the empty and non-numeric pieces is not
        // returned either.
        store.getPreferences().edit().putString(PrefStore.KEY.GOODS_INTEREST_EXAM_IDS, "5,,x,7").apply();
        assertEquals(new HashSet<>(Collections.singletonList(5)), store.getInterestedExamIds());
    }
}
