/*
 * Drags a puzzle piece by moving its RelativeLayout margins with the finger and snaps it into
 * place when it is released close to its correct position. A snapped piece is locked and moved to
 * the bottom of its parent. After each release the activity's piece list is checked, and once no
 * piece is movable a non-cancelable dialog announces completion, with a button that closes both
 * dialog and activity. The offset fields carry state from the down event to the move events that
 * follow.
 */
package app.ui;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albelio.puzzle.movies.anilkapoor.Puzzle;
import com.albelio.puzzle.movies.anilkapoor.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class PieceTouchListener implements View.OnTouchListener {
    /**
     * Distance from the piece's margins to the finger at touch-down, so the piece keeps the point
     * where it was grabbed while it moves.
     */
    public float touchOffsetX, touchOffsetY;
    public final Puzzle puzzle;
    public PieceTouchListener(Puzzle activity){
        puzzle = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final float absoluteX = event.getRawX();
        final float absoluteY = event.getRawY();

        double widthSquared = Math.pow(view.getWidth(),2d);
        double heightSquared = Math.pow(view.getHeight(),2d);
        double diagonal = StrictMath.sqrt(widthSquared+heightSquared);
        // Snap tolerance is a tenth of the piece's diagonal: for a 300 by 400 piece the diagonal
        // is 500 and the threshold 50 pixels on each axis.
        double threshold = diagonal/10;

        PieceView piece = (PieceView) view;

        // Locked pieces still consume the event, so the touch stops here and nothing moves.
        if (!piece.movable)
            return true;

        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // Raw coordinates are screen-based while margins are parent-based; storing their
                // difference cancels that shift as long as the parent stays put.
                touchOffsetX = absoluteX - par.leftMargin;
                touchOffsetY = absoluteY - par.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:

                // With a down at raw x 250 and leftMargin 100 the offset is 150, so a move to 400
                // sets leftMargin 250.
                int nextX = (int) (absoluteX - touchOffsetX);
                int nextY = (int) (absoluteY - touchOffsetY);

                par.leftMargin = nextX;
                par.topMargin = nextY;

                view.setLayoutParams(par);

                break;
            case MotionEvent.ACTION_UP:

                int distanceX = StrictMath.abs(piece.correctLeft - par.leftMargin);
                int distanceY = StrictMath.abs(piece.correctTop - par.topMargin);

                // Each axis is tested on its own, so the snap window is a square around the
                // correct spot.
                if ( (distanceX <= threshold) && (distanceY <= threshold) ) {
                    par.leftMargin = piece.correctLeft;
                    par.topMargin = piece.correctTop;
                    piece.setLayoutParams(par);
                    piece.movable = false;

                    ViewGroup parent = (ViewGroup) piece.getParent();
                    if (parent != null) {
                        parent.removeView(piece);
                        // Index 0 draws it beneath the pieces still movable, so it cannot cover
                        // them.
                        parent.addView(piece, 0);
                    }
                }

                // An empty piece list also counts as complete.
                boolean complete = true;
                ArrayList pieces = puzzle.pieces;
                Iterator iterator = pieces.iterator();

                while(iterator.hasNext()) {
                    PieceView pieceView = (PieceView)iterator.next();
                    if (pieceView.movable) {
                        complete = false;
                        break;
                    }
                }

                if (complete) {

                    Dialog dialog = new Dialog(puzzle);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Only the button closes the dialog, and it also finishes the activity.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.customdialog);
                    TextView text = dialog.findViewById(R.id.text_dialog);
                    text.setText("Puzzle Completed..");
                    Button button = dialog.findViewById(R.id.btn_dialog);
                    button.setOnClickListener(new DialogCloseListener(dialog, puzzle));
                    dialog.show();
                }

                break;
        }
        return true;
    }
}
