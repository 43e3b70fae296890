/*
 * Routes a click on a list or grid cell by mode, reading owner as the object that mode expects:
 * the circle menu, the downloaded-images adapter, or the wallpaper grid adapter. Any mode other
 * than 1 or 2 takes the grid path.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.albelio.puzzle.movies.anilkapoor.AnimatedCircleMenu;
import com.albelio.puzzle.movies.anilkapoor.DownloadedImagesView;
import com.albelio.puzzle.movies.anilkapoor.Puzzle;
import com.albelio.puzzle.movies.anilkapoor.ViewGreetings;
import com.albelio.puzzle.movies.anilkapoor.ViewWallpaper;

/**
 * Click on an item at a position. Mode 1: a circle menu item; mode 2: a downloaded image's
 * thumbnail; mode 3: a wallpaper in the grid menu.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final int position;
    public final int mode;
    public final Object owner;

    public PositionClickListener(int position, int mode, Object owner) {
        this.position = position;
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 1:
                ((AnimatedCircleMenu) owner).menuItemClickListener.onMenuItemClick(position);
                break;
            case 2:
                // position indexes the activity's pathList, and that path string is passed to the
                // full-size viewer.
                ImageGridAdapter images = (ImageGridAdapter) owner;
                Intent view = new Intent(images.activity, DownloadedImagesView.class);
                view.putExtra("downloadimage", (String) images.activity.pathList.get(position));
                images.activity.startActivity(view);
                break;
            default:
                BitmapGridAdapter grid = (BitmapGridAdapter) owner;
                Context context = grid.context;
                Intent intent;
                // title is compared case-sensitively. "puzzle" opens the puzzle at position,
                // "greetings" opens the greetings viewer, and any other title opens the wallpaper
                // viewer. Both viewers get the index as "image" and the title as "color".
                if (grid.title.equals("puzzle")) {
                    intent = new Intent(context, Puzzle.class);
                    intent.putExtra("position", position);
                } else {
                    boolean greetings = grid.title.equals("greetings");
                    intent = new Intent(context, greetings ? ViewGreetings.class : ViewWallpaper.class);
                    intent.putExtra("image", position);
                    intent.putExtra("color", grid.title);
                }
                context.startActivity(intent);
        }
    }
}
