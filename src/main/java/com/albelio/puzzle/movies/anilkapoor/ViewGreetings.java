/*
 * Shows greeting images full screen in a VerticalView, opening at the "image" extra. Only when the
 * "color" extra is "greetings" does it set a custom font on the greeting text and build the pager
 * adapter over the colour wallpapers. The share icon gets an ActionClickListener with code 4.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ImagePagerAdapter;
import app.ui.WallpaperStore;
import base.ActionClickListener;
import base.BaseActivity;

import java.util.ArrayList;

public class ViewGreetings extends BaseActivity {
    public VerticalView viewPager;
    public String colorMode;
    public ImagePagerAdapter adapter;
    public TextView greetingText;

    public ArrayList images;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewgreetings);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = getIntent();
        int position = intent.getIntExtra("image", 0);
        // This extra must be non-null, since equals is called on it below.
        colorMode = intent.getStringExtra("color");
        viewPager = findViewById(R.id.viewpager);
        if (colorMode.equals("greetings")) {
            greetingText = findViewById(R.id.greeting1);
            // The font is loaded from the app's assets at this relative path.
            Typeface font = Typeface.createFromAsset(getAssets(), "raw/sket1.otf");
            greetingText.setTypeface(font);
            images = WallpaperStore.colorWallpapers;
            adapter = new ImagePagerAdapter(this, images);
        }
        // For any other mode the adapter stays null, and the pager has no pages.
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the position refers to the new adapter's pages.
        viewPager.setCurrentItem(position);
        ImageView shareButton = findViewById(R.id.shareicon1);
        shareButton.setOnClickListener(new ActionClickListener(4, this));
    }
}
