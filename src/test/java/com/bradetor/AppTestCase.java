package com.bradetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradetor.network.APIClient;
import com.bradetor.server.PhpServer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Starts the PHP server stand-in once, points the app at it and empties the database before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Created on first use and then kept, so later tests reuse the same server.
     */
    static PhpServer server;
    /**
     * Never reset, so every number newNumber hands out is unique for the whole process.
     */
    static int numbers;
    final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new PhpServer();
        }
        // Set before each test because the app reads BASE_URL each time it builds a client.
        APIClient.BASE_URL = server.url();
        // Wipes the whole database. Auth accounts survive, hence a fresh number per registration.
        db.setValue(null);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers come from the server's threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds, pumping the main looper between checks.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The database's value at a path, read as the app reads it. */
    Object read(String path) {
        // An array so the anonymous listener can write the result back.
        Object[] value = new Object[1];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // If the event has not arrived by the end of idle, null is returned, just as for an empty
        // path.
        idle();
        return value[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible before returning.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Intent next(Activity activity) {
        // Consumes the recorded intent. The next call returns the following one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A number no other test has used: accounts last as long as the process. */
    static String newNumber() {
        // For example, the first call gives "9876500001", ten digits. The width grows past 99999
        // calls.
        return String.format("98765%05d", ++numbers);
    }

    /** Registers a player through the registration screen, as a new user would, up to Home. */
    static Register_Activity register(String number, String password) throws InterruptedException {
        // The "mob" extra puts the screen in registration mode. The number carries the +91 prefix.
        Register_Activity activity = start(Register_Activity.class, new Intent().putExtra("mob", "+91" + number));
        type(activity, R.id.f_name, "Asha");
        type(activity, R.id.pass2, password);
        type(activity, R.id.con_pass, password);
        activity.findViewById(R.id.reg_btn).performClick();
        // peek leaves the intent in place, so next() below can still check its target.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Home_Activity.class.getName(), next(activity).getComponent().getClassName());
        return activity;
    }
}
