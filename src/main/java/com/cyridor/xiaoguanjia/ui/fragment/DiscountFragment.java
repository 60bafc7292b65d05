/*
 * Shows a paged, pull-to-refresh list of discounts backed by DiscountFragmentPresenter. onPrepare
 * and pull-down both call presenter.start; the result arrives in showSuccess, which builds a fresh
 * adapter. Pushing up calls presenter.loadMore, and its rows arrive in loadMoreSuccess and are
 * appended. getBeginIndex returns a running offset and advances it, and showError and pull-refresh
 * reset that offset. Each result callback hides the footer spinner and ends the layout's refresh
 * or load-more state.
 */
package com.cyridor.xiaoguanjia.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseFragment;
import com.cyridor.xiaoguanjia.base.BaseRecyclerHolder;
import com.cyridor.xiaoguanjia.contract.DiscountFragmentContract;
import com.cyridor.xiaoguanjia.model.entity.Discount;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.DiscountFragmentPresenter;
import com.cyridor.xiaoguanjia.ui.activity.DiscountDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.WebViewActivity;

import java.util.List;

public class DiscountFragment extends BaseFragment<DiscountFragmentPresenter> implements DiscountFragmentContract.IView, View.OnClickListener {

    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvDiscount;
    private TextView tv_title;
    private BaseRecyclerAdapter<Discount> adapter;
    /**
     * Cast from getActivity(), so this fragment must be hosted by MainActivity.
     */
    private MainActivity mActivity;
    /**
     * Offset that the next getBeginIndex call returns. It starts at 15 and goes back there on pull
     * refresh.
     */
    private int beginIndex = 15;
    /**
     * The footer views are created in createFooterView and shared by the push listeners and every
     * result callback, so those callbacks need initsView to have run first.
     */
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(getActivity(), msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        // For example, with 25 rows shown the next getBeginIndex returns 25. Before any successful
        // load there is no adapter, so it falls back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    protected DiscountFragmentPresenter initsFragmentPresenter() {
        return new DiscountFragmentPresenter(this);
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_discount_list;
    }

    @Override
    protected void initsView(View view) {
        tv_title = (TextView) view.findViewById(R.id.title_Title);
        rvDiscount = (RecyclerView) view.findViewById(R.id.rv_discount);
        tv_title.setText("优惠");
        mActivity = (MainActivity) getActivity();
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.ssrl_discount_list);
        initSSRL();
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvDiscount.setLayoutManager(new LinearLayoutManager(mActivity));
        rvDiscount.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));

    }


    private void initSSRL() {
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.start();
                // Resets the offset so that paging starts again after the refreshed first page.
                beginIndex = 15;
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swaps the arrow for the spinner until a result callback restores the arrow and
                // hides the spinner.
                footerTextView.setText("正在加载");
                footerProgressBar.setVisibility(View.VISIBLE);
                footerImageView.setVisibility(View.GONE);
                presenter.loadMore();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                // The label and arrow follow whether releasing now would load: the arrow sits at 0
                // degrees when it would and at 180 when it would not.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });

        swipeRefreshLayout.setFooterView(createFooterView());
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showSuccess(List<Discount> discounts) {
        // Each success builds a new adapter over the given list, which replaces every row shown
        // before.
        adapter = new BaseRecyclerAdapter<Discount>(mActivity, discounts, R.layout.item_discount_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Discount item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_discount_list_title, item.getTitle());
                // Keeps only the text before the first "T" of the add time; a value with no "T" is
                // shown whole.
                holder.setText(R.id.tv_discount_list_date, item.getAddtime().split("T")[0]);
                holder.setText(R.id.tv_discount_list_content, item.getDetails());
                // The id and url travel on the row view as tags keyed by resource ids, so the
                // click listener can read them back without looking up the list.
                holder.itemView.setTag(R.id.tag_discount_id, item.getOnsale_id());
                holder.itemView.setTag(R.string.tag_discount_url, item.getUrl());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Reads back the tags that convert set on this row; a null or empty url picks the
                // detail screen, which is opened by id.
                int discount_id = (int) view.getTag(R.id.tag_discount_id);
                String discount_url = (String) view.getTag(R.string.tag_discount_url);
                //判断是否有外链
                if (discount_url != null && !"".equals(discount_url)) {
                    //有外链
                    Intent i = new Intent(mActivity, WebViewActivity.class);
                    i.putExtra("url", discount_url);
                    startActivity(i);
                } else {
                    Intent i = new Intent(mActivity, DiscountDetailActivity.class);
                    i.putExtra("discount_id", discount_id);
                    startActivity(i);
                }
            }
        });
        rvDiscount.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Discount> discounts) {
        // Inserting at the current item count appends the new rows. This needs showSuccess to have
        // created the adapter first.
        adapter.insertMore(discounts, adapter.getItemCount());
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    @Override
    public int getBeginIndex() {
        // Returns the current offset and moves it on by 10, so calls after a refresh return 15,
        // 25, 35 and so on.
        int index = beginIndex;
        beginIndex += 10;
        return index;
    }

}
