/*
 * Keeps a Context and uses it to open the system share chooser with a plain-text invite that
 * carries a refer code.
 */
package com.bradetor.halper;

import android.content.Context;
import android.content.Intent;

import com.bradetor.R;

public class CheckTime {
    private final Context context;

    public CheckTime(Context context) {
        this.context = context;
    }

    /** Offers the player's refer code to any app that shares text. */
    public void ShareAndEarn(String code) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The app name is read from string resources, so the invite text follows the app's
        // localized name.
        send.putExtra(Intent.EXTRA_TEXT, "Join " + context.getString(R.string.app_name) + " with my refer code " + code);
        // Wrapped in a chooser so the user picks a target app each time instead of a remembered
        // default.
        context.startActivity(Intent.createChooser(send, "Share and earn"));
    }
}
