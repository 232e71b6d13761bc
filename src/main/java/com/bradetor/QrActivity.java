/*
 * Fetches a QR image address from the "qr_code.php" endpoint with Retrofit and shows it in the
 * qr_image view with Glide. A non-cancelable progress dialog blocks the screen from onCreate until
 * the request settles. Each outcome dismisses it: a usable reply, an unusable body, a network
 * failure, or an exception while the call is being built.
 */
package com.bradetor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bradetor.model.QrModule;
import com.bradetor.network.APIClient;
import com.bradetor.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrActivity extends AppCompatActivity {
    private static final String TAG = "QrActivity";
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);

        // Declared final so the anonymous callback below can dismiss it when the response arrives.
        final ProgressDialog p = new ProgressDialog(QrActivity.this);
        p.setMessage("Loading");
        p.setCancelable(false);
        p.show();

        imageView = findViewById(R.id.qr_image);
        try {
            NetworkInterface apiService =
                    APIClient.getClient(QrActivity.this, "qr_code.php").create(NetworkInterface.class);


            Call<QrModule> call = apiService.Qr_image();
            call.enqueue(new Callback<QrModule>() {
                @Override
                public void onResponse(Call<QrModule> call, Response<QrModule> response) {
                    // A null body or any response value other than "success" is only logged. The
                    // image view then stays empty.
                    if (response.body() != null && response.body().getResponse().equals("success")) {
                        Log.e(TAG, "onResponse: " + response.body().getUrl());
                        Glide.with(QrActivity.this).load(response.body().getUrl()).into(imageView);
                    } else Log.e(TAG, "onResponse: Url Not found");
                    p.dismiss();
                }

                @Override
                public void onFailure(Call<QrModule> call, Throwable t) {
                    // Dismissed before the toast so the user can see the failure message.
                    p.dismiss();
                    Toast.makeText(QrActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            // This catch covers only building and enqueuing the call. The callbacks run later,
            // outside this try.
            e.printStackTrace();
            Toast.makeText(QrActivity.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            p.dismiss();
        }
    }
}
