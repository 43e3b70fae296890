/*
 * Runs a five-second countdown: each tick reloads the fade animation and replays it on the image
 * view, and when time runs out the view is hidden.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.albelio.puzzle.movies.anilkapoor.R;
import com.albelio.puzzle.movies.anilkapoor.ViewWallpaper;

public final class FadeTimer extends CountDownTimer {

    public final ImageView view;
    public final ViewWallpaper wallpaper;

    public FadeTimer(ViewWallpaper activity, ImageView view){
        // Total 5000 ms, with at most one tick every 2000 ms.
        super(5000,2000);
        this.wallpaper = activity;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        Animation fade = AnimationUtils.loadAnimation(wallpaper, R.anim.trans_anim);
        view.startAnimation(fade);

    }

    @Override
    public void onFinish() {
        view.setVisibility(View.INVISIBLE);
    }

}
