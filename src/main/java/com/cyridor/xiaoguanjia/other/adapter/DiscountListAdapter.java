/*
 * Binds a list of Discount entries to rows of a list view, one row layout per entry. getView
 * reuses recycled rows through a ViewHolder kept in the row's default tag. It fills the title,
 * details and date text. It also stores the entry's onsale id and url as keyed tags on the row, so
 * code handling a row can read them back from the View alone.
 */
package com.cyridor.xiaoguanjia.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.model.entity.Discount;

import java.util.List;

public class DiscountListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list are what getCount
     * and getView see.
     */
    private List<Discount> discounts;
    private LayoutInflater inflater;

    public DiscountListAdapter(Context mContext, List<Discount> discounts) {
        this.mContext = mContext;
        this.discounts = discounts;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and look up the three TextViews only for new rows; recycled rows bring their
        // holder in the default tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_discount_list, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_discount_list_title);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_discount_list_date);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_discount_list_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(discounts.get(position).getTitle());
        holder.tvContent.setText(discounts.get(position).getDetails());
        // Keeps the text before the first "T", so yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd; without
        // a "T" the whole string is kept, and a null addtime throws.
        String date = discounts.get(position).getAddtime().split("T")[0];
        holder.tvDate.setText(date);
        // These keyed tags sit beside the holder tag without replacing it, and are rewritten on
        // every bind so a recycled row never carries an old entry's id or url.
        convertView.setTag(R.id.tag_discount_id, discounts.get(position).getOnsale_id());
        String url = discounts.get(position).getUrl();
        convertView.setTag(R.string.tag_discount_url, url);
        return convertView;
    }

    private class ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvContent;
    }
}
