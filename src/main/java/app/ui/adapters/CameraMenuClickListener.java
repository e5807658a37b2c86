/*
 * Click listener for a row's menu button that shows the PopupMenu given at construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.PopupMenu;

public final class CameraMenuClickListener implements View.OnClickListener {

    public final PopupMenu menu;

    public CameraMenuClickListener(PopupMenu menu)
    {
        this.menu = menu;
    }


    @Override
    public void onClick(View view)
    {
        menu.show();
    }
}
