package de.dalvivan.android;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void startsAsTheProgramsApplication() {
        assertSame(RuntimeEnvironment.getApplication(), Application.getApplication());
    }
}
