/*
 * Shows the colour wallpaper at the "position" extra and posts a PieceCutter, given the value 4
 * and the random-pieces layout, to run once the image view has been laid out.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.PieceCutter;
import app.ui.WallpaperStore;
import base.BaseActivity;

import java.util.ArrayList;

public class Puzzle extends BaseActivity {
    public static final int defaultPosition = 0;
    public ArrayList pieces;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle);
        setTitle(getString(R.string.app_name)+"- Puzzle");
        RelativeLayout puzzleLayout = findViewById(R.id.imagerandomlayout);
        ImageView originalImage = findViewById(R.id.puzzlepic);
        int position = getIntent().getIntExtra("position", defaultPosition);
        // A position outside the colour list throws IndexOutOfBoundsException here.
        Bitmap piecesBitmap = WallpaperStore.colorWallpapers.get(position);
        originalImage.setImageBitmap(piecesBitmap);
        // Posting to the view defers the cutter until after layout, when the image view has a
        // size.
        originalImage.post(new PieceCutter(this, 4, puzzleLayout));
    }
}
