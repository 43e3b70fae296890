/*
 * Shows colour, black-and-white or sephire wallpapers full screen in a VerticalView, choosing the
 * list from the "color" extra and opening at the "image" extra. Four icons share a
 * WallpaperMenuListener with codes 0 to 3. saveImage writes one bitmap of the current list as a
 * JPEG into the app folder that DownloadedImages lists, registers the file with the media scanner
 * and shows a toast. A result for permission request code 2 also triggers a save.
 */
package com.albelio.puzzle.movies.anilkapoor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui.FadeTimer;
import app.ui.ImagePagerAdapter;
import app.ui.ScanCompletionListener;
import app.ui.WallpaperMenuListener;
import app.ui.WallpaperStore;
import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ViewWallpaper extends BaseActivity {
    public static final int defaultPosition = 0;
    public ImageView downloadIcon;
    public ImageView shareIcon;
    public ImageView wallpaperIcon;
    public ImageView lockscreenIcon;
    public VerticalView viewPager;
    public ImagePagerAdapter adapter;
    public String colorMode;
    public ArrayList images;

    public final void saveImage(int count) {
        Random random = new Random();
        // The same directory DownloadedImages reads from.
        File dir = new File(getFilesDir().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        if (!dir.exists()) {
            // mkdirs is tried at most twice and its result is otherwise ignored; if the folder is
            // still missing, opening the stream below throws and the error toast is shown.
            if (!dir.mkdirs()) dir.mkdirs();
        }
        // The name uses a random number in 0..11235, and an existing file with the same name is
        // deleted first, so a repeat draw replaces that earlier download.
        int num = random.nextInt(11236);
        String fname = getString(R.string.app_name) + "_" + num + ".jpg";
        File dest = new File(dir, fname);
        if (dest.exists()) dest.delete();
        FileOutputStream out = null;
        try {
            // count indexes the current images list, and each element is cast to Bitmap and
            // compressed as a JPEG at quality 100.
            out = new FileOutputStream(dest);
            ((Bitmap) images.get(count)).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Closing twice is harmless: the close in finally has no effect on a stream that is
            // already closed.
            out.close();
            Context context = getApplicationContext();
            // With null MIME types the scanner infers the type from the .jpg extension, and
            // completion is reported to ScanCompletionListener.
            MediaScannerConnection.scanFile(context, new String[]{dest.toString()}, null, new ScanCompletionListener());
            Toast.makeText(context, "Image Downloaded", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, including a bad index or a null list, ends here with a generic toast.
            Toast.makeText(getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewwallpaper);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = getIntent();
        int position = intent.getIntExtra("image", defaultPosition);
        colorMode = intent.getStringExtra("color");
        viewPager = findViewById(R.id.viewpager);
        ImageView fadeImage = findViewById(R.id.anim1);
        // The fade animation is started before the pager is set up.
        FadeTimer timer = new FadeTimer(this, fadeImage);
        timer.start();
        // An unmatched mode leaves images and adapter null, so the pager shows nothing and a later
        // saveImage fails into its error toast.
        if (colorMode.equals("color")) {
            images = WallpaperStore.colorWallpapers;
            adapter = new ImagePagerAdapter(this, images);
        } else if (colorMode.equals("bw")) {
            images = WallpaperStore.bwWallpapers;
            adapter = new ImagePagerAdapter(this, images);
        } else if (colorMode.equals("sephire")) {
            images = WallpaperStore.sephireWallpapers;
            adapter = new ImagePagerAdapter(this, images);
        }
        // setAdapter must come before setCurrentItem so the start position refers to the chosen
        // list.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        downloadIcon = findViewById(R.id.downloadicon);
        shareIcon = findViewById(R.id.shareicon);
        wallpaperIcon = findViewById(R.id.wallpapericon);
        lockscreenIcon = findViewById(R.id.lockscreenicon);
        // Codes 0 to 3 go to the download, share, wallpaper and lock-screen icons in that order.
        downloadIcon.setOnClickListener(new WallpaperMenuListener(this, 0));
        shareIcon.setOnClickListener(new WallpaperMenuListener(this, 1));
        wallpaperIcon.setOnClickListener(new WallpaperMenuListener(this, 2));
        lockscreenIcon.setOnClickListener(new WallpaperMenuListener(this, 3));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass gets the result first, before the request code is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2: save the current image once the permission is granted
        switch (requestCode) {
            case 2:
                // Reads the second grant result (a dismissed dialog gives none); the saved index is
                // adapter.count - 1.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    saveImage(adapter.count - 1);
        }
    }
}
