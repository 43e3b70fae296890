/*
 * Holds a grid row view and its image child, found by id once at creation so binding does not
 * search the row again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.puzzle.movies.anilkapoor.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
  public final ImageView imageView;
  public ImageViewHolder(View itemView) {
    super(itemView);
    imageView = itemView.findViewById(R.id.image);
  }
}
