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
        // Returning true marks the long press as handled, so releasing does not also fire the
        // row's click.
        return true;
    }
}
