package com.dalvenor.offlinewallpapers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks before leaving: yes closes the app, no goes back to the main screen.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // finishAffinity closes this screen and every one below it in the task.
        findViewById(R.id.btnyes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.btnNo).setOnClickListener(v -> {
            // Starts a fresh main screen, since the one that opened this has finished.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
