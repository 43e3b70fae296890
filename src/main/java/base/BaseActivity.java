/*
 * Fills WallpaperStore's static lists once per process. The first screen created finds the colour
 * list empty and decodes all three sets, and later screens skip the work.
 */
package base;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.albelio.puzzle.movies.anilkapoor.R;

import app.ui.WallpaperStore;

import java.util.ArrayList;

/**
 * Superclass of every screen: fills the wallpaper sets from the bundled drawables the first time
 * a screen is created.
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the colour list is checked, as all three are filled together.
        if (WallpaperStore.colorWallpapers.isEmpty()) {
            decode(WallpaperStore.colorWallpapers, R.drawable.wp_color_1, R.drawable.wp_color_2,
                    R.drawable.wp_color_3, R.drawable.wp_color_4, R.drawable.wp_color_5);
            decode(WallpaperStore.bwWallpapers, R.drawable.wp_bw_1, R.drawable.wp_bw_2, R.drawable.wp_bw_3);
            decode(WallpaperStore.sephireWallpapers, R.drawable.wp_sephire_1, R.drawable.wp_sephire_2,
                    R.drawable.wp_sephire_3);
        }
    }

    private void decode(ArrayList set, int... drawables) {
        // Bitmaps are added in argument order, so wp_color_1 is index 0 of its set.
        for (int id : drawables) {
            set.add(BitmapFactory.decodeResource(getResources(), id));
        }
    }
}
