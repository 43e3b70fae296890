/*
 * Reads the "mode" extra to choose a title and one of WallpaperStore's bitmap lists, then shows
 * that list through a BitmapGridAdapter in a single-column RecyclerView.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BitmapGridAdapter;
import app.ui.WallpaperStore;
import base.BaseActivity;

public class GridMenu extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridmenu);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Intent i = getIntent();
        // The "mode" extra must be present, since the comparisons below call equals on it.
        String color = i.getStringExtra("mode");
        Context context = getApplicationContext();
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        BitmapGridAdapter imageGridAdapter = null;
        if (color.equals("color")) {
            setTitle(getString(R.string.app_name) + "- Color Wallpapers");
            imageGridAdapter = new BitmapGridAdapter(this, WallpaperStore.colorWallpapers, color);
        } else if (color.equals("bw")) {
            setTitle(getString(R.string.app_name) + "- B&W Wallpapers");
            imageGridAdapter = new BitmapGridAdapter(this, WallpaperStore.bwWallpapers, color);
        } else if (color.equals("sephire")) {
            setTitle(getString(R.string.app_name) + "- Sephire Wallpapers");
            imageGridAdapter = new BitmapGridAdapter(this, WallpaperStore.sephireWallpapers, color);
        } else if (color.equals("puzzle")) {
            setTitle(getString(R.string.app_name) + "- Puzzle");
            // Puzzle mode reuses the colour list; the mode string passed to the adapter is what
            // tells the two uses apart.
            imageGridAdapter = new BitmapGridAdapter(this, WallpaperStore.colorWallpapers, color);

        } else if (color.equals("Greetings")) {
            setTitle(getString(R.string.app_name) + "- Greetings");
            // The lower-case "greetings" passed here is the value ViewGreetings tests in its
            // "color" extra.
            imageGridAdapter = new BitmapGridAdapter(this, WallpaperStore.colorWallpapers, "greetings");
        }
        // An unmatched mode leaves the adapter null, so the list shows nothing.
        recyclerView.setAdapter(imageGridAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

}
