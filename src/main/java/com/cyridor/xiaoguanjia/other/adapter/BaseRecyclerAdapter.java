/*
 * Generic list adapter. Every row uses the same layout and a plain BaseRecyclerHolder.
 * onBindViewHolder passes convert the item at the row's position, together with whether the list
 * is scrolling right now. Clicks go to the one listener, with the RecyclerView saved on attach and
 * the holder's current adapter position.
 */
package com.cyridor.xiaoguanjia.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyridor.xiaoguanjia.base.BaseRecyclerHolder;

import java.util.List;

/**
 * One item layout per row; subclasses fill each row in convert. The list is held by reference.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private Context context;
    private List<T> list;
    private int itemLayoutId;
    /**
     * Set by the scroll listener added on attach. Any state other than idle, meaning dragging or
     * settling, counts as scrolling, so convert can put off costly work while the list moves.
     */
    private boolean isScrolling;
    private RecyclerView recyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts the rows at the given position (at most the current size).
     */
    public void insertMore(List<T> data, int position) {
        // A position past the size throws IndexOutOfBoundsException before anything is notified; a
        // position equal to the size appends. For example, with size 5, inserting 3 rows at 5
        // announces rows 5 to 7.
        list.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        final BaseRecyclerHolder holder = new BaseRecyclerHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, not captured when the holder is made, so
                    // it stays right after inserts move the row.
                    listener.onItemClick(recyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        convert(holder, list.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is ever bound from it.
        return list == null ? 0 : list.size();
    }
}
