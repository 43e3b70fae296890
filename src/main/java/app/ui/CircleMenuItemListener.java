/*
 * The constructor picks one of two roles. With an activity, it maps a tapped main-menu index to an
 * Intent and starts it. With a pager, it transforms pages so that a horizontal swipe looks
 * vertical.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.albelio.puzzle.movies.anilkapoor.DownloadedImages;
import com.albelio.puzzle.movies.anilkapoor.GridMenu;
import com.albelio.puzzle.movies.anilkapoor.MainActivity;
import com.albelio.puzzle.movies.anilkapoor.VerticalView;

/**
 * Opens the screen of a main menu item (indices in MainActivity.menuLabels order), and, for a
 * VerticalView, slides its pages vertically.
 */
public final class CircleMenuItemListener implements MenuItemClickListener, ViewPager.PageTransformer {

    /** GridMenu's mode for each menu index; null where the item opens something else. */
    private static final String[] MODES = {"sephire", null, null, null, "color", "bw", "puzzle", "Greetings"};

    public final MainActivity activity;
    public final VerticalView pager;

    public CircleMenuItemListener(MainActivity activity) {
        this.activity = activity;
        this.pager = null;
    }

    public CircleMenuItemListener(VerticalView pager) {
        this.activity = null;
        this.pager = pager;
    }

    @Override
    public void onMenuItemClick(int index) {
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent;
        // Index 1 opens the app's store page, 2 shares that link as text, and 3 opens the
        // downloaded images. Any other index opens GridMenu with MODES[index], so index 0 gives
        // mode "sephire".
        if (index == 1) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink));
        } else if (index == 2) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink);
        } else if (index == 3) {
            intent = new Intent(activity, DownloadedImages.class);
        } else {
            intent = new Intent(activity, GridMenu.class).putExtra("mode", MODES[index]);
        }
        activity.startActivity(intent);
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are hidden. In range, the X shift cancels the pager's own
        // sideways slide and the Y shift moves the page by its height instead. At position 0.5 on
        // a 400 by 800 page, X is -200 and Y is 400.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
