/*
 * Closes a dialog and then finishes the activity it belongs to, dismissing first so the dialog
 * window does not outlive its activity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.albelio.puzzle.movies.anilkapoor.Puzzle;

public final class DialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    public DialogCloseListener(Dialog dialog, Puzzle activity){
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

}
