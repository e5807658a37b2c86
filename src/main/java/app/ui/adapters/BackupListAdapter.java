/*
 * List adapter for backup entry strings. Each row splits its string into a name and a detail line.
 * getItem, getCount and getView all read the items list directly, and getView inflates a fresh
 * item_backup row on every call.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import webrtc.security.camera.R;

public final class BackupListAdapter extends ArrayAdapter<String> {

    public List<String> items;

    public BackupListAdapter(Context context, List<String> items)
    {
        super(context, -1, items);
        this.items = items;
    }

    @Override
    public String getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        return super.getDropDownView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View profileView = inflater.inflate(R.layout.item_backup, parent, false);

        TextView name = profileView.findViewById(R.id.tvName);
        TextView details = profileView.findViewById(R.id.tvDetails);

        String item = items.get(position);

        int firstDot = item.indexOf(".");

        // Everything from the first dot onward is dropped. A string with no dot gives indexOf -1,
        // and substring then throws StringIndexOutOfBoundsException.
        item = item.substring(0, firstDot);

        // For "Garage cam - 3 items.json", the cut leaves "Garage cam - 3 items" with the last '-'
        // at index 11. The name is substring(0, 10) trimmed, "Garage cam", so the -1 also drops
        // the character just before the dash. The details are the text after the dash, trimmed to
        // "3 items".
        name.setText(item.substring(0, item.lastIndexOf('-') - 1).trim());
        details.setText(item.substring(item.lastIndexOf('-') + 1).trim());

        return profileView;
    }

}
