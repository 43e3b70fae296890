/*
 * Animates a fling on the circle menu: each run adds velocity/30 to its alpha, divides the
 * velocity by 1.0666, requests layout and reposts itself after 30 ms, and clears the flinging flag
 * once the speed drops below 20.
 */
package app.ui;

import com.albelio.puzzle.movies.anilkapoor.AnimatedCircleMenu;

public final class SpinRunnable implements Runnable {

    public final AnimatedCircleMenu menu;
    public float velocity;

    public SpinRunnable(AnimatedCircleMenu menu, float velocity) {
        this.menu = menu;
        this.velocity = velocity;
    }
    @Override
    public void run() {
        if ( (int) Math.abs(velocity) < 20  ){
            menu.flinging = false;
            return;
        }
        menu.flinging = true;
        menu.alpha += velocity /30.0f;
        velocity = velocity / 1.0666f;
        menu.postDelayed(this, 30);
        menu.requestLayout();

    }

}
