/*
 * Binds Notice entries to list rows with title, details and date, recycling rows through a
 * ViewHolder in the default tag. The date is cut from the notice's addtime. The notice id is
 * attached to each row as a keyed tag so a row can be mapped back to its notice.
 */
package com.cyridor.xiaoguanjia.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.model.entity.Notice;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Notice> notices;
    private LayoutInflater inflater;

    public NoticeListAdapter(Context mContext, List<Notice> notices) {
        this.mContext = mContext;
        this.notices = notices;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and cache views only for a fresh row; otherwise take the holder from the
        // recycled row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notice_list, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_list_title);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_notice_list_date);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_list_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(notices.get(position).getTitle());
        holder.tvContent.setText(notices.get(position).getDetails());
        // Only the part before the first "T" is shown, for example yyyy-MM-ddTHH:mm:ss gives
        // yyyy-MM-dd. A null addtime throws here.
        String date = notices.get(position).getAddtime().split("T")[0];
        holder.tvDate.setText(date);
        // Written on every bind so a reused row's tag matches its current notice.
        convertView.setTag(R.id.tag_notice_id, notices.get(position).getNotice_id());
        return convertView;
    }

    private class ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvContent;
    }
}
