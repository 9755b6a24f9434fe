/*
 * Lets the user turn notifications on or off: onCreate sets the switch from the stored
 * "notifications" preference, and savesett writes the switch state back as the text "true" or
 * "false" and confirms it with a toast.
 */
package com.brivatix.iplallschedule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingsActivity extends AppCompatActivity {
    public Context context;
    public SwitchMaterial notificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        context = this;
        notificationSwitch = (SwitchMaterial) findViewById(R.id.simpleSwitch1);
        // The switch is on only when the stored text equals "true"; the call passes "true" as its
        // third argument.
        if (AppUtils.readPreference(context, "notifications", "true").equals("true")) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }
    }

    /**
     * Maps the switch to "Yes" or "No", then to the stored text; for example, a checked switch
     * stores "true" and shows "Notifications ON". Flipping the switch alone stores nothing until
     * this runs.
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
            AppUtils.writePreference(context, "notifications", "true");
        } else {
            message = "Notifications OFF";
            AppUtils.writePreference(context, "notifications", "false");
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
