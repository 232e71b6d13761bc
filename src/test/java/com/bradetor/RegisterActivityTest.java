/*
 * Robolectric tests of the registration screen, which also serves as the profile screen when
 * started without a mob extra. fill starts it with a number and types a name and both passwords,
 * while register from AppTestCase goes on through to Home. The tests check the Users record and
 * preferences written on success, the server-side refer-code check, the local checks that refuse
 * bad input, and the bank details the profile screen saves.
 */
package com.bradetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class RegisterActivityTest extends AppTestCase {
    /**
     * The number is used as given, so callers add the +91 prefix themselves; a bad number still
     * starts the screen.
     */
    private Register_Activity fill(String number, String password, String confirm) {
        Register_Activity activity = start(Register_Activity.class, new Intent().putExtra("mob", number));
        type(activity, R.id.f_name, "Ravi");
        type(activity, R.id.pass2, password);
        type(activity, R.id.con_pass, confirm);
        return activity;
    }

    /**
     * Returns a field's error text, or null when no error is set.
     */
    private static String error(Register_Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registrationWritesBothRecordsAndOpensHome() throws InterruptedException {
        String number = newNumber();
        Register_Activity activity = register(number, "secret1");
        SharedPreferences prefs = activity.getSharedPreferences("id", Context.MODE_PRIVATE);
        // The saved share code is six characters long and must equal the record's referCode.
        String code = prefs.getString("sharecode", "");
        assertEquals(6, code.length());
        assertEquals(number, prefs.getString("mob", null));
        // Registration leaves the player signed in, so the current uid names the new record.
        Map<?, ?> user = (Map<?, ?>) read("Users/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("+91" + number, user.get("phone"));
        assertEquals("Asha", user.get("name"));
        // The password is not kept in the record.
        assertNull(user.get("password"));
        // New players start with access "1", commission "92" and points "0", all stored as
        // strings.
        assertEquals("1", user.get("access"));
        assertEquals("92", user.get("commission"));
        assertEquals("0", user.get("points"));
        assertEquals(code, user.get("referCode"));
        // createdAt starts with exactly one entry.
        assertEquals(1, ((Map<?, ?>) user.get("createdAt")).size());
    }

    @Test
    public void aReferralCodeIsCheckedOnTheServer() throws InterruptedException {
        // A first player supplies a real code and player id to refer with.
        SharedPreferences parent = register(newNumber(), "secret1").getSharedPreferences("id", Context.MODE_PRIVATE);
        String parentCode = parent.getString("sharecode", "");
        String parentId = parent.getString("id", "");

        Register_Activity unknown = fill("+91" + newNumber(), "secret1", "secret1");
        // A code the server does not know sets this field's error once the check reply arrives.
        type(unknown, R.id.reffer, "NOPE00");
        await(() -> "Invalid Refer Id".equals(error(unknown, R.id.reffer)));

        Register_Activity child = fill("+91" + newNumber(), "secret1", "secret1");
        type(child, R.id.reffer, parentCode);
        // Typing a valid code starts the check behind a dialog; waiting for the dialog to close
        // means the reply has arrived before the click.
        await(() -> !child.dialog.isShowing());
        child.findViewById(R.id.reg_btn).performClick();
        await(() -> shadowOf(child).peekNextStartedActivity() != null);
        assertNull(error(child, R.id.reffer));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The parent's player id, not its code, is stored in the child's record and saved to
        // preferences under referralcode.
        assertEquals(parentId, read("Users/" + uid + "/parentId"));
        assertEquals(parentId,
                child.getSharedPreferences("id", Context.MODE_PRIVATE).getString("referralcode", ""));
    }

    @Test
    public void theChecksRefuseInTheirOrder() throws InterruptedException {
        // Each case breaks one rule: a short number, a five-character password, a mismatched
        // confirmation, then a number that is already registered.
        Register_Activity activity = fill("+91987", "secret1", "secret1");
        activity.findViewById(R.id.reg_btn).performClick();
        assertEquals("Invalid Mobile No", error(activity, R.id.mob));

        activity = fill("+91" + newNumber(), "12345", "12345");
        activity.findViewById(R.id.reg_btn).performClick();
        assertEquals("Password minimum of 6 digits", error(activity, R.id.pass2));

        activity = fill("+91" + newNumber(), "secret1", "secret2");
        activity.findViewById(R.id.reg_btn).performClick();
        assertEquals("Confirm password not same", error(activity, R.id.con_pass));
        // Drains the looper so any pending work would have started a screen; none did.
        idle();
        assertNull(next(activity));

        String number = newNumber();
        register(number, "secret1");
        activity = fill("+91" + number, "secret1", "secret1");
        activity.findViewById(R.id.reg_btn).performClick();
        idle();
        // A number already registered is refused by Firebase Auth, whose message is shown as a
        // toast.
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    @Test
    public void theProfileShowsThePlayerAndSavesMatchingAccountNumbers() throws InterruptedException {
        String number = newNumber();
        register(number, "secret1");
        // Started without a mob extra after registering, the screen shows the signed-in player's
        // number, name and, in l_name, the commission.
        Register_Activity profile = start(Register_Activity.class, new Intent());
        assertEquals("+91" + number, ((TextView) profile.findViewById(R.id.mob)).getText().toString());
        assertEquals("Asha", ((TextView) profile.findViewById(R.id.f_name)).getText().toString());
        assertEquals("92", ((TextView) profile.findViewById(R.id.l_name)).getText().toString());

        // As the asserts below show, pass is saved as accountHolderName and re_pass as
        // accountIfsc.
        type(profile, R.id.pass, "Asha K");
        type(profile, R.id.account_number, "1234567890");
        type(profile, R.id.re_pass, "BANK0001");
        type(profile, R.id.upi_number, "asha@upi");
        profile.findViewById(R.id.save_account_detail).performClick();
        // An empty confirmation is refused first, then a different one; only an exact match saves.
        assertEquals("This filed must be field.", error(profile, R.id.c_account_number));
        type(profile, R.id.c_account_number, "1234567899");
        profile.findViewById(R.id.save_account_detail).performClick();
        assertEquals("Account Number should be same.", error(profile, R.id.c_account_number));

        type(profile, R.id.c_account_number, "1234567890");
        profile.findViewById(R.id.save_account_detail).performClick();
        SharedPreferences prefs = profile.getSharedPreferences("id", Context.MODE_PRIVATE);
        assertEquals("Asha K", prefs.getString("accountHolderName", null));
        assertEquals("1234567890", prefs.getString("accountNumber", null));
        assertEquals("BANK0001", prefs.getString("accountIfsc", null));
        assertEquals("asha@upi", prefs.getString("upiNumber", null));
        // The save button is disabled once the details are saved.
        assertTrue(!profile.findViewById(R.id.save_account_detail).isEnabled());
    }
}
