/*
 * Adapter that shows each SettingItem as a row holding a title, a description heading and a
 * description, built from custome_theme_list_item. It follows the view-holder pattern: a row is
 * inflated only when the list has none to recycle, its three TextViews are looked up once and kept
 * in the row's tag, and later calls reuse them.
 */
package com.dorvevia.keyboard.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class ThemeListAdapter extends ArrayAdapter<SettingItem> {

    Context context;

    public ThemeListAdapter(Context context, int resourceId, List<SettingItem> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /**
     * Keeps the looked-up TextViews of one row so that recycled rows skip findViewById.
     */
    private /*
   * private view holder class
   */ class ThemeItemViews {
        TextView title;
        TextView descTitle;
        TextView desc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeItemViews holder = null;
        SettingItem rowItem = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custome_theme_list_item, null);
            holder = new ThemeItemViews();
            holder.title = (TextView) convertView
                    .findViewById(R.id.title);
            holder.descTitle = (TextView) convertView
                    .findViewById(R.id.descTitle);
            holder.desc = (TextView) convertView
                    .findViewById(R.id.desc);
            convertView.setTag(holder);
        } else
            holder = (ThemeItemViews) convertView.getTag();

        // The texts are set on both paths, because a recycled row still shows the item it last
        // displayed.
        holder.title.setText(rowItem.getTitle());
        holder.descTitle.setText(rowItem.getDescTitle());
        holder.desc.setText(rowItem.getDesc());

        return convertView;
    }
}
