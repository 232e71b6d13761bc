/*
 * Runs account sign-up and, when opened without a "mob" extra, a profile screen for payout
 * details. Sign-up starts with a button click and field checks. check() then creates a Firebase
 * email/password account from the mobile number, startSaving() writes the user node under Users,
 * and register() posts to the backend and stores the returned player data in the "id" preferences
 * before opening Home_Activity. Each step starts only from the previous step's success callback,
 * so the uid in mUserId exists before the database write and the server call. Profile mode reuses
 * some inputs for bank fields, saves them only to preferences, and follows the Firebase user node
 * until onDestroy.
 */
package com.bradetor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bradetor.halper.UpdateFirebase;
import com.bradetor.model.Reffer_model;
import com.bradetor.model.Register_Result;
import com.bradetor.model.UserModule;
import com.bradetor.network.APIClient;
import com.bradetor.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register_Activity extends AppCompatActivity {
    /**
     * One progress dialog is shared by check_reffer, startSaving and register. It is not
     * cancelable, so every callback path must dismiss it or the screen stays blocked.
     */
    ProgressDialog dialog;
    /**
     * In profile mode, pass holds the account holder name and re_pass holds the IFSC code. pass2
     * and con_pass are the sign-up password and its confirmation.
     */
    TextInputEditText pass, re_pass, pass2, con_pass, f_name, l_name, mob, reffer;
    TextView commissionRate;
    MaterialButton reg_btn;
    private DatabaseReference myRef;
    /**
     * Firebase uid. It is read from the signed-in user in onCreate, then overwritten with the new
     * account's uid in check(). startSaving uses it as the key under Users.
     */
    private String mUserId = null;
    public String act = null;
    private FirebaseAuth mAuth;
    private FirebaseUser mCurrentUser;
    /**
     * Parent id from a successful referral check. It is cleared on every edit of the referral
     * field, so only a code that was looked up at exactly 6 characters and not changed since
     * reaches startSaving.
     */
    private String parentId = "";
    int count = 0;
    /**
     * Set only in profile mode, where onDestroy uses it with userListener to detach the live
     * listener.
     */
    private DatabaseReference userDataSnapShot;
    private ValueEventListener userListener;
    private static final String TAG = "Register_Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_);
        getSupportActionBar().hide();

        commissionRate = findViewById(R.id.commission_rate);
        re_pass = findViewById(R.id.re_pass);
        con_pass = findViewById(R.id.con_pass);
        pass = findViewById(R.id.pass);
        pass2 = findViewById(R.id.pass2);
        mob = findViewById(R.id.mob);
        l_name = findViewById(R.id.l_name);
        f_name = findViewById(R.id.f_name);
        reffer = findViewById(R.id.reffer);
        reg_btn = findViewById(R.id.reg_btn);

        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        // Each account is stored under its uid below this Users node.
        myRef = FirebaseDatabase.getInstance().getReference().child("Users");

        // When nobody is signed in, mUserId stays null until check() creates the account.
        if (mCurrentUser != null) {
            mUserId = mCurrentUser.getUid();
        }


        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        mob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // keep the country code prefix in front of the number
                if (!editable.toString().startsWith("+91")) {
                    // Any text not starting with "+91", whether typed or set in code, is replaced
                    // whole by "+91" rather than prefixed; for example, deleting back to "+9"
                    // gives "+91". This setText fires the watcher again, but the new text passes
                    // the check, so the recursion stops after one pass.
                    mob.setText("+91");
                    // Moves the cursor after the prefix so that typing continues at the end.
                    Selection.setSelection(mob.getText(), mob.getText().length());

                }


            }
        });

        reg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Length 13 means "+91" plus ten digits, since the watcher keeps the prefix. The
                // checks run in this order: mobile, password, confirmation, minimum lengths,
                // equality. The first failure puts an error on its field and stops.
                if (mob.getText() != null && mob.getText().length() >= 13) {
                    if (pass2.getText() != null && !pass2.getText().toString().trim().isEmpty()) {
                        if (con_pass.getText() != null && !con_pass.getText().toString().trim().isEmpty()) {
                            // Length is tested on untrimmed text, while equality below compares
                            // trimmed text, so surrounding spaces count toward the six characters.
                            if (pass2.getText().toString().length() < 6) {
                                pass2.setError("Password minimum of 6 digits");
                                pass2.requestFocus();
                            } else if (con_pass.getText().toString().length() < 6) {
                                con_pass.setError("Password minimum of 6 digits");
                                con_pass.requestFocus();
                            } else if (!con_pass.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                                con_pass.setError("Confirm password not same");
                                con_pass.requestFocus();
                            } else {

                                // The Firebase email is the trimmed mobile text, prefix included,
                                // followed by a fixed mail domain, and the password is passed
                                // trimmed. The keyboard is hidden while account creation runs
                                // asynchronously.
                                check(mob.getText().toString().trim() + "@gmail.com", pass2.getText().toString().trim());
                                hideKeyboard();
                            }
                        } else {
                            con_pass.setError("Please enter password");
                            con_pass.requestFocus();
                        }
                    } else {
                        pass2.setError("Please enter password");
                        pass2.requestFocus();
                    }
                } else {
                    mob.setError("Invalid Mobile No");
                    mob.requestFocus();
                }
            }
        });
        reffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any edit drops the previous referral result before a new lookup can set it.
                parentId = "";
                // A lookup fires only when the text reaches exactly 6 characters, so shorter or
                // longer codes leave parentId empty.
                if (s.length() == 6) {
                    check_reffer();
                } else if (s.length() < 6) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // These payout fields are used by the profile-mode views set up below.
        TextInputEditText an = findViewById(R.id.account_number);
        TextInputEditText can = findViewById(R.id.c_account_number);
        TextInputEditText upi = findViewById(R.id.upi_number);

        // Editing any payout field re-enables the save button, which is disabled after a save or
        // when stored details load.
        upi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                findViewById(R.id.save_account_detail).setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        an.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                findViewById(R.id.save_account_detail).setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                findViewById(R.id.save_account_detail).setEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        re_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                findViewById(R.id.save_account_detail).setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (getIntent() != null) {

            // Without the extra, getStringExtra returns null. setText(null) leaves the field
            // empty, and the prefix watcher then writes "+91".
            mob.setText(getIntent().getStringExtra("mob"));

            // opened without a number: show the profile and account details instead of registration
            if (!getIntent().hasExtra("mob")) {
                f_name.setEnabled(false);
                reg_btn.setVisibility(View.GONE);
                l_name.setVisibility(View.VISIBLE);
                findViewById(R.id.t_3).setVisibility(View.VISIBLE);
                findViewById(R.id.t_4).setVisibility(View.VISIBLE);
                findViewById(R.id.t_5).setVisibility(View.VISIBLE);
                findViewById(R.id.account_detail_title).setVisibility(View.VISIBLE);
                findViewById(R.id.divider2).setVisibility(View.VISIBLE);
                an.setVisibility(View.VISIBLE);
                can.setVisibility(View.VISIBLE);
                findViewById(R.id.re_pass).setVisibility(View.VISIBLE);
                findViewById(R.id.save_account_detail).setVisibility(View.VISIBLE);
                commissionRate.setVisibility(View.VISIBLE);
                findViewById(R.id.l_name).setEnabled(false);

                // Prefills from values that register() and the save button wrote to the "id"
                // preferences. Missing keys give empty strings.
                SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                mob.setText(sharedPreferences.getString("mob", ""));
                f_name.setText(sharedPreferences.getString("name", ""));
                String accountHolderName = sharedPreferences.getString("accountHolderName", "");
                String accountNumber = sharedPreferences.getString("accountNumber", "");
                String accountIfsc = sharedPreferences.getString("accountIfsc", "");
                String upiNumber = sharedPreferences.getString("upiNumber", "");
                String cANumber = sharedPreferences.getString("cAccountNumber", "");

                // These setText calls trigger the watchers above and enable the save button, so
                // the disable below must come after them.
                an.setText(accountNumber);
                can.setText(cANumber);
                re_pass.setText(accountIfsc);
                pass.setText(accountHolderName);
                upi.setText(upiNumber);

                // When an account number is already stored, saving stays off until a payout field
                // is edited.
                if (!accountNumber.trim().isEmpty()) {
                    findViewById(R.id.save_account_detail).setEnabled(false);
                }


                // Live listener on this user's Firebase node. It fires once with the current data
                // and again on every change, each time overwriting the phone, name and commission
                // fields. Here mUserId comes from the signed-in user, since check() does not run
                // in this mode.
                userDataSnapShot = UpdateFirebase.getUser(mUserId);
                userListener = userDataSnapShot.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.getValue() != null) {

                            UserModule userModuleData = dataSnapshot.getValue(UserModule.class);
                            if (userModuleData != null) {
                                mob.setText(userModuleData.getPhone());
                                f_name.setText(userModuleData.getName());
                                // In this mode l_name shows the stored commission value.
                                l_name.setText(userModuleData.getCommission());
                            }


                        }

                    }

                    // Read errors are ignored, so the fields keep their preference values.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {


                    }

                });
            }

        }

        findViewById(R.id.save_account_detail).setOnClickListener(v -> {

            // Both account fields must be non-blank. The && stops at the first blank one, so when
            // both are empty only the confirmation field shows an error.
            if (validateEditText(can) && validateEditText(an)) {
                if (can.getText().toString().matches(an.getText().toString())) {
                    // Disabling first stops a second tap from saving again until a field changes.
                    findViewById(R.id.save_account_detail).setEnabled(false);
                    SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("accountHolderName", pass.getText().toString().trim());
                    editor.putString("accountNumber", an.getText().toString().trim());
                    editor.putString("accountIfsc", re_pass.getText().toString().trim());
                    editor.putString("upiNumber", upi.getText().toString().trim());
                    editor.putString("cAccountNumber", can.getText().toString().trim());
                    // apply() writes in the background. These details are kept only in local
                    // preferences, and nothing here sends them to the server.
                    editor.apply();

                    Toast.makeText(this, "Saved Successful", Toast.LENGTH_SHORT).show();

                } else {
                    can.setError("Account Number should be same.");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener exists only in profile mode. Removing it stops callbacks into the views of
        // a destroyed activity.
        if (userListener != null) {
            userDataSnapShot.removeEventListener(userListener);
        }
    }

    /**
     * Returns true for non-blank text; otherwise it sets an error on the field and returns false.
     * Null text counts as blank.
     */
    boolean validateEditText(TextInputEditText editText) {
        if (editText.getText() != null && !editText.getText().toString().trim().isEmpty()) {
            return true;
        } else {
            editText.setError("This filed must be field.");
        }
        return false;
    }

    /**
     * Last sign-up step, called from startSaving's success callback. It posts the name, the mobile
     * number, the password, the uid and the raw referral text to register.php through Retrofit.
     * enqueue runs the request off the main thread and delivers the callbacks on it.
     */
    void register(String password) {

        dialog.show();
        try {
            Log.e(TAG, "register");

            // Without a signed-in user nothing is sent and the dialog just closes.
            if (f_name.getText() != null &&
                    mob.getText() != null &&
                    FirebaseAuth.getInstance().getCurrentUser() != null) {

                NetworkInterface apiService =
                        APIClient.getClient(this, "register.php").create(NetworkInterface.class);
                // The prefix is stripped, so "+911234567890" is sent as "1234567890". The referral
                // code is sent as typed, not the parentId from the lookup.
                Call<Register_Result> call = apiService.register(f_name.getText().toString(), mob.getText().toString().replace("+91", ""), password, FirebaseAuth.getInstance().getCurrentUser().getUid(), reffer.getText().toString());
                call.enqueue(new Callback<Register_Result>() {
                    @Override
                    public void onResponse(Call<Register_Result> call, Response<Register_Result> response) {
                        Log.e(TAG, "onResponse: " + response.body());
                        // Success needs a body whose res is "success". The first element of data
                        // is then taken as this player's record.
                        if (response.body() != null && response.body().getRes().equals("success")) {

                            // These keys are read elsewhere: "id" by Wallet_History_Activity,
                            // "sharecode" by Share_Earn_Activty, and "mob", "name" and the account
                            // keys by profile mode above.
                            SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("id", response.body().getData().get(0).getPlayerId());
                            editor.putString("wallet", response.body().getData().get(0).getWallet());
                            editor.putString("name", response.body().getData().get(0).getpFName());
                            editor.putString("mob", response.body().getData().get(0).getpMobile());
                            editor.putString("sharecode", response.body().getData().get(0).getCode() + "");
                            editor.putString("referralcode", response.body().getData().get(0).getParentId());
                            editor.putString("change_pwd", response.body().getData().get(0).getpPassword());
                            editor.apply();

                            // Copies the server's code into the user node's referCode, which
                            // startSaving left empty.
                            UpdateFirebase.getUser(
                                    FirebaseAuth.getInstance().getCurrentUser().getUid()
                            ).child("referCode").setValue(String.valueOf(response.body().getData().get(0).getCode()));

                            // Home_Activity is started without finishing this activity.
                            startActivity(new Intent(Register_Activity.this, Home_Activity.class));
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            count = 0;
                            if (response.body() != null) {
                                // On a failed result, the server's res text is shown as the
                                // message.
                                Toast.makeText(Register_Activity.this, "" + response.body().getRes(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(Register_Activity.this, "Login Failed, Try Again.", Toast.LENGTH_SHORT).show();

                            }


                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Register_Result> call, Throwable t) {
                        // Every transport failure is reported with the same connectivity message,
                        // and the real cause goes only to the log.
                        dialog.dismiss();
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();

                    }
                });

            } else {
                dialog.dismiss();
            }

        } catch (Exception e) {
            // This catch sees only exceptions thrown while building or enqueuing the call. Errors
            // inside the callbacks happen later, outside this try.
            e.printStackTrace();
            Toast.makeText(Register_Activity.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }


    /**
     * Sends the referral text to the server through the register.php client. A "success" response
     * stores the returned parent id in parentId for startSaving; any other response marks the
     * field invalid. The blocking dialog covers each lookup.
     */
    void check_reffer() {

        dialog.show();
        try {
            if (reffer.getText() != null) {
                NetworkInterface apiService =
                        APIClient.getClient(this, "register.php").create(NetworkInterface.class);
                Call<Reffer_model> call = apiService.check_refferid(reffer.getText().toString());
                call.enqueue(new Callback<Reffer_model>() {
                    @Override
                    public void onResponse(Call<Reffer_model> call, Response<Reffer_model> response) {

                        if (response.body() != null && response.body().getRes().equals("success")) {


                            parentId = response.body().getParentId();
                            count = 1;


                        } else {
                            reffer.setError("Invalid Refer Id");

                            count = 0;
                        }

                        dialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<Reffer_model> call, Throwable t) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();

                    }
                });

            }
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(Register_Activity.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * Second sign-up step. It re-checks the name and mobile, then creates the Firebase account.
     * Only a successful creation continues to startSaving, which carries the password on to
     * register(). Failures show Firebase's exception message, or a generic one when there is none.
     */
    void check(String email, String password) {
        if (!validate_f_name()) {
            return;
        }


        if (!validateMobile()) {
            return;
        }

        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // A successful creation also signs the new user in, so register()
                            // later finds a current user with this same uid.
                            mUserId = task.getResult().getUser().getUid();
                            startSaving(password);
                        } else {
                            if (task.getException() != null) {
                                Toast.makeText(Register_Activity.this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Register_Activity.this, "Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }

    /**
     * Builds the initial user record and writes it to Users/<mUserId>, where setValue replaces
     * anything stored there. The server call in register() runs only after this write succeeds. On
     * a failed write, sign-up stops after the Firebase account has already been created.
     */
    public void startSaving(String password) {

        dialog.setMessage("Saving....");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        String name = f_name.getText().toString().trim();
        String phone = mob.getText().toString().trim();

        // Both values must be non-blank after trimming; otherwise nothing is written.
        if (!name.isEmpty() && !phone.isEmpty()) {

            UserModule userModule = new UserModule();
            // New accounts start with these fixed string values. referCode stays empty until
            // register() fills it from the server.
            userModule.setPoints("0");
            userModule.setTemp("0");
            userModule.setAccess("1");
            userModule.setCommission("92");
            userModule.setReferCode("");
            userModule.setParentId(parentId);

            userModule.setName(name);
            // No password is kept in the database record.
            userModule.setPassword(null);
            userModule.setPhone(phone);
            // push().getKey() only generates a unique, time-ordered key locally; nothing is
            // written until setValue below. The key becomes the single entry of createdAt.
            String pushKey = myRef.child(mUserId).child("createdAt").push().getKey();
            HashMap<String, String> createdAt = new HashMap<>();
            // The pattern yields a 14-digit string in device local time. It is year first, so the
            // values sort by time.
            createdAt.put(pushKey, new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()));
            userModule.setCreatedAt(createdAt);
            userModule.setFcmToken("");

            myRef.child(mUserId).setValue(userModule).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    Toast.makeText(Register_Activity.this, "Successfully Saved!", Toast.LENGTH_SHORT).show();
                    register(password);

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                    Toast.makeText(Register_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });

        } else {


            Toast.makeText(getApplicationContext(), "Please fill up all the fields", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }


    /**
     * A blank first name sets an error, focuses the field and makes check() stop.
     */
    private boolean validate_f_name() {
        if (f_name.getText().toString().trim().isEmpty()) {
            f_name.setError("First Name");
            f_name.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Focuses through requestFocus below, which also asks for the soft keyboard.
     */
    private boolean validateMobile() {
        if (mob.getText().toString().trim().isEmpty()) {
            mob.setError("Mobile Number");
            requestFocus(mob);
            return false;
        }


        return true;
    }

    private boolean validatePassword() {
        if (pass.getText().toString().trim().isEmpty()) {
            pass.setError("Password");
            requestFocus(pass);
            return false;
        }

        if (pass.getText().toString().equals(re_pass.getText().toString())) {

        } else {
            re_pass.setError("Password Not Correct");
            requestFocus(re_pass);
            return false;
        }

        return true;
    }

    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Every view attached to this window shares its window token, so pass serves to close the
     * keyboard opened from any field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
    }

}
