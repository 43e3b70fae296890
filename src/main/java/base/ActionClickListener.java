/*
 * Handles two unrelated clicks chosen by action, with owner cast to the matching screen. Action 3
 * starts a circle-menu spin. Any other action writes the greetings screen's current image to a
 * JPEG in the external cache and offers it, with the typed greeting, through a share chooser.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.albelio.puzzle.movies.anilkapoor.AnimatedCircleMenu;
import com.albelio.puzzle.movies.anilkapoor.R;
import com.albelio.puzzle.movies.anilkapoor.ViewGreetings;

import app.ui.SpinRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Action 3: the circle menu's centre image spins the ring. Action 4: ViewGreetings' share button
 * sends the shown image with the greeting text.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;

    public ActionClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (action == 3) {
            AnimatedCircleMenu menu = (AnimatedCircleMenu) owner;
            // Spins as a fling at twice the threshold would, unless a spin is already running.
            if (!menu.flinging) {
                menu.post(menu.flingRunnable = new SpinRunnable(menu, 2 * menu.flingThreshold));
            }
            return;
        }
        ViewGreetings greetings = (ViewGreetings) owner;
        Context context = greetings.getApplicationContext();
        // The file name is fixed, so each share overwrites the previous image.
        File file = new File(context.getExternalCacheDir(), greetings.getString(R.string.app_name) + ".jpg");
        // The adapter's count is one more than the shown page, so this is the bitmap on screen.
        Bitmap bmp = (Bitmap) greetings.images.get(greetings.adapter.count - 1);
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Made readable by every app, not just the owner.
            file.setReadable(true, false);
        } catch (Exception e) {
            // On any write failure, the share is abandoned after the toast.
            Toast.makeText(context, "An Error Occured", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, greetings.greetingText.getText().toString());
        // The authority must match the app's FileProvider declaration, which is the package name
        // plus ".provider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        greetings.startActivity(Intent.createChooser(intent, greetings.getString(R.string.app_name) + ".jpg"));
    }
}
