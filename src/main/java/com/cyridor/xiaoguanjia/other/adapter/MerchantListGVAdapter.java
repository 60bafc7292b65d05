/*
 * Binds Merchant entries to grid cells showing a logo and a company name. Cells are recycled
 * through a ViewHolder stored in the default tag. Each bind writes the merchant's company id into
 * a keyed tag, so a click on a cell can be traced back to its merchant. Logos come from Glide when
 * a logo address is present, and from the launcher icon otherwise.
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

public class MerchantListGVAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Merchant> merchants;

    public MerchantListGVAdapter(Context mContext, List<Merchant> merchants) {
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
        // Position is returned as the id, so it is not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new cells are inflated; a recycled cell already holds its ViewHolder in the default
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview_merchant_list, null);
            holder = new ViewHolder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_item_gridview_merchant_list);
            holder.tvMerchant = (TextView) convertView.findViewById(R.id.tv_item_gridview_merchant_list_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty logo address falls back to the launcher icon, set explicitly so a
        // recycled cell does not keep the previous merchant's image.
        if (merchants.get(position).getLogo() == null || "".equals(merchants.get(position).getLogo())) {
            holder.ivLogo.setImageResource(R.mipmap.ic_launcher);
        } else{
            // Glide loads the image asynchronously into the holder's ImageView, keyed to
            // mContext's lifecycle.
            Glide.with(mContext).load(merchants.get(position).getLogo()).into(holder.ivLogo);
        }
        holder.tvMerchant.setText(merchants.get(position).getCompany_name());
        // Rewritten on every bind so the tag always matches the merchant now shown, even in a
        // reused cell.
        convertView.setTag(R.id.tag_merchant_id, merchants.get(position).getCompany_id());
        return convertView;
    }

    private class ViewHolder {
        ImageView ivLogo;
        TextView tvMerchant;
    }
}
