/*
 * Shows text held in Home_Activity's static tc field. On a tap, it passes the share code that
 * register() saved as "sharecode" to CheckTime for sharing. A missing code gives an empty string,
 * and any exception from the share call is shown as a toast.
 */
package com.bradetor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetor.halper.CheckTime;

public class Share_Earn_Activty extends AppCompatActivity {
    TextView tc,share;
    SharedPreferences sharedPreferences;
    String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share__earn__activty);
        sharedPreferences=getSharedPreferences("id", MODE_PRIVATE);
        code=sharedPreferences.getString("sharecode","");
        getSupportActionBar().hide();
        tc=findViewById(R.id.tc);
        share=findViewById(R.id.share);
        // This is a static field, so the text depends on Home_Activity having filled it earlier in
        // the same process.
        tc.setText(Home_Activity.tc);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                        new CheckTime(Share_Earn_Activty.this).ShareAndEarn(code);
                }
                catch (Exception e) {
                    Toast.makeText(Share_Earn_Activty.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
