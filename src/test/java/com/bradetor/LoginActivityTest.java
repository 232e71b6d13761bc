/*
 * Robolectric tests of the sign-in screen, each run through the signIn helper against the realtime
 * database and the local PHP server that AppTestCase starts. They cover reaching Home with the
 * player's data saved to preferences, refusals made before anything is sent, Firebase's
 * wrong-password message, and the fallback to registration when the Users record is gone. They
 * also cover the per-device login_id, a player the server does not know, and the helpline number.
 */
package com.bradetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {
    /** Signs in once the screen has loaded its helpline number, as a user would. */
    private Login_Activity signIn(String number, String password) throws InterruptedException {
        // The screen loads this helpline number from the server; a non-null value lets signIn wait
        // for it before typing.
        server.whatsApp = "919000000000";
        Login_Activity activity = start(Login_Activity.class, new Intent());
        // contactNum fills only after the server's reply reaches the main thread, so this polls
        // the looper until it is non-empty.
        await(() -> activity.contactNum.length() > 0);
        type(activity, R.id.mob, number);
        type(activity, R.id.pass, password);
        activity.findViewById(R.id.login_btn).performClick();
        // A single drain: local refusals have already set their errors, while Firebase or server
        // work may still be pending, which callers await.
        idle();
        return activity;
    }

    private String signInToHome(String number) throws InterruptedException {
        // Signs in with the +91 prefix and the password that register used.
        Login_Activity activity = signIn("+91" + number, "secret1");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Home_Activity.class.getName(), next(activity).getComponent().getClassName());
        // Returns the login_id that this sign-in left in the player's record, read after Home has
        // opened.
        return (String) read("Users/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/login_id");
    }

    @Test
    public void signInReachesHomeWithThePlayersData() throws InterruptedException {
        String number = newNumber();
        // Clears what registration saved, so every preference checked below must come from the
        // sign-in.
        register(number, "secret1").getSharedPreferences("id", Context.MODE_PRIVATE).edit().clear().commit();
        signInToHome(number);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("id", Context.MODE_PRIVATE);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertNotNull(prefs.getString("id", null));
        assertEquals("Asha", prefs.getString("name", null));
        // The number is saved without its +91 prefix.
        assertEquals(number, prefs.getString("mob", null));
        // Only the share code's length is fixed: six characters.
        assertEquals(6, prefs.getString("sharecode", "").length());
        assertEquals(uid, prefs.getString("firebase_id", null));
        // The token saved in preferences must name an entry under the player's createdAt map.
        assertNotNull(read("Users/" + uid + "/createdAt/" + prefs.getString("token", "none")));
    }

    @Test
    public void aShortNumberOrAnEmptyPasswordIsRefusedBeforeAnythingIsSent() throws InterruptedException {
        // +91987 is too short for the phone check; below, a single space fails the password check,
        // so a blank password counts as empty.
        Login_Activity activity = signIn("+91987", "secret1");
        assertEquals("Please enter a valid phone", ((TextView) activity.findViewById(R.id.mob)).getError().toString());
        activity = signIn("+91" + newNumber(), " ");
        assertEquals("Please enter a valid password", ((TextView) activity.findViewById(R.id.pass)).getError().toString());
        // No screen and no toast: both refusals stop before any sign-in result could appear.
        assertNull(next(activity));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aWrongPasswordShowsFirebasesMessage() throws InterruptedException {
        String number = newNumber();
        register(number, "secret1");
        signIn("+91" + number, "secret2");
        // The toast carries the Firebase Auth exception's own message.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountWithoutAUsersRecordGoesToRegistrationWithTheNumber() throws InterruptedException {
        String number = newNumber();
        register(number, "secret1");
        // Removes every Users record while the Auth account remains, so sign-in succeeds but finds
        // no player record.
        db.child("Users").setValue(null);
        Login_Activity activity = signIn("+91" + number, "secret1");
        Intent registration = next(activity);
        assertEquals(Register_Activity.class.getName(), registration.getComponent().getClassName());
        // The number is passed on to registration with its +91 prefix.
        assertEquals("+91" + number, registration.getStringExtra("mob"));
    }

    @Test
    public void oneDeviceKeepsItsLoginIdAndTakesItBackFromAnother() throws InterruptedException {
        String number = newNumber();
        register(number, "secret1");
        // Two sign-ins on this device return the same login_id.
        String first = signInToHome(number);
        assertNotNull(first);
        assertEquals(first, signInToHome(number));

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Writes a foreign id as if another device had signed in; the next sign-in must replace it
        // with a fresh id, neither the foreign one nor the first.
        db.child("Users").child(uid).child("login_id").setValue("another-device");
        String taken = signInToHome(number);
        assertNotEquals("another-device", taken);
        assertNotEquals(first, taken);
    }

    @Test
    public void aPlayerTheServerDoesNotKnowFailsToLogIn() throws InterruptedException {
        String number = newNumber();
        // Creates only the Auth account, with the number as the email's local part, and a bare
        // phone child; the PHP server has no row for this player, so its login fails.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("+91" + number + "@gmail.com", "secret1");
        db.child("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("phone").setValue("+91" + number);
        signIn("+91" + number, "secret1");
        // Awaited because the failure comes back from the server on another thread.
        await(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHelplineNumberShowsAndOpensWhatsApp() throws InterruptedException {
        // With no helpline number loaded, tapping the WhatsApp icon opens nothing.
        server.whatsApp = null;
        Login_Activity before = start(Login_Activity.class, new Intent());
        before.findViewById(R.id.whatsAppIcon).performClick();
        assertNull(next(before));

        server.whatsApp = "919812345678";
        Login_Activity activity = start(Login_Activity.class, new Intent());
        TextView contact = activity.findViewById(R.id.contactNum);
        await(() -> contact.length() > 0);
        assertEquals("919812345678", contact.getText().toString());
        contact.performClick();
        Intent whatsApp = next(activity);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // The number is opened as a wa.me link with ACTION_VIEW.
        assertEquals("https://wa.me/919812345678", whatsApp.getDataString());
    }
}
