/*
 * Opens Puzzle on wallpaper 1 and drags its pieces with MainActivityTest's touch helpers, checking
 * where each piece settles, when it stops being movable and when the completion dialog appears.
 * drop presses at the piece's current margins and releases at its correct corner shifted by (dx,
 * dy), then idles so work posted by the release runs.
 */
package com.albelio.puzzle.movies.anilkapoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.PieceView;
import app.ui.WallpaperStore;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    static Puzzle open() {
        // Position 1 selects colorWallpapers.get(1), as the first test asserts on the shown
        // picture.
        Puzzle puzzle = Robolectric.buildActivity(Puzzle.class, new Intent().putExtra("position", 1)).setup().get();
        // Runs work posted during setup before the tests read the pieces.
        MainActivityTest.idle(0);
        return puzzle;
    }

    /** Drags a piece by its top-left corner and lets go with that corner off its place by (dx, dy). */
    static void drop(PieceView piece, int dx, int dy) {
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        MainActivityTest.touch(piece, MotionEvent.ACTION_DOWN, at.leftMargin, at.topMargin);
        MainActivityTest.touch(piece, MotionEvent.ACTION_MOVE, piece.correctLeft + dx, piece.correctTop + dy);
        MainActivityTest.touch(piece, MotionEvent.ACTION_UP, piece.correctLeft + dx, piece.correctTop + dy);
        MainActivityTest.idle(0);
    }

    @Test
    public void piecesDroppedNearTheirPlacesCompleteThePuzzle() {
        Puzzle puzzle = open();
        ImageView picture = puzzle.findViewById(R.id.puzzlepic);
        assertSame(WallpaperStore.colorWallpapers.get(1), ((BitmapDrawable) picture.getDrawable()).getBitmap());
        // Sixteen pieces, each a quarter of the picture's width, form a 4 by 4 grid; a 400-pixel
        // picture gives 100-pixel pieces.
        assertEquals(16, puzzle.pieces.size());
        RelativeLayout layout = puzzle.findViewById(R.id.imagerandomlayout);
        for (Object each : puzzle.pieces) {
            PieceView piece = (PieceView) each;
            assertSame(layout, piece.getParent());
            assertEquals(picture.getWidth() / 4, piece.getWidth());
            // An offset of (3, -3) is close enough to snap: the piece locks, and its margins land
            // exactly on correctLeft and correctTop.
            drop(piece, 3, -3);
            assertFalse(piece.movable);
            RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
            assertEquals(piece.correctLeft, at.leftMargin);
            assertEquals(piece.correctTop, at.topMargin);
        }
        // The dialog is read only after all 16 drops; the other test shows none appears after one.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Puzzle Completed..", ((TextView) done.findViewById(R.id.text_dialog)).getText().toString());
        // The button both dismisses the dialog and finishes the activity.
        done.findViewById(R.id.btn_dialog).performClick();
        assertFalse(done.isShowing());
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void aPieceSnapsOnlyWithinATenthOfItsDiagonalAndTheDialogWaitsForTheLast() {
        Puzzle puzzle = open();
        PieceView piece = (PieceView) puzzle.pieces.get(0);
        // For a 100 by 100 piece, hypot gives 141.4, so the threshold is 14.
        int threshold = (int) (Math.hypot(piece.getWidth(), piece.getHeight()) / 10);
        // One pixel past the threshold on a single axis leaves the piece movable, in either
        // direction. Being off by exactly the threshold on both axes still snaps.
        drop(piece, threshold + 1, 0);
        assertTrue(piece.movable);
        drop(piece, 0, -threshold - 1);
        assertTrue(piece.movable);
        drop(piece, -threshold, threshold);
        assertFalse(piece.movable);
        // With 15 pieces still loose, no completion dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
