/*
 * Robolectric tests of the launch screen, which routes on the string stored under setting in the
 * database. For "1" it opens Login when no id is saved in preferences and Home when one is, then
 * finishes. Any other value, such as "10", leaves it open. A screen routes only once however often
 * it resumes, and never after it is destroyed.
 */
package com.bradetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestCase {
    /**
     * The value is written before the activity starts, so the first snapshot it sees already holds
     * it.
     */
    private MainActivity launch(String setting) {
        db.child("setting").setValue(setting);
        return start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void settingOneRoutesToLoginWithoutAnIdAndToHomeWithOne() {
        MainActivity activity = launch("1");
        assertEquals(Login_Activity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Any saved id switches the route to Home; the value itself is not checked here.
        activity.getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("id", "7").commit();
        MainActivity again = launch("1");
        assertEquals(Home_Activity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aResumedScreenRoutesOnceAndNotAfterItCloses() {
        db.child("setting").setValue("0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two pause-resume cycles while the value is "0"; the later change to "1" must then start
        // Login exactly once.
        controller.pause().resume().pause().resume();
        db.child("setting").setValue("1");
        idle();
        MainActivity activity = controller.get();
        assertEquals(Login_Activity.class.getName(), next(activity).getComponent().getClassName());
        assertNull(next(activity));

        controller.pause().stop().destroy();
        // After destroy, a change to "0" and back to "1" must start nothing.
        db.child("setting").setValue("0");
        db.child("setting").setValue("1");
        idle();
        assertNull(next(activity));
    }

    @Test
    public void anyOtherSettingStays() {
        // "10" begins with 1 but does not route, so a value that merely starts with 1 is not
        // enough.
        MainActivity activity = launch("10");
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }
}
