/*
 * Signs a user in with a mobile number and password through Firebase Auth, with a phone-OTP path
 * also wired in, and then allows only one active device per account before logging in to the app's
 * own server. A successful sign-in leads to checkUserExist, which reads the user's node under
 * "Users". If the node is missing the flow jumps to registration; otherwise checkUniqueLogin
 * compares this device's stored login id with the node's login_id and either continues or writes a
 * fresh UUID to both places. openMainActivity then records a createdAt entry and stores its key as
 * "token". login calls the server, saves the profile in the "id" preferences and opens
 * Home_Activity. A help-line WhatsApp number is fetched at startup, and three views open a chat
 * link to it.
 */
package com.bradetor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bradetor.halper.Api;
import com.bradetor.model.Register_Result;
import com.bradetor.network.APIClient;
import com.bradetor.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    TextInputEditText mob, pass;
    TextView login_btn, contactNum;
    ProgressDialog dialog;
    AlertDialog dialog_verifying,profile_dialog;
    Button register;
    LinearLayout layout1, layout2,layout3;

    //FireBase
    private FirebaseAuth mAuth;
    /**
     * Built in onCreate. onCodeSent stores the verification id and resend token, which the verify
     * button later needs to build a credential.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    public PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Stays null until onCodeSent runs. The verify button passes it to
     * PhoneAuthProvider.getCredential together with the typed code.
     */
    public String mVerificationId;
    public PinView verifyCodeET;
    public Button verifyCodeButton,button3;
    private static final String TAG = "FirebasemobAuth";

    /**
     * myRef points at the "Users" node, which holds each account's login_id and createdAt entries,
     * keyed by Firebase uid. mFirebaseSetting points at "Settings".
     */
    private DatabaseReference myRef,mFirebaseSetting;
    private FirebaseAuth firebaseAuth;
    public int currentStep = 0;
    /**
     * Stays null until getMessage succeeds. Every chat-link handler checks for null or empty, so
     * taps before the fetch finishes do nothing.
     */
    public String helpLineWhatsAppNumber;

    private String mobber;
    public TextView mobberText;
    private Button signOutButton, helpButton;
    private final static long ONE_HOUR_MILLI = 3600000L;
    private static String UniqueIndentifier;
    private static String uniqueIdentifier = null;
    private static final String UNIQUE_ID = "UNIQUE_ID";


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts an empty parameter map to whatsapp.php. Each returned object's "whats_app" value
     * overwrites the field and the text view, so with several entries the last one wins. A
     * JSONException stops the loop and keeps the value from the entries already read.
     */
    private void getMessage() {
        Api.call(this, TAG, new HashMap<>(), APIClient.BASE_URL + "whatsapp.php", new Api.ApiResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                if (jsonArray != null) {
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            helpLineWhatsAppNumber = jsonObject.getString("whats_app");
                            contactNum.setText(helpLineWhatsAppNumber);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String exception) {
                Toast.makeText(Login_Activity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);

        mob = findViewById(R.id.mob);
        pass = findViewById(R.id.pass);
        login_btn = findViewById(R.id.login_btn);
        verifyCodeButton = findViewById(R.id.verifyButton);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        //FireBaseInIt
        mAuth = FirebaseAuth.getInstance();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        myRef = firebaseDatabase.getReference().child("Users");
        mFirebaseSetting = firebaseDatabase.getReference().child("Settings");

        contactNum = findViewById(R.id.contactNum);
        // The number is still null here, so the view is cleared until getMessage fills it in.
        contactNum.setText(helpLineWhatsAppNumber);
        getMessage();
        findViewById(R.id.whatsAppIcon).setOnClickListener(v -> {
            if (helpLineWhatsAppNumber != null && !helpLineWhatsAppNumber.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/"+helpLineWhatsAppNumber));
                startActivity(intent);
            }
        });
        findViewById(R.id.textWhatsapp).setOnClickListener(v -> {
            if (helpLineWhatsAppNumber != null && !helpLineWhatsAppNumber.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/"+helpLineWhatsAppNumber));
                startActivity(intent);
            }
        });
        findViewById(R.id.contactNum).setOnClickListener(v -> {
            if (helpLineWhatsAppNumber != null && !helpLineWhatsAppNumber.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/"+helpLineWhatsAppNumber));
                startActivity(intent);
            }
        });

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        verifyCodeButton = findViewById(R.id.submit2);
        button3 = findViewById(R.id.submit3);
        verifyCodeET = findViewById(R.id.pinView);
        mobberText = findViewById(R.id.mobberText);

        // Phone-and-password entry is the starting step. layout2 and layout3 keep whatever
        // visibility the layout file gives them until sign-in code changes them.
        layout1.setVisibility(View.VISIBLE);

        mob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that removes the "+91" prefix resets the field to just "+91" and moves
                // the cursor to the end. For example, deleting the 9 from "+919876543210" gives
                // "+19876543210", so the field becomes "+91". The setText call fires this watcher
                // again, but "+91" passes the check, so it does not loop.
                if (!s.toString().startsWith("+91"))
                {
                    mob.setText("+91");
                    Selection.setSelection(mob.getText(), Objects.requireNonNull(mob.getText()).length());
                }
            }
        });

        login_btn.setOnClickListener(view -> {
            // The number is captured before the field is reset to "+91" on the next lines, so the
            // reset does not change what is validated. mobberText keeps the number for
            // registration.
            String mobber = Objects.requireNonNull(mob.getText()).toString();
            mobberText.setText(mobber);
            mob.setText("+91");
            Selection.setSelection(mob.getText(), mob.getText().length());
            if (TextUtils.isEmpty(mobber)) {
                mob.setError("Enter a Phone Number");
                mob.requestFocus();
            } else if (mobber.length() != 13) {
                mob.setError("Please enter a valid phone");
                mob.requestFocus();
            } else if (pass.getText() == null) {
                Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
            }else if (pass.getText().toString().trim().isEmpty()) {
                pass.setError("Please enter a valid password");
                pass.requestFocus();
            } else {
                signInWithEmailPassword(mobber+"@gmail.com", pass.getText().toString().trim());
            }

        });

        // Automatic verification signs in directly. onCodeSent reveals the pin field and the
        // verify button and starts the 30-second countdown.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                mVerificationId = verificationId;
                mResendToken = token;
                ((TextView) findViewById(R.id.otp_message)).setText("Mobile Number Verified. OTP Sent.");
                startCountdown();
                verifyCodeET.setVisibility(View.VISIBLE);
                verifyCodeButton.setVisibility(View.VISIBLE);
            }
        };

        verifyCodeButton.setOnClickListener(view -> {
              // Disabled immediately to block double submits. It is re-enabled only when the code
              // length is wrong or building the credential throws.
              verifyCodeButton.setEnabled(false);
            String verificationCode = Objects.requireNonNull(verifyCodeET.getText()).toString();
            // The code must be exactly six characters; anything shorter or longer is rejected
            // before Firebase is contacted.
            if (verificationCode.length() != 6) {
                Toast.makeText(this, "Enter verification code", Toast.LENGTH_SHORT).show();
                verifyCodeButton.setEnabled(true);
            } else {
                verifyCodeButton.setEnabled(false);
                try {
                    // An exception thrown while building the credential or starting sign-in is
                    // caught below; the catch clears the pin and re-enables the button.
                    signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(mVerificationId, verificationCode));
                } catch (Exception e) {
                    e.printStackTrace();
                    verifyCodeButton.setEnabled(true);
                    verifyCodeET.getText().clear();
                    Toast.makeText(this, "Otp not match ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens registration with the number kept in mobberText and closes this screen.
        // checkUserExist also triggers this click when the signed-in uid has no "Users" node.
        button3.setOnClickListener(view -> {

            Log.e(TAG, "onCreate: " + mob.getText().toString().trim() +"\n"+mobberText.getText().toString() );
            Intent registerIntent = new Intent(getApplicationContext(), Register_Activity.class);
            registerIntent.putExtra("mob", mobberText.getText().toString().trim());

            startActivity(registerIntent);
            finish();
        });

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        register = findViewById(R.id.register);
        // Unlike button3, this passes an empty number and leaves the login screen on the back
        // stack.
        register.setOnClickListener(v -> {
            Intent intent = new Intent(Login_Activity.this, Register_Activity.class);
            intent.putExtra("mob", "");
            startActivity(intent);
        });
    }

    private void startCountdown() {
        findViewById(R.id.progress).setVisibility(View.GONE);

        // Runs for 30 s and ticks every second; each tick rewrites the OTP message with the
        // seconds left.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                tickTextView(millisUntilFinished);

            }

            public void onFinish() {
            }

        }.start();
    }

    private void tickTextView(long millisUntilFinished) {
        ((TextView) findViewById(R.id.otp_message)).setText("OTP expire in " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
        Log.e(TAG, "tickTextView: "+"OTP expire in " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) );
    }

    /**
     * Runs validateMobile, then validatePassword, and stops at the first failure. Failures are
     * reported only as field errors and focus, since nothing is returned.
     */
    void check() {
        if (!validateMobile()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
    }

    /**
     * Sends the Firebase uid to login.php. It runs only after the device-uniqueness check and the
     * createdAt write in openMainActivity.
     */
    private void login(String uid) {
        dialog.show();
        try {
            NetworkInterface networkInterface = APIClient.getClient(this, "login.php").create(NetworkInterface.class);
            Call<Register_Result> call = networkInterface.login(uid);
            call.enqueue(new Callback<Register_Result>() {
                @Override
                public void onResponse(Call<Register_Result> call, Response<Register_Result> response) {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse login: " + response.body().getData().toString());
                    }
                    // Only a "success" result stores the profile. The values come from the first
                    // record in data, and the share code goes through String.valueOf because
                    // getCode may not return a String.
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        // The same "id" preferences file also holds the "token" written by
                        // openMainActivity, so screens reading it find the login key and the
                        // profile together.
                        SharedPreferences preferences = getSharedPreferences("id", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("id", response.body().getData().get(0).getPlayerId());
                        editor.putString("wallet", response.body().getData().get(0).getWallet());
                        editor.putString("name", response.body().getData().get(0).getpFName());
                        editor.putString("mob", response.body().getData().get(0).getpMobile());
                        editor.putString("sharecode", String.valueOf(response.body().getData().get(0).getCode()));
                        editor.putString("referralcode", response.body().getData().get(0).getParentId());
                        editor.putString("firebase_id", response.body().getData().get(0).getFirebase_id());
                        editor.apply();
                        // Home is started without finishing this screen, so back navigation can
                        // return here.
                        startActivity(new Intent(Login_Activity.this, Home_Activity.class));
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Login Failed", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Register_Result> call, Throwable t) {
                    dialog.dismiss();
                    Log.e(TAG, "onFailure: No Internet Connection" );
                    // A network failure returns the UI to the number-and-password step and hides
                    // layout3.
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            layout1.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
        }
    }

    private boolean validateMobile() {

        if (Objects.requireNonNull(mob.getText()).toString().trim().isEmpty()) {
            mob.setError("Mobile Number");
            requestFocus(mob);
            return false;
        } else {
            return true;
        }
    }

    private boolean validatePassword() {
        if (Objects.requireNonNull(pass.getText()).toString().trim().isEmpty()) {
            pass.setError("Password");
            requestFocus(pass);
            return false;
        } else {
            return true;
        }
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
    }

    //FireBase
    public void signInWithEmailPassword(String email, String password) {

        // The listener is bound to this activity, so Firebase drops it when the activity stops; a
        // result arriving after that is not handled.
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(Login_Activity.this, task -> {
            if (task.isSuccessful()) {
                // Sign in success, update UI with the signed-in user's information
                Log.d(TAG, "signInWithCredential:success");
                //here we check for saved data for phone auth uniqueness in shared preference
                checkUserExist();


            } else {
                // Sign in fail, display a message and update the UI
                if (task.getException() != null) {
                    Toast.makeText(Login_Activity.this, "" + Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Login_Activity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
                Log.w(TAG, "signInWithCredential:failure", task.getException());
            }
        });
    }


    public void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        mAuth.signInWithCredential(credential).addOnCompleteListener(Login_Activity.this, task -> {
            if (task.isSuccessful()) {
                // Sign in success, update UI with the signed-in user's information
                Log.d(TAG, "signInWithCredential:success");
                // After a phone sign-in both entry steps are hidden while the user record is
                // checked.
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                //here we check for saved data for phone auth uniqueness in shared preference
                checkUserExist();


            } else {
                // Sign in failed, display a message and update the UI
                Toast.makeText(Login_Activity.this, "Something wrong", Toast.LENGTH_SHORT).show();
                Log.w(TAG, "signInWithCredential:failure", task.getException());
            }
        });
    }

    /**
     * There are three cases. If the local id exists and matches the server's login_id, ignoring
     * case, the flow continues. If the local id exists but differs, it is cleared and a new one is
     * written. If either id is missing, a new one is written. Each new write changes login_id, so
     * the id stored on the previously used device no longer matches.
     */
    public void checkUniqueLogin(DataSnapshot dataSnapshot, String user_id) {

        //here we check for saved data for phone auth uniqueness in shared preference
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        String uniqueID = sharedPref.getString(getString(R.string.UniqueIndentifier), null);


        if (uniqueID != null &&
                dataSnapshot.child("login_id").getValue() != null) {

            if (uniqueID.equalsIgnoreCase(Objects.requireNonNull(dataSnapshot.child("login_id").getValue()).toString())) {
                System.out.println("Both are same");
                // Write a message to the database
                openMainActivity(user_id);

            } else {
                SharedPreferences.Editor editor = sharedPref.edit();
                // The local id is cleared before the server write, so a failed write leaves no
                // stale id on this device.
                editor.putString(getString(R.string.UniqueIndentifier), null);
                editor.apply();
                updateUniqueLoginIdOnServer(user_id, sharedPref);
            }
        } else {
            updateUniqueLoginIdOnServer(user_id, sharedPref);
        }
    }

    private void updateUniqueLoginIdOnServer(String user_id, SharedPreferences sharedPref) {
        // A new random UUID is generated for every write, so two devices never get the same id.
        String myUniqueID = UUID.randomUUID().toString();

        myRef
                .child(user_id).child("login_id")
                .setValue(myUniqueID).addOnSuccessListener(aVoid -> {

                    // The local copy is saved only after the server accepted the new id, keeping
                    // the two in step. On failure nothing proceeds and the user sees the error.
                    System.out.println("Unique id updated on the server");
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(getString(R.string.UniqueIndentifier), myUniqueID);
                    editor.apply();
                    openMainActivity(user_id);
                })
                .addOnFailureListener(e -> {
                    System.out.println("Update Failed");
                    Toast.makeText(Login_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    public void openMainActivity(String uid) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        String mName = "Users";
        // push() creates a unique, time-ordered key on the client without a network round trip.
        // That key becomes both the createdAt child and the saved "token".
        String key = mDatabase.child(mName).child(uid).child("createdAt").push().getKey();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String createdAt = format.format(new Date());
        // The createdAt write, the token save and the server login all happen only when a key was
        // produced.
        if (key != null) {
            mDatabase.child(mName).child(uid).child("createdAt").child(key).setValue(createdAt);
            SharedPreferences preferences = getSharedPreferences("id", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("token", key);
            editor.apply();
            login(uid);
        }
    }


    /**
     * Does nothing when no Firebase user is signed in. Otherwise it performs a single read of the
     * user's node, so later changes to that node do not trigger this again.
     */
    public void checkUserExist() {

        //checking if data exist for current user.


        if (mAuth.getCurrentUser() != null) {
            final String user_id = mAuth.getCurrentUser().getUid();

            myRef.child(user_id).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {

                        checkUniqueLogin(dataSnapshot, user_id);


                    } else {
                        // A signed-in uid with no node goes to registration by simulating button3,
                        // which carries the number kept in mobberText.
                        button3.performClick();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read is logged and shown. The screen stays where it was.
                    Log.e(TAG, "onCancelled: " + databaseError.getMessage());
                    Toast.makeText(Login_Activity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }

    }


}
