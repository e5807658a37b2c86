/*
 * Works for any dialog button as a click handler: it ignores which button was pressed and only
 * dismisses the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog and changes nothing.
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
