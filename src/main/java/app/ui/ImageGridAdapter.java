/*
 * Backs the downloaded-images grid with the activity's pathList. Each row is inflated once and
 * keeps its thumbnail, checkbox and the activity-level download options in a GridItemHolder stored
 * as the view's tag. Every bind decodes the file at that position, ticks the checkbox when
 * imageList holds its path, and installs a fresh CheckBoxListener and PositionClickListener.
 * Selection state therefore lives in the activity's lists, not in the recycled views.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.albelio.puzzle.movies.anilkapoor.DownloadedImages;
import com.albelio.puzzle.movies.anilkapoor.R;

public final class ImageGridAdapter extends BaseAdapter {

    public final DownloadedImages activity;
    public final LayoutInflater inflater;

    public ImageGridAdapter(DownloadedImages activity) {

        super();

        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return activity.pathList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        GridItemHolder holder = null;

        if (convertView == null) {

            holder = new GridItemHolder();

            // With no parent given, the root's layout_ attributes are not applied.
            view = inflater.inflate(R.layout.downloadedimagesgallery,null);

            holder.thumbImage = view.findViewById(R.id.thumbImage);

            holder.itemCheckBox = view.findViewById(R.id.itemCheckBox);
            // Found on the activity, not the row, so every holder points at the same options view.
            holder.downloadOptions = activity.findViewById(R.id.download_options);
            view.setTag(holder);

        } else {

            holder = (GridItemHolder) view.getTag();

        }

        // Bound on every bind, so a recycled row ticks and shows its current item.
        holder.itemCheckBox.setOnClickListener(new CheckBoxListener(this, holder, position));
        holder.itemCheckBox.setChecked(activity.imageList.contains(activity.pathList.get(position)));

        // Decodes the full file on every bind; a file that cannot be decoded gives null, which
        // leaves the thumbnail empty.
        Bitmap myBitmap = BitmapFactory.decodeFile((String) activity.pathList.get(position));
        holder.thumbImage.setImageBitmap(myBitmap);
        holder.thumbImage.setOnClickListener(new PositionClickListener(position,2,this));

        return view;
    }

}
