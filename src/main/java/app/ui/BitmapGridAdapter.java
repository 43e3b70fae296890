/*
 * Feeds a RecyclerView from a list of bitmaps: each row is inflated from the grid row layout,
 * given a dark grey background with 2-pixel padding and wrapped in an ImageViewHolder. Binding
 * shows the bitmap at that position and attaches a PositionClickListener carrying the position,
 * the code 3 and this adapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.puzzle.movies.anilkapoor.R;

import java.util.ArrayList;

public final class BitmapGridAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the item count and binding follow later changes to the
     * caller's list; entries are cast to Bitmap on bind.
     */
    public final ArrayList bitmaps;
    public final String title;
    public final Context context;

    public BitmapGridAdapter(Context activity, ArrayList bitmaps,String title){

        context = activity;
        this.title = title;
        this.bitmaps = bitmaps;

    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder)holder;

        Bitmap bitmap = (Bitmap) bitmaps.get(position);
        imageViewHolder.imageView.setImageBitmap(bitmap);
        // Made anew on each bind, so a recycled holder reports the position it now shows.
        PositionClickListener listener = new PositionClickListener(position,3,this);

        imageViewHolder.itemView.setOnClickListener(listener);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cardview =
                inflater.inflate(R.layout.gridrow,
                        parent, false);
        cardview.setBackgroundColor(Color.DKGRAY);
        cardview.setPadding(2,2,2,2);
        return new ImageViewHolder(cardview);
    }
}
