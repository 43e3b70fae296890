/*
 * Scales the picture's bitmap to the ImageView's on-screen size and slices it into an equal grid.
 * It records each piece's home position and places every piece at a random spot inside the layout.
 * The new list replaces puzzle.pieces.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albelio.puzzle.movies.anilkapoor.Puzzle;
import com.albelio.puzzle.movies.anilkapoor.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Cuts the laid-out puzzle picture into size × size pieces and scatters them over the layout.
 */
public final class PieceCutter implements Runnable {

    public final Puzzle puzzle;
    public final int size;
    public final RelativeLayout layout;

    public PieceCutter(Puzzle puzzle, int size, RelativeLayout layout) {
        this.puzzle = puzzle;
        this.size = size;
        this.layout = layout;
    }

    @Override
    public void run() {
        ImageView picture = puzzle.findViewById(R.id.puzzlepic);
        Bitmap original = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        Bitmap scaled = Bitmap.createScaledBitmap(original, picture.getWidth(), picture.getHeight(), true);
        // Integer division drops the remainder. A 302-pixel-wide picture with size 3 gives
        // 100-pixel pieces, and the last 2 columns of pixels are left out.
        int pieceWidth = scaled.getWidth() / size;
        int pieceHeight = scaled.getHeight() / size;
        Random random = new Random();
        puzzle.pieces = new ArrayList<PieceView>();
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                PieceView piece = new PieceView(puzzle);
                piece.setImageBitmap(Bitmap.createBitmap(scaled, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                piece.correctLeft = picture.getLeft() + col * pieceWidth;
                piece.correctTop = picture.getTop() + row * pieceHeight;
                piece.movable = true;
                piece.setOnTouchListener(new PieceTouchListener(puzzle));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceWidth, pieceHeight);
                // The bound is the layout width minus the piece width plus one. The margin then
                // runs from 0 up to that difference, so the piece stays fully inside. With a
                // 400-wide layout and 100-wide pieces, it is 0 to 300.
                params.leftMargin = random.nextInt(layout.getWidth() - pieceWidth + 1);
                params.topMargin = random.nextInt(layout.getHeight() - pieceHeight + 1);
                layout.addView(piece, params);
                puzzle.pieces.add(piece);
            }
        }
    }
}
