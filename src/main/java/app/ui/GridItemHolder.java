package app.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The views of one downloaded-images grid cell, plus the activity's shared options bar.
 */
public final class GridItemHolder {
    public ImageView thumbImage;
    public CheckBox itemCheckBox;
    /**
     * Shared by all holders, not owned by this cell.
     */
    public RelativeLayout downloadOptions;
}
