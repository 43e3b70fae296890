/*
 * Shows one image decoded from the file path in the "downloadimage" extra, with two buttons that
 * pass the decoded bitmap to WallpaperSetListener with codes 0 and 1.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import app.ui.WallpaperSetListener;
import base.BaseActivity;

public class DownloadedImagesView extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_wallpapers_view);
        Intent i = getIntent();
        // Path comes from the caller; if the file cannot be decoded, bitmap is null and both
        // listeners show an error.
        String imagePath = i.getStringExtra("downloadimage");
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        final ImageView imgMain = findViewById(R.id.picview);
        imgMain.setImageBitmap(bitmap);
        ImageView wallpaper = findViewById(R.id.d_wallpapericon);
        ImageView lockscreen = findViewById(R.id.d_lockscreenicon);
        // Code 0 goes to the wallpaper icon and 1 to the lock-screen icon; both receive the same
        // bitmap instance.
        wallpaper.setOnClickListener(new WallpaperSetListener(this, bitmap, 0));
        lockscreen.setOnClickListener(new WallpaperSetListener(this, bitmap, 1));
    }
}
