package com.brivatix.iplallschedule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import b.b.c.h;
import b.i.b.f;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Lets the user turn the stored "notifications" setting on or off.
 */
public class SettingsActivity extends h {
    public Context context;
    public SwitchMaterial notificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        context = this;
        notificationSwitch = (SwitchMaterial) findViewById(R.id.simpleSwitch1);
        // Only the exact string "true" checks the switch. Any other stored value leaves it off.
        if (f.T(context, "notifications", "true").equals("true")) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }
    }

    /**
     * Stores "true" or "false" under the same key that onCreate reads, then confirms with a toast.
     */
    public void savesett(View v) {
        String message = "";
        String isnotify = "No";
        if (notificationSwitch.isChecked()) {
            isnotify = "Yes";
        } else  {
            isnotify = "No";
        }
        if (isnotify.equals("Yes")) {
            message = "Notifications ON";
            f.o0(context, "notifications", "true");
        } else {
            message = "Notifications OFF";
            f.o0(context, "notifications", "false");
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
