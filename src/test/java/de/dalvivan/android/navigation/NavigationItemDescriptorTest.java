/*
 * Checks the NavigationItemDescriptor enum: the list getDescriptors returns before and after a
 * login, and for every constant its interstitial target, icon and string resource. A login is
 * simulated by writing user data into preferences, which AuthenticationController then reports as
 * logged in.
 */
package de.dalvivan.android.navigation;

import static de.dalvivan.android.navigation.NavigationItemDescriptor.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.dalvivan.android.Application;
import de.dalvivan.android.ads.old.InterstitialTarget;
import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationItemDescriptorTest {

    @Test
    public void descriptorsFollowTheLoginState() {
        assertEquals(Arrays.asList(HOME, PLAYER, CHANNELS, DIVIDER, WEATHER, NEWS, TRAFFIC, COMEDY, CAMPAIGNS, DIVIDER,
                FAVORITES, SETTINGS, PROFILE_LOGGED_OUT, SLEEPTIMER, DIVIDER, FOOTER), getDescriptors());

        // A stored user JSON with just a uuid is enough for isLoggedIn to return true; no token is
        // written.
        PreferenceUtils.setString("userData", "{\"uuid\":\"u-1\"}", "authData", Application.getApplication());
        assertTrue(AuthenticationController.getInstance().isLoggedIn());
        // Logging in swaps PROFILE_LOGGED_OUT for PROFILE_LOGGED_IN and adds LOGOUT right after
        // it; everything else, including the three DIVIDER entries, stays the same.
        assertEquals(Arrays.asList(HOME, PLAYER, CHANNELS, DIVIDER, WEATHER, NEWS, TRAFFIC, COMEDY, CAMPAIGNS, DIVIDER,
                FAVORITES, SETTINGS, PROFILE_LOGGED_IN, LOGOUT, SLEEPTIMER, DIVIDER, FOOTER), getDescriptors());
    }

    @Test
    public void interstitialTargetsIconsAndResources() {
        // EnumMap iterates in declaration order, so the toString below also fixes the relative
        // order of the constants that have a target.
        final Map<NavigationItemDescriptor, InterstitialTarget> targets = new EnumMap<>(NavigationItemDescriptor.class);
        for (final NavigationItemDescriptor descriptor : values()) {
            if (descriptor.getInterstitialTarget() != null) {
                targets.put(descriptor, descriptor.getInterstitialTarget());
            }
            // Every constant declared from CONTACT on has no icon and every earlier one has one;
            // the message names the constant that breaks this.
            assertEquals(descriptor.name(), descriptor.ordinal() >= CONTACT.ordinal(), descriptor.hasNoIcon());
            if (!descriptor.hasNoIcon()) {
                assertNotNull(Application.getApplication().getDrawable(descriptor.getDrawableResource()));
            }
            // -1 marks a constant without a string resource.
            if (descriptor.getStringResource() != -1) {
                assertFalse(Application.getApplication().getString(descriptor.getStringResource()).isEmpty());
            }
        }
        // Seven constants have a target, each mapped to the target of the same name, and PLAYER
        // has none; TRAFFIC comes before NEWS here although getDescriptors lists NEWS first, so
        // the menu order differs from the declaration order.
        assertEquals("{HOME=HOME, CHANNELS=CHANNELS, WEATHER=WEATHER, TRAFFIC=TRAFFIC, NEWS=NEWS, CAMPAIGNS=CAMPAIGNS, FAVORITES=FAVORITES}",
                targets.toString());
    }
}
