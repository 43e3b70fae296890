/*
 * Builds the home screen: it gives the background a randomly chosen colour wallpaper, then
 * inflates one item per icon and label pair into the AnimatedCircleMenu with id ml. Each item's
 * image gets a PositionClickListener with its index, and the menu gets a CircleMenuItemListener.
 * onResume picks a new random background, so one is also chosen right after onCreate.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.CircleMenuItemListener;
import app.ui.PositionClickListener;
import app.ui.WallpaperStore;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends BaseActivity {
    /**
     * Entries at the same index in these two arrays form one menu item, and that index is the
     * position given to PositionClickListener.
     */
    public final String[] menuLabels = new String[]{"Sephire", "Rating", "Share", "Downloaded", "Wallpapers", "Blac & White", "Puzzle", "Greetings",};
    public final int[] menuIcons = new int[]{R.drawable.sephire, R.drawable.rateus, R.drawable.shareapp, R.drawable.downloadedfolder, R.drawable.colorwallpaper, R.drawable.bwwallpaper, R.drawable.puzzle, R.drawable.wishes,};
    public LinearLayout backgroundLayout;
    public AnimatedCircleMenu circleMenu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        backgroundLayout = findViewById(R.id.cmenuback);
        Resources res = getResources();
        ArrayList<Bitmap> bitmapImages = WallpaperStore.colorWallpapers;
        Random rand = new Random();
        // The first draw is discarded and only the second is used; bound size - 2 yields indices
        // 0..7 for 10 wallpapers and needs at least 3 entries, or nextInt throws.
        rand.nextInt(bitmapImages.size() - 2);
        int num = rand.nextInt(bitmapImages.size() - 2);
        Bitmap value = bitmapImages.get(num);
        BitmapDrawable bg = new BitmapDrawable(res, value);
        backgroundLayout.setBackground(bg);
        circleMenu = findViewById(R.id.ml);
        circleMenu.icons = menuIcons;
        circleMenu.labels = menuLabels;
        if (menuIcons == null && menuLabels == null) {
            throw new IllegalArgumentException("");
        } else {
            // itemCount is the shorter array's length, so both arrays can be indexed up to
            // itemCount - 1; with 8 of each this gives 8.
            circleMenu.itemCount = menuIcons == null ? menuLabels.length : menuIcons.length;
            if (menuIcons != null && menuLabels != null) {
                circleMenu.itemCount = Math.min(menuIcons.length, menuLabels.length);
            }
            LayoutInflater inflater = LayoutInflater.from(circleMenu.getContext());
            for (int i = 0; i < circleMenu.itemCount; ++i) {
                // Passing the menu as parent with attachToRoot false gives the item layout params
                // suited to the menu; addView attaches it afterwards.
                View itemView = inflater.inflate(circleMenu.itemLayoutRes, circleMenu, false);
                ImageView image = itemView.findViewById(R.id.cmii);
                TextView text = itemView.findViewById(R.id.cmit);
                if (image != null) {
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(circleMenu.icons[i]);
                    image.setOnClickListener(new PositionClickListener(i, 1, circleMenu));
                }
                if (text != null) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(circleMenu.labels[i]);
                }
                // If the layout also holds the centre child, eight items give onLayout 360 / 8 =
                // 45 degrees between them.
                circleMenu.addView(itemView);
            }
            circleMenu.setOnMenuItemClickListener(new CircleMenuItemListener(this));
        }
    }
    @Override
    public final void onResume() {
        // Any exception while picking the background, such as a list too short for nextInt, is
        // caught, so resuming continues.
        try {
            Resources res = getResources();
            ArrayList<Bitmap> bitmapImages = WallpaperStore.colorWallpapers;
            Random rand = new Random();
            rand.nextInt(bitmapImages.size() - 2);
            int num = rand.nextInt(bitmapImages.size() - 2);
            Bitmap value = bitmapImages.get(num);
            BitmapDrawable bg = new BitmapDrawable(res, value);
            backgroundLayout.setBackground(bg);
        } catch (Exception e) {

        }
        // super.onResume runs after the background change, including when the block above failed.
        super.onResume();
    }
}
