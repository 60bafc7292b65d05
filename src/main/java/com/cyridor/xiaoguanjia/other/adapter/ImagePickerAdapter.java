/*
 * Shows the chosen pictures, loaded from files, plus one add cell while there is room. The data is
 * a private copy made in setImages. getImages returns that copy itself, so changes made to it show
 * only after the next notify.
 */
package com.cyridor.xiaoguanjia.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyridor.xiaoguanjia.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen pictures. While fewer than maxImgCount are chosen, a last "add" cell follows
 * them and reports position -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    private Context mContext;
    private int maxImgCount;
    private ArrayList<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list, so the caller may keep changing its own.
     */
    public void setImages(List<ImageItem> data) {
        // A null data list throws here, because the ArrayList copy constructor needs a collection.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // For example, with maxImgCount 9, 3 pictures give 4 cells, while 9 give 9 and the add
        // cell is gone.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The index just past the data is the add cell. By getItemCount, it only exists while the
        // count is below the limit.
        if (position == mData.size()) {
            holder.ivImg.setImageResource(R.drawable.ic_add_picture);
        } else {
            // path is read as a local file, not as a URL.
            Glide.with(mContext).load(new File(mData.get(position).path)).into(holder.ivImg);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                // A position equal to the data size becomes -1, so listeners tell the add cell
                // from a picture by its sign.
                listener.onItemClick(v, position == mData.size() ? -1 : position);
            }
        }
    }
}
