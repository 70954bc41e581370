/*
 * Feeds a ListView with drawer rows taken from a list of string maps. getView reuses or inflates
 * drawer_list_item, then sets the title, boldness, left indent and icon from the row's map. The
 * list is held by reference, so changes the caller makes appear once the list view is told the
 * data changed.
 */
package app.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.util.DimensionUtils;

import dorvevia.project.com.dorvevia.keyboard.application.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Drawer rows from maps with the keys TITLE, ICON (a drawable name), "0" (counter, shown when not
 * "0"), BOLD ("true"), LEVEL (indent steps of 16 dp after a 16 dp margin), USER and LISTID.
 */
public class DrawerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HashMap<String, String>> items;

    public DrawerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with its item across inserts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row still carries the previous item's padding, typeface and icon visibility,
        // so every field below is set on each call, not only on inflation.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        HashMap<String, String> item = items.get(position);
        TextView title = (TextView) row.findViewById(R.id.title);
        ImageView icon = (ImageView) row.findViewById(R.id.icon);

        String text = item.get("TITLE");
        String counter = item.get("0");
        // Counter "3" on "Settings" gives "Settings (3)"; null, empty and "0" add nothing.
        if (counter != null && counter.length() > 0 && !counter.equals("0")) {
            text = text + " (" + counter + ")";
        }
        title.setText(text);
        title.setTypeface(null, "true".equalsIgnoreCase(item.get("BOLD")) ? Typeface.BOLD : Typeface.NORMAL);

        int level = 0;
        // A missing LEVEL also makes parseInt throw NumberFormatException, so absent and malformed
        // levels both indent as level 0.
        try {
            level = Integer.parseInt(item.get("LEVEL"));
        } catch (NumberFormatException e) {
        }
        // Level 0 gives 16 dp, level 2 gives 48 dp.
        row.setPadding(DimensionUtils.dpToPx(context, 16 * (level + 1)), row.getPaddingTop(),
                row.getPaddingRight(), row.getPaddingBottom());

        String iconName = item.get("ICON");
        int iconId = iconName == null ? 0
                : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        if (iconId != 0) {
            icon.setImageResource(iconId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return row;
    }
}
