/*
 * Spinner adapter for UrlTemplate items that shows each template's name in both the closed view
 * and the drop-down rows, built from the item_spinner_list layout. getItem, getCount and both
 * views read items, which setItems can replace.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import templates.UrlTemplate;
import webrtc.security.camera.R;

public final class SpinnerItemAdapter extends ArrayAdapter<UrlTemplate> {

    public Context context;
    public List<UrlTemplate> items;

    public SpinnerItemAdapter(Context context, List<UrlTemplate> items)
    {
        super(context, R.layout.item_spinner_list, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public UrlTemplate getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the item id, so an id names the same template only while the
        // list order stays the same.
        return position;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(items.get(position).name);
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(items.get(position).name);
        // Only the closed spinner view loses the layout padding and takes the textColor resource.
        // Drop-down rows keep the layout's own styling.
        view.setPadding(0,0,0,0);
        view.setTextColor(context.getColor(R.color.textColor));
        return view;
    }

    /**
     * Replacing items and notifying refreshes every view, since all reads go through this field.
     * The raw List must hold UrlTemplate objects, or reading .name throws ClassCastException.
     */
    public void setItems(List list)
    {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }
}
