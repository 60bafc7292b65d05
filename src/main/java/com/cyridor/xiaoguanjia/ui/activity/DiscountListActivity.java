/*
 * Shows a pull-to-refresh list of discounts and activities, with paging when the user pushes up at
 * the bottom. onPrepare and a pull both call DiscountListPresenter.start, and the result arrives
 * in showSuccess, which replaces the adapter; a push calls loadMore, and those rows are appended
 * in loadMoreSuccess. getBeginIndex returns the start offset for paging and moves it forward by 10
 * on each call. The success and error handlers reset the refresh spinner and the footer, and
 * tapping a row opens a web page if the row has a URL, otherwise the detail screen for its id.
 */
package com.cyridor.xiaoguanjia.ui.activity;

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
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BaseRecyclerHolder;
import com.cyridor.xiaoguanjia.contract.DiscountListContract;
import com.cyridor.xiaoguanjia.model.entity.Discount;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.DiscountListPresenter;

import java.util.List;

/**
 * 优惠及活动列表页面
 */
public class DiscountListActivity extends BaseActivity<DiscountListPresenter> implements DiscountListContract.IView, View.OnClickListener {

    private TextView tv_title, tv_back;
    private RecyclerView rvDiscount;
    /**
     * Stays null until the first showSuccess, and loadMoreSuccess needs it to be set.
     */
    private BaseRecyclerAdapter<Discount> adapter;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;

    /**
     * Start offset for the next load-more: it is 15 at first and after a pull, moves forward by 10
     * on each getBeginIndex call, and is reset to the shown row count after an error.
     */
    private int beginIndex = 15 ;

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        // For example, with 25 rows shown the next offset becomes 25; with no adapter yet it falls
        // back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_list;
    }

    @Override
    public DiscountListPresenter initPresenter() {
        return new DiscountListPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back);
        rvDiscount = (RecyclerView) findViewById(R.id.rv_discount);

        tv_title.setText("促销及活动");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        initSSRL();
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvDiscount.setLayoutManager(new LinearLayoutManager(this));
        rvDiscount.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initSSRL() {
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_discount_list);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.start();
                // A pull reloads from the top, so paging restarts at offset 15.
                beginIndex = 15;
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });

        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载中
                footerTextView.setText("正在加载");
                footerProgressBar.setVisibility(View.VISIBLE);
                footerImageView.setVisibility(View.GONE);
                presenter.loadMore();
            }

            @Override
            public void onPushDistance(int i) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                // Crossing the push threshold flips the footer between the release and pull
                // prompts, and the arrow turns between rotation 0 and 180 to match.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        swipeRefreshLayout.setFooterView(createFooterView());

    }

    private View createFooterView() {
        // It is inflated with no parent because setFooterView attaches it; the three footer fields
        // set here are used by every later loading-state change.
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
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess(List<Discount> discounts) {
        // A full load builds a new adapter, replacing every row shown before.
        adapter = new BaseRecyclerAdapter<Discount>(this, discounts, R.layout.item_discount_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Discount item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_discount_list_title, item.getTitle());
                // The date shown is the part of addtime before the first T, so a value shaped like
                // YYYY-MM-DDThh:mm becomes YYYY-MM-DD.
                holder.setText(R.id.tv_discount_list_date, item.getAddtime().split("T")[0]);
                holder.setText(R.id.tv_discount_list_content, item.getDetails());
                // The id and URL are stored as keyed tags on the row view so the click listener
                // can read both from the tapped view.
                holder.itemView.setTag(R.id.tag_discount_id, item.getOnsale_id());
                holder.itemView.setTag(R.string.tag_discount_url,item.getUrl());
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                int discount_id = (Integer) view.getTag(R.id.tag_discount_id);
                String discount_url = (String) view.getTag(R.string.tag_discount_url);

                // A non-empty URL takes priority and opens WebViewActivity; a null or empty URL
                // opens DiscountDetailActivity with the int id under discount_id, the key that
                // screen reads.
                if(discount_url != null && !"".equals(discount_url)){
                    Intent i = new Intent(DiscountListActivity.this, WebViewActivity.class);
                    i.putExtra("url", discount_url);
                    startActivity(i);
                }else{
                    Intent i = new Intent(DiscountListActivity.this, DiscountDetailActivity.class);
                    i.putExtra("discount_id", discount_id);
                    startActivity(i);
                }
            }
        });
        rvDiscount.setAdapter(adapter);
        // Ends whichever spinner started this load, whether from a pull or a push.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Discount> discounts) {
        // Rows are appended right after the rows shown.
        adapter.insertMore(discounts, adapter.getItemCount());
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    @Override
    public int getBeginIndex() {

        // Returns the current offset and then moves it forward, so calls made after a pull give
        // 15, 25, 35 and so on.
        int index = beginIndex;
        beginIndex += 10;

        return index;
    }
}
