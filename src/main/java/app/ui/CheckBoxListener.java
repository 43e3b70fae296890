/*
 * Keeps the activity's selection list in step with a grid row's checkbox. Checking adds the row's
 * path from pathList to imageList and shows the shared download options; unchecking removes it and
 * hides those options once no path is left selected.
 */
package app.ui;

import android.view.View;

import com.albelio.puzzle.movies.anilkapoor.DownloadedImages;

public final class CheckBoxListener implements View.OnClickListener {

    public final ImageGridAdapter adapter;
    public final GridItemHolder holder;
    public final int position;

    public CheckBoxListener( ImageGridAdapter adapter,GridItemHolder holder, int position){

        this.holder = holder;
        this.position = position;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {

        if (holder.itemCheckBox.isChecked()) {

            holder.downloadOptions.setVisibility(View.VISIBLE);

            DownloadedImages activity = this.adapter.activity;
            // The position was captured when the row was bound, so it must still match pathList.
            activity.imageList.add(activity.pathList.get(position));

        } else {

            DownloadedImages activity = this.adapter.activity;
            activity.imageList.remove(activity.pathList.get(position));
            if(adapter.activity.imageList.size()==0)
                holder.downloadOptions.setVisibility(View.INVISIBLE);

        }
    }

}
