/*
 * Arranges child views in a ring around a centre child with id cmic, and turns the ring as the
 * user drags a finger around it. onMeasure fixes diameter and itemSize, and onLayout places each
 * ring item from those values and the current angle alpha. dispatchTouchEvent changes alpha during
 * a drag and calls requestLayout so that onLayout repositions the ring. On release it may post a
 * SpinRunnable, and the flinging and flingRunnable fields let a later touch-down cancel that
 * runnable.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ui.MenuItemClickListener;
import app.ui.SpinRunnable;
import base.ActionClickListener;

public class AnimatedCircleMenu extends ViewGroup {
    /**
     * Side of the square the menu lays out in, set in onMeasure as the larger measured side;
     * onLayout uses this value rather than its l/t/r/b bounds.
     */
    public int diameter;
    public long touchDownTime;
    public final int flingThreshold;
    public float itemSize, angularVelocity, lastX, lastY;
    public final float centerRatio;
    /**
     * Angle in degrees of the first ring item; onLayout advances it per item and drags add to it,
     * so it persists between layout passes.
     */
    public double alpha;
    public int[] icons;
    public String[] labels;
    public int itemCount;
    public final int itemLayoutRes;
    public MenuItemClickListener menuItemClickListener;
    public SpinRunnable flingRunnable;
    public boolean flinging;

    public AnimatedCircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerRatio = 1f / 3f;
        // Compared against the release speed in degrees per second computed on ACTION_UP.
        flingThreshold = 300;
        alpha = 0.0d;
        itemLayoutRes = R.layout.circlemenuitem;
        setPadding(0, 0, 0, 0);
    }

    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = diameter;
        int count = getChildCount();
        float cirDiameter = width;
        // Each ring item's box is a quarter of the diameter, the same size onMeasure gives it.
        int vd = (int) (width * 0.25f);
        int cx;
        int cy;
        double ar;
        // Integer step between items; one child is the centre view, so 9 children give 360 / 8 =
        // 45 degrees, and at least two children are needed for a non-zero divisor.
        float dar = 360 / (getChildCount() - 1);
        // Place every item except the centre view evenly around the circle
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.cmic) {
                continue;
            } else if (child.getVisibility() == GONE) {
                continue;
            }
            // Java's % keeps the sign, so alpha stays strictly between -360 and 360 before it is
            // converted to radians.
            alpha %= 360.0D;
            ar = Math.toRadians(alpha);
            // Ring radius is diameter/2 - vd/2 - itemSize, and subtracting vd/2 turns the ring
            // point into the box's top-left corner; with diameter 1200: vd = 300, itemSize = 100,
            // radius = 350, so at alpha 0 cx = round(350 - 150) + 600 = 800.
            cx = (int) Math.round(Math.cos(ar)
                    * (cirDiameter / 2 - vd / 2 - itemSize) - vd * 0.5f
            ) + width / 2;
            cy = width / 2 +
                    (int) Math.round(Math.sin(ar)
                            * (cirDiameter / 2 - vd / 2 - itemSize) - vd * 0.5f
                    );
            child.layout(cx, cy, cx + vd, cy + vd);
            // alpha itself is advanced, so the next item, and the next layout pass, start from the
            // updated angle.
            alpha += dar;
        }
        View center = findViewById(R.id.cmic);
        if (center != null) {
            // A fresh listener with action code 3 is attached to the centre view on every layout
            // pass.
            center.setOnClickListener(new ActionClickListener(3, this));
            // The menu is laid out as a square, so one offset centres the square centre view on
            // both axes.
            cx = width / 2 - center.getMeasuredWidth() / 2;
            center.layout(cx, cx, cx + center.getMeasuredWidth(), cx + center.getMeasuredWidth());
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture's later events coming to this view after ACTION_DOWN;
        // the rotation itself is handled in dispatchTouchEvent.
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height, mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Two exact specs give a square of the smaller side; otherwise each side falls back to the
        // suggested minimum, or to the smaller display dimension when that minimum is 0.
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            width = height = Math.min(mWidth, mHeight);
        } else {
            width = getSuggestedMinimumWidth();
            if (width == 0) width = getDefaultWidth();
            height = getSuggestedMinimumHeight();
            if (height == 0) height = getDefaultWidth();
        }
        setMeasuredDimension(width, height);
        // This is the value onLayout and the touch code treat as the square's side and centre
        // basis.
        diameter = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int count = getChildCount();
        final int vd = (int) (diameter * 0.25f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int size;
                // The centre view is sized to centerRatio (one third) of the diameter, and every
                // other visible child to a quarter.
                if (child.getId() == R.id.cmic)
                    size = MeasureSpec.makeMeasureSpec((int) (diameter * centerRatio), MeasureSpec.EXACTLY);
                else
                    size = MeasureSpec.makeMeasureSpec(vd, MeasureSpec.EXACTLY);
                child.measure(size, size);
            }
        }
        // One twelfth of the diameter, used by onLayout as an extra inset of the ring radius.
        itemSize = diameter * 0.083333336f;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        float nx = event.getX();
        float ny = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // getAngle gives only -90 to 90 degrees and cannot tell the left half from the
                // right, which is why the quadrant test below is needed.
                float lastAngle = getAngle(lastX, lastY);
                float newAngle = getAngle(nx, ny);
                // Quadrant of the touch point relative to the centre decides the rotation direction
                int quadrant = 1,
                        qx = (int) (nx - (diameter / 2)),
                        qy = (int) (ny - (diameter / 2));
                if (qx >= 0) {
                    if (qy >= 0) quadrant = 4;
                } else quadrant = qy >= 0 ? 3 : 2;
                // Quadrants 1 and 4 are the right half (qx >= 0); there, a larger asin angle means
                // clockwise on screen, and on the left half the sign is flipped so the ring
                // follows the finger.
                quadrant = quadrant == 1
                        || quadrant == 4
                        ? 1 : 2;
                if (quadrant != 1) {
                    // Despite its name, angularVelocity sums the signed degrees turned since
                    // ACTION_DOWN; ACTION_UP turns it into a rate.
                    alpha = alpha + (lastAngle - newAngle);
                    angularVelocity += lastAngle - newAngle;
                } else {
                    alpha = alpha + (newAngle - lastAngle);
                    angularVelocity += newAngle - lastAngle;
                }
                requestLayout();
                lastX = nx;
                lastY = ny;
                break;
            case MotionEvent.ACTION_UP:
                // Degrees per second: 90 degrees turned over 200 ms gives 1000 * 90 / 200 = 450,
                // which exceeds the 300 threshold and posts a fling.
                float velocity = 1000 * angularVelocity / (System.currentTimeMillis() - touchDownTime);
                if (Math.abs(velocity) > flingThreshold && !flinging) {
                    post(flingRunnable = new SpinRunnable(this, velocity));
                    return true;
                } else if (Math.abs(angularVelocity) > 3) return true;
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = nx;
                lastY = ny;
                touchDownTime = System.currentTimeMillis();
                angularVelocity = 0;
                // A touch during a fling only stops it; the down event is consumed and not passed
                // to children.
                if (flinging) {
                    removeCallbacks(flingRunnable);
                    flinging = false;
                    return true;
                }
                break;

        }
        // Events not consumed above reach the children normally, so item clicks still work.
        return super.dispatchTouchEvent(event);
    }

    // Angle in degrees of the touch point measured from the centre of the menu
    public final float getAngle(float xTouch, float yTouch) {
        // The centre is taken at diameter/2 on both axes, matching the square layout.
        double x = xTouch - (diameter / 2d);
        double y = yTouch - (diameter / 2d);
        // At the exact centre hypot is 0, so y/0 yields NaN or infinity and asin returns NaN.
        return (float) (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
    }

    public void setOnMenuItemClickListener(MenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }
}
