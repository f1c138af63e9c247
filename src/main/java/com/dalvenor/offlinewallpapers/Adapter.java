/*
 * Shows each ImageModel address as a grid cell. Binding a cell clears it, tags it with its
 * address, wires a tap that opens SetWallpaperActivity with that address under "url", and fetches
 * the bitmap on the shared pool. The decoded bitmap is handed back to the main thread and set only
 * if the cell still carries the same tag, since RecyclerView reuses cells for other positions.
 * loadBitmap and BACKGROUND are also used by GridActivity and SetWallpaperActivity.
 */
package com.dalvenor.offlinewallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The grid's cells: each shows the image loaded from its address and opens it for setting on a tap.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /** Runs the network work of the grid and of the wallpaper screen off the main thread. */
    static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(3);

    /**
     * The activity inflates cells, starts the wallpaper screen on a tap and runs finished loads on
     * its UI thread.
     */
    private final Activity activity;
    /**
     * The caller's list is kept as given, so getItemCount reads its size at each call.
     */
    private final ArrayList<ImageModel> images;

    public Adapter(Activity activity, ArrayList<ImageModel> images) {
        this.activity = activity;
        this.images = images;
    }

    /**
     * Blocks on the network, so it runs on BACKGROUND. The stream is closed by try-with-resources
     * even when decoding fails. Data that BitmapFactory cannot decode comes back as null, which is
     * turned into an IOException so callers have one failure path.
     */
    static Bitmap loadBitmap(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + address);
            }
            return bitmap;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = images.get(position).getUrl();
        // Clearing first stops a reused cell from showing the previous item's image while the new
        // one loads.
        holder.imageView.setImageDrawable(null);
        // The tag records which address the cell wants now; the check on the UI thread compares
        // the finished load against it.
        holder.imageView.setTag(url);
        holder.imageView.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, SetWallpaperActivity.class).putExtra("url", url)));
        // Every bind starts a fresh fetch with no cache, so scrolling back to a cell loads its
        // image again.
        BACKGROUND.execute(() -> {
            try {
                Bitmap bitmap = loadBitmap(url);
                activity.runOnUiThread(() -> {
                    // A recycled cell may show another image by now.
                    if (url.equals(holder.imageView.getTag())) {
                        holder.imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                // A failed load leaves the cell empty and is not retried.
                Log.w("Adapter", "Could not load " + url, e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
