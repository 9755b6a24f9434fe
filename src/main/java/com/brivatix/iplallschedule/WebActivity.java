package com.brivatix.iplallschedule;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that WebCallback finishes when its interstitial closes.
 */
public class WebActivity extends AppCompatActivity {
}
