/*
 * Acts as a launch gate: while this screen is in the foreground it watches the "setting" node of
 * the Firebase Realtime Database. Once that value reads as "1", it opens Home_Activity if a
 * non-empty "id" is saved in the "id" preferences file, or Login_Activity otherwise, and then
 * closes itself. onResume attaches the listener, and onPause detaches it through the
 * settingListener handle, so those two calls must stay paired.
 */
package com.bradetor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    SharedPreferences sharedPreferences;
    String id;

    boolean canInstallPackage;
    private ValueEventListener settingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listens on the "setting" node. The callback runs once with the current value, then again
        // on every later change until onPause removes it.
        settingListener = FirebaseDatabase.getInstance().getReference().child("setting").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // matches("1") requires the whole string to be exactly "1", so values such as "10"
                // or " 1" do nothing, and the screen waits for the next change.
                if (dataSnapshot.getValue() != null && dataSnapshot.getValue().toString().matches("1")) {
                    sharedPreferences = getSharedPreferences("id", Context.MODE_PRIVATE);
                    id = sharedPreferences.getString("id", "");

                    if (!id.isEmpty()) {
                        startActivity(new Intent(MainActivity.this, Home_Activity.class));
                    } else {
                        startActivity(new Intent(MainActivity.this, Login_Activity.class));
                    }
                    // Closing this screen keeps Back from returning to it. It also stops a later
                    // "1" from starting another activity.
                    finish();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "onCancelled: " + databaseError);
                // Only an exact "Permission denied" message opens the login screen. This path does
                // not call finish, so this screen stays under it.
                if (databaseError.getMessage().matches("Permission denied")) {
                    startActivity(new Intent(MainActivity.this, Login_Activity.class));
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same "setting" path as onResume, so the listener stored there is the one
        // removed.
        FirebaseDatabase.getInstance().getReference().child("setting").removeEventListener(settingListener);
    }

}
