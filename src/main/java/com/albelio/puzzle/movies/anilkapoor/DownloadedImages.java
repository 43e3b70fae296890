/*
 * Shows the images saved in the app's private folder named after app_name as a grid, and collects
 * each entry's absolute path into pathList. When no paths were found, a "nodata" text is shown.
 * The grid adapter and the delete and share listeners receive the activity itself.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ImageActionListener;
import app.ui.ImageGridAdapter;
import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class DownloadedImages extends BaseActivity  {
    /**
     * Not filled in this class; only pathList is populated here.
     */
    public final ArrayList imageList = new ArrayList<>();
    public final ArrayList pathList = new ArrayList<>();

    public File[] files;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadedimages);
        setTitle(getString(R.string.app_name)+" Downloads ");
        // Installs a VM policy with no detections enabled, replacing whatever policy was in place.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // This is the same folder ViewWallpaper.saveImage writes into.
        File storageDirectory = new File(getFilesDir().getAbsolutePath()+"/" + getString(R.string.app_name) + "/");
        if (storageDirectory.isDirectory()){
            // The folder is read only when it exists as a directory, and every entry it contains
            // is added, in the order listFiles returns them.
            this.files = storageDirectory.listFiles();
            for (int i = 0; i < this.files.length; i++) {
                pathList.add(this.files[i].getAbsolutePath());
            }
        }
        TextView nodata = findViewById(R.id.nodata);
        if (pathList.size() == 0){
            nodata.setVisibility(View.VISIBLE);
        }else {
            nodata.setVisibility(View.INVISIBLE);
        }
        ImageGridAdapter gridAdapter = new ImageGridAdapter(this);
        GridView gridview = findViewById(R.id.PhoneImageGrid);
        gridview.setAdapter(gridAdapter);
        RelativeLayout downloadOptions = findViewById(R.id.download_options);
        // The option bar starts INVISIBLE, so it keeps its space in the layout while hidden.
        downloadOptions.setVisibility(View.INVISIBLE);
        ImageView deleteButton = findViewById(R.id.deleteimg);
        ImageView shareButton = findViewById(R.id.sharemultiple);
        // One listener class serves both buttons; code 0 is given to the delete icon and 1 to the
        // share icon.
        deleteButton.setOnClickListener(new ImageActionListener(this, 0));
        shareButton.setOnClickListener(new ImageActionListener (this, 1));
    }
}
