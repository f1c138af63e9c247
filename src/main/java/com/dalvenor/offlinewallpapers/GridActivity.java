/*
 * Reads the term from the "Load" extra, shows it as the title, and queries the service's search
 * endpoint on Adapter's shared pool. The service answers with image addresses. On success these
 * become the grid's adapter. A network or JSON failure shows a toast instead. Either way the
 * progress bar is hidden, and all view changes go back through runOnUiThread.
 */
package com.dalvenor.offlinewallpapers;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.utils.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Asks the wallpaper service for the term under the extra "Load" and shows what it finds in a grid.
 */
public class GridActivity extends AppCompatActivity {

    String TAG = "GridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recylcerview);
        // Two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        String term = getIntent().getStringExtra("Load");
        setTitle(term);

        // The RecyclerView has no adapter until the search answers, so the grid stays empty while
        // the bar spins.
        Adapter.BACKGROUND.execute(() -> {
            try {
                ArrayList<ImageModel> images = search(term);
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setAdapter(new Adapter(this, images));
                });
            } catch (IOException | JSONException e) {
                Log.w(TAG, "Search for " + term + " failed", e);
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Could not reach the wallpaper service", Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /** The service answers a JSON array of image addresses. */
    private static ArrayList<ImageModel> search(String term) throws IOException, JSONException {
        // The term is encoded as UTF-8 form data, so "Haute couture" is sent as q=Haute+couture.
        URL url = new URL(AppConstants.WALLPAPER_SERVICE + "/search?q=" + URLEncoder.encode(term, "UTF-8"));
        try (InputStream in = url.openStream()) {
            // The "\A" delimiter makes Scanner return the whole body as one token. For example, a
            // body of ["a","b"] yields two ImageModels in that order.
            JSONArray array = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            ArrayList<ImageModel> images = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                images.add(new ImageModel(array.getString(i)));
            }
            return images;
        }
    }
}
