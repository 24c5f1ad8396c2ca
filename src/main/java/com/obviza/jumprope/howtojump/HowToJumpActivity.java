/*
 * Shows the static how-to-jump layout; it does nothing beyond setting the content view.
 */
package com.obviza.jumprope.howtojump;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obviza.jumprope.R;

public class HowToJumpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_jump);
    }
}
