package pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose subclass sets its page transformer through fields, then calls populate().
 */
public class ViewPagerBase extends ViewPager {
    public ViewPager.PageTransformer pageTransformer;
    /** 2 draws the pages in reverse order. */
    public int drawingOrder;
    public int pageTransformerLayerType;

    public ViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populate() {
        // Call this after setting the fields; later changes to them have no effect until it runs
        // again.
        setPageTransformer(drawingOrder == 2, pageTransformer, pageTransformerLayerType);
    }
}
