/*
 * Asks once for the user's body weight and then moves on to the main screen. onCreate checks a
 * PAGE flag in the "Jump" preferences and, when it is 1, opens MainActivity and finishes. The save
 * button stores the weight and sets PAGE to 1, so later launches skip this screen.
 */
package com.obviza.startapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obviza.jumprope.MainActivity;
import com.obviza.jumprope.R;

public class WeightActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    private static final String SHARED_PREF_NAME = "Jump";
    private EditText et_weight;
    private String et_get_weight;
    private Button btn_save_weight;
    private int page = 0;
    private Float weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);

        et_weight = findViewById(R.id.et_weight);
        btn_save_weight = findViewById(R.id.btn_save_weight);

        // Shared Pref
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        // PAGE is 0 until a save sets it. finish() does not return from onCreate, so the click
        // listener below is still attached.
        page = sharedPreferences.getInt("PAGE", page);
        if(page == 1) {
            Intent intent = new Intent(WeightActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        btn_save_weight.setOnClickListener(v -> {

            page = 1;

            // An empty field stores 1 instead of leaving the weight unset. A comma is read as the
            // decimal point, and text that is no number, such as ".", saves nothing.
            if(et_weight.getText().toString().isEmpty())
                weight = 1F;
            else
            {
                // Turns a comma into a point so that "12,5" parses as 12.5.
                et_get_weight = et_weight.getText().toString().replace(',', '.');
                try {
                    weight = Float.parseFloat(et_get_weight);
                } catch (NumberFormatException e) {
                    // Returning here writes nothing and leaves PAGE unchanged, so the user stays
                    // on this screen to try again.
                    return;
                }
            }

            // Shared Pref - Save page and weight
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("PAGE", page);
            editor.putFloat("SHARED_WEIGHT", weight);
            // apply() updates the in-memory values at once and writes them to disk in the
            // background, so MainActivity can read them when it starts.
            editor.apply();

            Intent intent = new Intent(WeightActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        });
    }
}
