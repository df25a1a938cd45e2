/*
 * Screen that only inflates activity_intro_detail and has no logic or ad code of its own.
 */
package com.obvivel.videostreaming.mlive;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IntroDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_detail);
    }
}
