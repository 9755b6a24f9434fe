/*
 * Checks that SettingsActivity's switch starts checked, and that btnsave stores the state as
 * "true" or "false" under "notifications" with an ON or OFF toast. It also checks that a newly
 * started screen reads the stored value back.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void saveStoresTheSwitchAndReopeningShowsIt() {
        SettingsActivity screen = start(SettingsActivity.class, new Intent());
        assertTrue(screen.notificationSwitch.isChecked());

        screen.notificationSwitch.setChecked(false);
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("Notifications OFF", ShadowToast.getTextOfLatestToast());
        assertEquals("false", stored("notifications"));
        // A new activity instance is started here, so the switch state can only come from what was
        // stored, not from the old view.
        screen = start(SettingsActivity.class, new Intent());
        assertFalse(screen.notificationSwitch.isChecked());

        screen.notificationSwitch.setChecked(true);
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("Notifications ON", ShadowToast.getTextOfLatestToast());
        assertEquals("true", stored("notifications"));
        assertTrue(start(SettingsActivity.class, new Intent()).notificationSwitch.isChecked());
    }
}
