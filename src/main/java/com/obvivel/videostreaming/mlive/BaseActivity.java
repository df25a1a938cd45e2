package com.obvivel.videostreaming.mlive;

import androidx.appcompat.app.AppCompatActivity;

/** Parent of MainActivity. */
public class BaseActivity extends AppCompatActivity {
}
