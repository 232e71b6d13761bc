/*
 * Home screen that mirrors the database's Settings node into two static strings and sends each of
 * its six buttons to another screen. onCreate attaches a value listener on Settings, and each time
 * that node changes the listener copies its tc and terms children into the statics. Other screens
 * read those statics, so they hold whatever the last snapshot carried, or null before any snapshot
 * has arrived. onDestroy detaches the same listener object, which is why it is kept in a field.
 */
package com.bradetor;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Home_Activity extends AppCompatActivity {
    /** The share-and-earn and the terms texts, as the admin keeps them under "Settings". */
    public static String tc, terms;
    /**
     * Kept so onDestroy can hand removeEventListener the exact instance that was added; any other
     * instance would leave this one attached.
     */
    private ValueEventListener settingsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);

        // addValueEventListener fires once with the current value and again on every later change,
        // with callbacks on the main thread.
        settingsListener = FirebaseDatabase.getInstance().getReference().child("Settings").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                tc = dataSnapshot.child("tc").getValue(String.class);
                terms = dataSnapshot.child("terms").getValue(String.class);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // None of these intents carries extras, so the profile screen opens without the "mob"
        // extra that the sign-in path passes.
        findViewById(R.id.profile).setOnClickListener(v -> startActivity(new Intent(this, Register_Activity.class)));
        findViewById(R.id.share_earn).setOnClickListener(v -> startActivity(new Intent(this, Share_Earn_Activty.class)));
        findViewById(R.id.info).setOnClickListener(v -> startActivity(new Intent(this, TermCondition_Activity.class)));
        findViewById(R.id.help).setOnClickListener(v -> startActivity(new Intent(this, How_to_play_Activity.class)));
        findViewById(R.id.qr_btn).setOnClickListener(v -> startActivity(new Intent(this, QrActivity.class)));
        findViewById(R.id.history).setOnClickListener(v -> startActivity(new Intent(this, Wallet_History_Activity.class)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rebuilds the same Settings path as onCreate; removal is keyed by listener and reference,
        // so the two paths must stay identical.
        FirebaseDatabase.getInstance().getReference().child("Settings").removeEventListener(settingsListener);
    }
}
