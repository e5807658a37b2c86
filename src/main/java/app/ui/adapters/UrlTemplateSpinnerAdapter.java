/*
 * Spinner adapter for ProducerTemplate items with an extra first entry meaning no template.
 * Position 0 maps to the shared NONE template and shows the label_none_url_template string, while
 * position n maps to items[n-1]. Both the closed view and the drop-down rows take their text this
 * way. The closed view also drops its padding and sets the text color.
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

import templates.ProducerTemplate;
import webrtc.security.camera.R;

public final class UrlTemplateSpinnerAdapter extends ArrayAdapter<ProducerTemplate> {

    public Context context;
    public List<ProducerTemplate> items;
    /**
     * Shared by every instance and returned by getItem(0) in place of a list element.
     */
    public static ProducerTemplate NONE = new ProducerTemplate("none");

    public UrlTemplateSpinnerAdapter(Context context, List<ProducerTemplate> items)
    {
        super(context, R.layout.item_spinner_list, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public ProducerTemplate getItem(int position)
    {
        if (position == 0) {
            return NONE;
        }
        // List indices are shifted by the leading none entry, so position 3 returns items.get(2).
        return items.get(position-1);
    }

    @Override
    public int getCount()
    {
        // The count is one more than the list for the none entry, so an empty list still gives 1
        // and the spinner always has an entry to select.
        return items.size() + 1;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        // The label is a string resource rather than NONE's own name, so the shown text follows
        // the app's localized strings.
        String name = "";
        if (position == 0) {
            name = context.getResources().getString(R.string.label_none_url_template);
        } else {
            name = items.get(position-1).name;
        }
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(name);
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        String name = "";
        if (position == 0) {
            name = context.getResources().getString(R.string.label_none_url_template);
        } else {
            name = items.get(position-1).name;
        }
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(name);
        view.setPadding(0,0,0,0);
        view.setTextColor(context.getColor(R.color.textColor));
        return view;
    }
}
