/*
 * Supplies a ViewPager with one page per bitmap in images. Each page is a new centre-cropped
 * ImageView, added on demand and removed when the pager drops it. It also records the shown page
 * in count, which the share action reads back as count - 1.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One full-screen ImageView page a bitmap. count is the shown page's position + 1.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final ArrayList images;
    public int count;

    public ImagePagerAdapter(Activity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageBitmap((Bitmap) images.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored one-based, so position 2 gives count 3.
        count = position + 1;
    }
}
