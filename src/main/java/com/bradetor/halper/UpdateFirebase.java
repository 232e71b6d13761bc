/*
 * Builds the realtime-database reference for one player's record under Users, keyed by Firebase
 * user id; no data is read or written here.
 */
package com.bradetor.halper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class UpdateFirebase {
    public static DatabaseReference getUser(String uid) {
        return FirebaseDatabase.getInstance().getReference().child("Users").child(uid);
    }
}
