/*
 * Makes a ViewPagerBase page with vertical swipes by rescaling and swapping the touch axes before
 * the base class handles them. It also installs a CircleMenuItemListener as page transformer and
 * enables custom child drawing order.
 */
package com.albelio.puzzle.movies.anilkapoor;

import pager.ViewPagerBase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.ui.CircleMenuItemListener;

public class VerticalView extends ViewPagerBase {
    public VerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CircleMenuItemListener transformer = new CircleMenuItemListener(this);
        // Repopulate only when a transformer is set for the first time
        boolean needsPopulate = (transformer != null) != (pageTransformer != null);
        pageTransformer = transformer;
        setChildrenDrawingOrderEnabled(true);
        drawingOrder = 2;
        // Pages are given a hardware layer while the transformer runs.
        pageTransformerLayerType = LAYER_TYPE_HARDWARE;
        if (needsPopulate) {
            populate();
        }
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // Swaps the touch coordinates so vertical swipes drive the horizontal pager
    public final void swapAxes(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The y fraction of the height becomes the x fraction of the width: on 1080x1920, a touch
        // at (540, 480) becomes (270, 960).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        swapAxes(ev);
        boolean intercepted = super.onInterceptTouchEvent(ev);
        // Swapping again restores the original coordinates, so children get the event unchanged if
        // it is not intercepted: (270, 960) maps back to (540, 480).
        swapAxes(ev);
        return intercepted;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        swapAxes(ev);
        // The event is not swapped back because this view handles it.
        return super.onTouchEvent(ev);
    }
}
