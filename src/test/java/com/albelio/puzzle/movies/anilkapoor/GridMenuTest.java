/*
 * Opens GridMenu in a given mode under Robolectric. The tests check what the grid shows, which
 * screen a tapped cell starts, and with what extras.
 */
package com.albelio.puzzle.movies.anilkapoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.WallpaperStore;

@RunWith(RobolectricTestRunner.class)
public class GridMenuTest {

    static GridMenu open(String mode) {
        Intent intent = new Intent().putExtra("mode", mode);
        return Robolectric.buildActivity(GridMenu.class, intent).setup().get();
    }

    @Test
    public void aWallpaperGridShowsItsSetAndOpensTheTappedImage() {
        GridMenu grid = open("bw");
        // The mode picks both the title and the wallpaper set shown.
        assertEquals("Wallpaper Puzzle- B&W Wallpapers", grid.getTitle().toString());
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        assertEquals(WallpaperStore.bwWallpapers.size(), list.getAdapter().getItemCount());
        ImageView second = (ImageView) list.getChildAt(1);
        // assertSame means the cell shows the shared bitmap object from WallpaperStore, not a
        // copy.
        assertSame(WallpaperStore.bwWallpapers.get(1), ((BitmapDrawable) second.getDrawable()).getBitmap());
        second.performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(ViewWallpaper.class.getName(), started.getComponent().getClassName());
        // The tapped cell's index goes out as "image" and the mode as "color".
        assertEquals(1, started.getIntExtra("image", -1));
        assertEquals("bw", started.getStringExtra("color"));
    }

    @Test
    public void puzzleAndGreetingsGridsOpenTheirOwnScreens() {
        // Both taps hit the second cell, so each grid must have at least two items laid out.
        GridMenu puzzles = open("puzzle");
        ((RecyclerView) puzzles.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent puzzle = shadowOf(puzzles).getNextStartedActivity();
        assertEquals(Puzzle.class.getName(), puzzle.getComponent().getClassName());
        // A puzzle cell passes its index as "position" rather than "image".
        assertEquals(1, puzzle.getIntExtra("position", -1));

        GridMenu greetings = open("Greetings");
        ((RecyclerView) greetings.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent greeting = shadowOf(greetings).getNextStartedActivity();
        assertEquals(ViewGreetings.class.getName(), greeting.getComponent().getClassName());
        assertEquals(1, greeting.getIntExtra("image", -1));
        // The mode was "Greetings", but the colour extra comes out lower-case, and that lower-case
        // title is what routes the click to ViewGreetings.
        assertEquals("greetings", greeting.getStringExtra("color"));
    }
}
