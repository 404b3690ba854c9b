/*
 * Checks the MutableLiveData list helpers: add creates a list when no value is set and appends to
 * it afterwards, and clear empties a set list but leaves an unset one null.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MutableLiveData_UtilsKtTest {
    @Test
    public void addStartsAListAndAppendsToIt() {
        MutableLiveData<List<String>> liveData = new MutableLiveData<>();
        List<List<String>> seen = new ArrayList<>();
        // Each value is copied when seen, so the recorded snapshots stay separate even if the same
        // list object changes later.
        liveData.observeForever(value -> seen.add(new ArrayList<>(value)));
        MutableLiveData_UtilsKt.add(liveData, "a");
        MutableLiveData_UtilsKt.add(liveData, "b");
        // One notification per add: first [a], then [a, b].
        assertEquals(Arrays.asList(Arrays.asList("a"), Arrays.asList("a", "b")), seen);
    }

    @Test
    public void clearEmptiesTheListAndLeavesNoValueUnset() {
        MutableLiveData<List<String>> liveData = new MutableLiveData<>(new ArrayList<>(Arrays.asList("a")));
        MutableLiveData_UtilsKt.clear(liveData);
        assertEquals(Arrays.asList(), liveData.getValue());
        MutableLiveData<List<String>> unset = new MutableLiveData<>();
        MutableLiveData_UtilsKt.clear(unset);
        assertNull(unset.getValue());
    }
}
