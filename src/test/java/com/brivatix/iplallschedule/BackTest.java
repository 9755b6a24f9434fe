/*
 * Starts each of six screens twice, leaving once through back and once through the home menu item,
 * and reads each screen's interstitialAd field by reflection to check that the ad was loaded
 * before leaving and not after.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

/** Back and the up arrow show the loaded interstitial, whose callback finishes the screen. */
public class BackTest extends AppTestBase {

    static InterstitialAd interstitial(AppCompatActivity screen) throws Exception {
        // getField finds only public fields, so every screen must declare interstitialAd as
        // public.
        return (InterstitialAd) screen.getClass().getField("interstitialAd").get(screen);
    }

    @Test
    public void backAndUpCloseEveryScreenThroughTheInterstitial() throws Exception {
        Class<?>[] screens = {MainActivity.class, AllTeams.class, AllPlayer.class, FavTeams.class,
                FavSchedule.class, ScoreCardActivity.class};
        for (Class<?> type : screens) {
            // Both the name extra and the link extra are set, so one intent suits every screen in
            // the list.
            Intent intent = new Intent().putExtra("name", "Mumbai Indians").putExtra("link", "1");
            AppCompatActivity screen = start(type.asSubclass(AppCompatActivity.class), intent);
            assertTrue(type.getSimpleName(), interstitial(screen).isLoaded());
            screen.onBackPressed();
            assertTrue(type.getSimpleName(), screen.isFinishing());
            assertFalse(type.getSimpleName(), interstitial(screen).isLoaded());

            // A fresh screen is started, because the first one is already finishing.
            screen = start(type.asSubclass(AppCompatActivity.class), intent);
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(type.getSimpleName(), screen.isFinishing());
            assertFalse(type.getSimpleName(), interstitial(screen).isLoaded());
        }
    }
}
