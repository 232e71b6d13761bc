/*
 * Displays the terms text from Home_Activity's static terms field, which must already be set in
 * this process for anything to show.
 */
package com.bradetor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TermCondition_Activity extends AppCompatActivity {
    TextView term;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition_);
        getSupportActionBar().hide();
        term=findViewById(R.id.term);
        term.setText(Home_Activity.terms);
    }
}
