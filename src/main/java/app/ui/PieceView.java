package app.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * One puzzle piece: where it belongs, as RelativeLayout margins, and whether it can still move.
 */
public final class PieceView extends ImageView {
    public boolean movable;
    /**
     * Margins in the parent RelativeLayout at which the piece sits in place.
     */
    public int correctLeft, correctTop;

    public PieceView(Context context) {
        super(context);
    }
}
