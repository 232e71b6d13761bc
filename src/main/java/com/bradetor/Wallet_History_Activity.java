/*
 * Fetches the player's wallet statement once on creation and shows it in a vertical list. The
 * player id is the "id" preference written at registration. getstatement posts it to
 * add_withdrawal_history.php through Retrofit and hands the returned data to Statement_Adapter. A
 * blocking dialog covers the request and is dismissed on every outcome.
 */
package com.bradetor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradetor.adapter.Statement_Adapter;
import com.bradetor.model.Wallet_History;
import com.bradetor.network.APIClient;
import com.bradetor.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet_History_Activity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    RecyclerView statement_recy;
    ProgressDialog dialog;
    String  mob,name,id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet__history_);

     getSupportActionBar().hide();
      sharedPreferences=getSharedPreferences("id",MODE_PRIVATE);
        // When no player id was stored, the empty default is what gets sent.
        id=sharedPreferences.getString("id","");
        Log.d("Wallet_History_Activity",id);
        statement_recy=findViewById(R.id.statement_recy);
        dialog=new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // The layout manager is set up front, so the adapter can be attached whenever the response
        // arrives.
        statement_recy.setLayoutManager(new LinearLayoutManager(this));
        getstatement();
    }

    void getstatement(){

        dialog.show();
        try {


        NetworkInterface apiService =
                APIClient.getClient(this,"add_withdrawal_history.php").create(NetworkInterface.class);
            Call<Wallet_History> call = apiService.add_withdrawal_history(id);
            call.enqueue(new Callback<Wallet_History>() {
                @Override
                public void onResponse(Call<Wallet_History> call, Response<Wallet_History> response) {
                    // Any non-null body fills the list, and no result field is checked. A non-2xx
                    // reply has no body, so the HTTP status message is shown instead.
                    if (response.body() != null) {
                        statement_recy.setAdapter( new Statement_Adapter(response.body().getData(), Wallet_History_Activity.this));
                    } else {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Wallet_History> call, Throwable t) {
                    // Transport or parsing failures show the throwable's own message.
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });

        } catch (Exception e) {
            // Only errors raised before or during enqueue reach this catch.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
