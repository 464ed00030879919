/*
 * Adapts a list of map POI search results into list rows that show each point's name and address,
 * and recycles row views through a ViewHolder stored in the view tag.
 */
package com.zentafen.pigeon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zentafen.pigeon.R;

import java.util.List;

/**
 * 周边地址列表
 */
public class PoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> list;

    public PoiAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly, so they are
        // only valid for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.address = (TextView) convertView.findViewById(R.id.item_address);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder from the first inflation.
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = list.get(position);
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
    }
}
