/*
 * Acts on the paths selected in the activity's imageList. Action 0 deletes each selected file and
 * restarts the activity without animations so the grid is rebuilt. Any other action re-encodes
 * each selected image as a JPEG in the external cache directory and shares all of them in one
 * ACTION_SEND_MULTIPLE intent of file URIs, leaving out those that failed.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.albelio.puzzle.movies.anilkapoor.DownloadedImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class ImageActionListener implements View.OnClickListener {

    public final int action;
    public final DownloadedImages images;

    public ImageActionListener(DownloadedImages images, int action){

        this.action = action;
        this.images = images;

    }

    @Override
    public void onClick(View view) {

       switch(action) {

           case 0:

               // Declared before the first case so the default branch can reuse it as its counter
               // after assigning it.
               int d;

               for(d=0;d<images.imageList.size();d++) {

                   File file = new File((String) images.imageList.get(d));
                   // Paths whose files are already gone are skipped without error.
                   if(file.exists())
                       file.delete();

               }

               // Finishing and restarting with the same intent reloads the list;
               // overridePendingTransition(0, 0) after each call suppresses the exit and the enter
               // animation.
               images.finish();
               images.overridePendingTransition(0, 0);
               images.startActivity(images.getIntent());
               images.overridePendingTransition(0, 0);

               break;

           default:

                   ArrayList selected = images.imageList;
                   String[] path = new String[selected.size()];
                   d = 0;

                   while (d < selected.size()) {

                       // Names follow the index, so the third selected image goes to pic2.jpg; a
                       // file left by an earlier share under the same name is overwritten.
                       path[d] = images.getApplicationContext().getExternalCacheDir() + ("/pic" + d) + ".jpg";
                       // decodeFile returns null for a file it cannot decode, and the compress
                       // call then throws into the catch below.
                       Bitmap bmp = BitmapFactory.decodeFile((String) selected.get(d));
                       OutputStream out = null;
                       File file = new File(path[d]);
                       try {
                           out = new FileOutputStream(file);
                           // Quality 100 re-encodes at the highest JPEG quality. An image that fails
                           // here is left out of the share list.
                           bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                           out.flush();
                           out.close();
                           // Made readable by all apps so the receiver can open it through its
                           // file URI.
                           file.setReadable(true, false);
                       } catch (Exception failure) {
                           path[d] = null;
                       } finally {
                           try {
                               // Closes the stream when compress threw before the close above; a
                               // second close after success has no further effect.
                               if (out != null) out.close();
                           } catch (Exception ignored) {
                           }
                       }

                       d++;
                   }

                   Intent intent = new Intent();
                   ArrayList uris = new ArrayList();

                   // A null entry marks a failed image, so only written files become URIs.
                   for (d = 0; d < path.length; d++) {
                       String filePath = path[d];
                       if (filePath != null) {
                           Uri uri = Uri.fromFile(new File(filePath));
                           uris.add(uri);
                       }
                   }

                   intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                   intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                   intent.setType("image/*");
                   intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                   images.startActivity(intent);

       }

    }
}
