/*
 * Robolectric tests of the home screen and of the two screens that show its Settings texts. The
 * first test writes Settings before starting Home, then clicks each button and checks which
 * activity it opens. The other two set Home_Activity's static strings directly and start the
 * reading screen on its own, since those screens take their text from the statics.
 */
package com.bradetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class HomeActivityTest extends AppTestCase {
    @Test
    public void homePicksUpTheSettingsAndOpensEachScreen() {
        Map<String, String> settings = new HashMap<>();
        settings.put("tc", "Share your code and earn 5%.");
        settings.put("terms", "Play fair.");
        // Written before Home starts; start drains the looper, so the listener has already copied
        // both values when the asserts run.
        db.child("Settings").setValue(settings);
        Home_Activity home = start(Home_Activity.class, new Intent());
        assertEquals("Share your code and earn 5%.", Home_Activity.tc);
        assertEquals("Play fair.", Home_Activity.terms);

        // Paired by index: button i must open screens[i].
        int[] buttons = {R.id.profile, R.id.share_earn, R.id.info, R.id.help, R.id.qr_btn, R.id.history};
        Class<?>[] screens = {Register_Activity.class, Share_Earn_Activty.class, TermCondition_Activity.class,
                How_to_play_Activity.class, QrActivity.class, Wallet_History_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click produced.
            Intent opened = next(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Even the profile button opens registration without a mob extra.
            assertFalse(opened.hasExtra("mob"));
        }
    }

    @Test
    public void shareAndEarnShowsItsTextAndSharesTheCode() {
        Home_Activity.tc = "Earn with friends.";
        // commit rather than apply, so the code is on disk before the screen starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("id", Context.MODE_PRIVATE)
                .edit().putString("sharecode", "K7P2QX").commit();
        Share_Earn_Activty activity = start(Share_Earn_Activty.class, new Intent());
        assertEquals("Earn with friends.", ((TextView) activity.findViewById(R.id.tc)).getText().toString());
        activity.findViewById(R.id.share).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the presence of the code is checked, not the rest of the invite text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("K7P2QX"));
    }

    @Test
    public void termsShowTheAdminsText() {
        Home_Activity.terms = "No refunds after play.";
        TermCondition_Activity activity = start(TermCondition_Activity.class, new Intent());
        assertEquals("No refunds after play.", ((TextView) activity.findViewById(R.id.term)).getText().toString());
    }
}
