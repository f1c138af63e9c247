/*
 * Loads the image at the "url" extra on Adapter's pool through Adapter.loadBitmap. On success it
 * shows the image and hides the loading panel. On failure it hides the panel and shows a toast.
 * The bitmap field is written only on the main thread and read by the set button's handler. That
 * handler refuses until a bitmap is there, then hands it to WallpaperManager.
 */
package com.dalvenor.offlinewallpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Shows the wallpaper under the extra "url" and makes it the device's wallpaper on "set".
 */
public class SetWallpaperActivity extends AppCompatActivity {

    String TAG = "SetWallpaperActivity";

    /**
     * Null until the load succeeds, and it stays null after a failed load; setWallpaper reports
     * that case as not loaded.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setwallpaper);

        ImageView finalImage = findViewById(R.id.finalimage);
        View loadingPanel = findViewById(R.id.loadingPanel);
        String url = getIntent().getStringExtra("url");

        Adapter.BACKGROUND.execute(() -> {
            try {
                Bitmap loaded = Adapter.loadBitmap(url);
                runOnUiThread(() -> {
                    // Assigned inside runOnUiThread, so the click handler, also on the main
                    // thread, sees it without extra synchronization.
                    bitmap = loaded;
                    finalImage.setImageBitmap(loaded);
                    loadingPanel.setVisibility(View.GONE);
                });
            } catch (IOException e) {
                Log.w(TAG, "Could not load " + url, e);
                runOnUiThread(() -> {
                    loadingPanel.setVisibility(View.GONE);
                    Toast.makeText(this, "Could not load the wallpaper", Toast.LENGTH_SHORT).show();
                });
            }
        });

        // The button works at once, before the load finishes; the null check in setWallpaper
        // covers an early tap.
        findViewById(R.id.set).setOnClickListener(v -> setWallpaper());
    }

    private void setWallpaper() {
        if (bitmap == null) {
            Toast.makeText(this, "The wallpaper is not loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // setBitmap can throw IOException, which is logged and shown as a toast instead of
            // closing the screen.
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.w(TAG, "Could not set the wallpaper", e);
            Toast.makeText(this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
