/*
 * Robolectric tests of the admin screen, which sets a player's access flag from a mobile number.
 * press starts a fresh AdminActivity, types the number, clicks one button and drains the main
 * looper. After block a registered player's access reads "0", and after un-block it reads "1". An
 * unregistered number shows a toast, and a five-digit number sets the field error.
 */
package com.bradetor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdminActivityTest extends AppTestCase {
    private AdminActivity press(String number, int button) {
        AdminActivity admin = start(AdminActivity.class, new Intent());
        type(admin, R.id.mob, number);
        admin.findViewById(button).performClick();
        idle();
        return admin;
    }

    @Test
    public void blockThenUnblockARegisteredPlayer() throws InterruptedException {
        String number = newNumber();
        register(number, "secret1");
        // Registration leaves the player signed in, so the current uid names the record the admin
        // screen edits.
        String access = "Users/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/access";
        press(number, R.id.block);
        assertEquals("0", read(access));
        press(number, R.id.un_block);
        assertEquals("1", read(access));
    }

    @Test
    public void anUnknownOrShortNumberChangesNothing() {
        press(newNumber(), R.id.block);
        assertEquals("it's no user", ShadowToast.getTextOfLatestToast());
        AdminActivity admin = press("98765", R.id.un_block);
        assertEquals("Please valid mobile number.", ((EditText) admin.findViewById(R.id.mob)).getError().toString());
    }
}
