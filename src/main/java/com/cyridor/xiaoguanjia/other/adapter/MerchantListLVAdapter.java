/*
 * Binds Merchant entries to list rows showing logo, company name, floor, room and first phone
 * number. The view-holder pattern keeps the five looked-up views in the row's default tag, so
 * recycled rows skip findViewById. Logos load through Glide, with the launcher icon as a fallback
 * for a missing address. Each bind stores the company id in a keyed tag for row click handling.
 */
package com.cyridor.xiaoguanjia.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.model.entity.Merchant;

import java.util.List;

public class MerchantListLVAdapter extends BaseAdapter {

    private Context mContext;
    private List<Merchant> merchants;
    private LayoutInflater inflater;

    public MerchantListLVAdapter(Context mContext, List<Merchant> merchants) {
        this.mContext = mContext;
        this.merchants = merchants;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return merchants.size();
    }

    @Override
    public Object getItem(int position) {
        return merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and their five child views cached. Recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_merchant_list, null);
            holder = new ViewHolder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_item_merchant_list);
            holder.tvMerchant = (TextView) convertView.findViewById(R.id.tv_item_merchant_list_name);
            holder.tvFloor = (TextView) convertView.findViewById(R.id.tv_item_merchant_list_floor);
            holder.tvRoom = (TextView) convertView.findViewById(R.id.tv_item_merchant_list_room);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_item_merchant_list_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both null and "" count as no logo. Setting the fallback explicitly clears any image left
        // by the previous occupant of a recycled row.
        if (merchants.get(position).getLogo() == null || "".equals(merchants.get(position).getLogo())) {
            holder.ivLogo.setImageResource(R.mipmap.ic_launcher);
        } else{
            // Loaded asynchronously by Glide, tied to mContext.
            Glide.with(mContext).load(merchants.get(position).getLogo()).into(holder.ivLogo);
        }
        holder.tvMerchant.setText(merchants.get(position).getCompany_name());
        // Floor, room and phone are passed straight to setText, so the Merchant getters are
        // expected to return text, not numbers.
        holder.tvFloor.setText(merchants.get(position).getFloor());
        holder.tvRoom.setText(merchants.get(position).getRoom());
        holder.tvPhone.setText(merchants.get(position).getCompany_phone1());
        // The keyed tag leaves the ViewHolder tag intact and is refreshed on each bind, so clicks
        // see the current merchant's id.
        convertView.setTag(R.id.tag_merchant_id, merchants.get(position).getCompany_id());
        return convertView;
    }

    private class ViewHolder {
        ImageView ivLogo;
        TextView tvMerchant;
        TextView tvFloor;
        TextView tvRoom;
        TextView tvPhone;
    }
}
