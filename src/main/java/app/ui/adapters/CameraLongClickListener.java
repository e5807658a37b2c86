package app.ui.adapters;

import android.view.View;
import android.widget.PopupMenu;

public final class CameraLongClickListener implements View.OnLongClickListener {

    public final PopupMenu menu;

    public CameraLongClickListener(PopupMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public boolean onLongClick(View view)
    {
        menu.show();
        // Returning false marks the long press as unhandled, so releasing may also fire the row's
        // click.
        return false;
    }
}
