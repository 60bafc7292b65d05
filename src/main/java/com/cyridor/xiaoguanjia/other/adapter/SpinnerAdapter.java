/*
 * Supplies the closed view of a spinner of floor labels. The same list is handed to ArrayAdapter,
 * which still provides the count, items and drop-down rows. getView shows the label and stores a
 * filter value in a keyed tag. The entry 全部 maps to an empty string, and any other entry maps to
 * the label minus its last character.
 */
package com.cyridor.xiaoguanjia.other.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> spinnerDatas;

    public SpinnerAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        mContext = context;
        spinnerDatas = objects;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The holder is created only with a new view; the shared code below reads it back from the
        // tag for new and recycled views alike.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_spinner_list, null);
            holder.tvFloor = (TextView) convertView.findViewById(R.id.tv_item_spinner_list_floor);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        String floor = spinnerDatas.get(position);
        holder.tvFloor.setText(floor);
        // An entry of n characters yields its first n-1. A one-character entry therefore yields
        // "", and an empty entry throws StringIndexOutOfBoundsException.
        if ("全部".equals(floor)) {
            convertView.setTag(R.string.tag_spinner_floor, "");
        } else {
            // Strip the trailing unit character, keeping only the floor value
            convertView.setTag(R.string.tag_spinner_floor, floor.substring(0, floor.length() - 1));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvFloor;
    }
}
