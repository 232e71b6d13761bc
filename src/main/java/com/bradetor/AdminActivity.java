/*
 * Lets an admin set a user's "access" flag in the Firebase Realtime Database by mobile number.
 * Both buttons read the same text field and run a one-time query on the "Users" node, ordered by
 * "phone", for "+91" plus the entered text. Each matching child then gets a string flag written to
 * its "access" field, and the two click handlers differ only in the value written. When the screen
 * opens, the signed-in user's uid is cached in shared preferences.
 */
package com.bradetor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdminActivity extends AppCompatActivity {

    private static final String TAG = "AdminActivity";
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing...");
        // Stores the current Firebase uid under key "id" in the private "id" preferences file;
        // when nobody is signed in the write is skipped, so any earlier value stays.
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            getSharedPreferences("id", MODE_PRIVATE).edit().putString("id", FirebaseAuth.getInstance().getCurrentUser().getUid()).apply();
        EditText mob;
        MaterialButton block, unBlock;
        mob = findViewById(R.id.mob);
        block = findViewById(R.id.block);
        unBlock = findViewById(R.id.un_block);
        // "access" = "1" grants access to the user with the entered number
        unBlock.setOnClickListener(v -> {
            // Input must be at least ten characters, and shorter or empty input only sets an error
            // on the field. Digits are not checked, so entering "1234567890" queries for phone
            // equal to "+911234567890".
            if (mob.getText() != null && !mob.getText().toString().isEmpty() && mob.getText().toString().length() >= 10)
                FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("phone").equalTo("+91" + mob.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A query with no matches yields a snapshot that does not exist, so this
                        // toast is the only feedback; a successful write shows nothing.
                        if (snapshot.exists()) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                String key = dataSnapshot.getKey();
                                Log.e(TAG, "onDataChange: " + key);
                                // Re-checks each result: the stored phone with "+91" removed is
                                // matched against the typed text, used as a regular expression
                                // that must cover the whole remainder. A missing phone becomes the
                                // string "null" through String.valueOf.
                                if (String.valueOf(dataSnapshot.child("phone").getValue()).replace("+91", "").matches(mob.getText().toString())) {
                                    // Query results are keyed children, so a null key is not
                                    // expected; the AssertionError ends the callback if one
                                    // appears.
                                    if (key == null) {
                                        throw new AssertionError();
                                    }
                                    // Written without a completion listener, so failures of the
                                    // write are not reported; the stored value is the string "1",
                                    // not a number.
                                    FirebaseDatabase.getInstance().getReference().child("Users").child(key).child("access").setValue("1");
                                }
                            }
                        } else {
                            Toast.makeText(AdminActivity.this, "it's no user", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Query failures, such as a read refused by database rules, are logged and
                        // shown to the admin with the database's own message.
                        Log.e(TAG, "onCancelled: " + error.getMessage());
                        Toast.makeText(AdminActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            else
                mob.setError("Please valid mobile number.");
        });
        // "access" = "0" blocks the user with the entered number
        block.setOnClickListener(v -> {
            // Same ten-character check as the unblock button, with the same error on the field.
            if (mob.getText() != null && !mob.getText().toString().isEmpty() && mob.getText().toString().length() >= 10)
                FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("phone").equalTo("+91" + mob.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                String key = dataSnapshot.getKey();
                                Log.e(TAG, "onDataChange: " + key);
                                // Same whole-string match of the stored phone, minus "+91", as in
                                // the unblock handler.
                                if (String.valueOf(dataSnapshot.child("phone").getValue()).replace("+91", "").matches(mob.getText().toString())) {
                                    if (key == null) {
                                        throw new AssertionError();
                                    }
                                    // Stores the string "0", again with no completion listener.
                                    FirebaseDatabase.getInstance().getReference().child("Users").child(key).child("access").setValue("0");
                                }
                            }
                        } else {
                            Toast.makeText(AdminActivity.this, "it's no user", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e(TAG, "onCancelled: " + error.getMessage());
                        Toast.makeText(AdminActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            else
                mob.setError("Please valid mobile number.");
        });

    }
}
