/*
 * Shows notices as a paged list with unread ones marked, supports pull-to-refresh and
 * push-to-load-more, and opens the detail screen for a tapped row. The first page comes from
 * presenter.start, which is called on prepare, on each pull and on every restart. That page lands
 * in showSuccess, which builds a new adapter. Pushes call presenter.loadMore, and the extra rows
 * are appended in loadMoreSuccess. The beginIndex counter feeds getBeginIndex with offsets 15, 25,
 * 35 and so on. It is reset to 15 whenever the list reloads and rewound to the shown row count on
 * an error.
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
import com.cyridor.xiaoguanjia.contract.NoticeListContract;
import com.cyridor.xiaoguanjia.model.entity.Notice;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.NoticeListPresenter;

import java.util.List;

public class NoticeListActivity extends BaseActivity<NoticeListPresenter> implements NoticeListContract.IView, View.OnClickListener {

    private TextView tv_title;
    private TextView tv_back;
    private RecyclerView rvNotice;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private BaseRecyclerAdapter<Notice> adapter;

    private TextView footerTextView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;

    /**
     * Offset for the next load-more request, handed out and then advanced by 10 in getBeginIndex.
     */
    private int beginIndex = 15;

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public NoticeListPresenter initPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back);
        rvNotice = (RecyclerView) findViewById(R.id.rv_notice);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_notice_list);

        tv_title.setText("通知");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        initSSRL();
        initRV();
    }

    private void initRV() {

        rvNotice.setLayoutManager(new LinearLayoutManager(this));

        rvNotice.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initSSRL() {

        // The footer built below takes its context from this layout, so the field must be set
        // before createFooterView runs.
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_notice_list);

        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.start();
                // Restarts paging, so the first load-more after a refresh asks from 15 again.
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
                // Shows the spinner instead of the arrow until loadMoreSuccess or showError hides
                // it again.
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
                // While release would load, the text says so and the arrow sits at 0 degrees;
                // otherwise it asks to pull up and the arrow turns 180 degrees.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        // This fills the footer fields used by the load-more callbacks and all result methods, so
        // it must run in initsView before any result arrives.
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
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        // Example: if 15 rows are shown and the failed load-more took offset 15, the counter stood
        // at 25 and returns to 15. With no adapter yet, it falls back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    public void showSuccess(List<Notice> notices) {

        // Replaces the previous adapter on every first-page result, so rows added by earlier
        // load-mores are dropped.
        adapter = new BaseRecyclerAdapter<Notice>(this, notices, R.layout.item_notice_list) {

            @Override
            public void convert(BaseRecyclerHolder holder, Notice item, int position, boolean isScrolling) {

                holder.setText(R.id.tv_notice_list_title, item.getTitle());
                // For an addtime shaped like "YYYY-MM-DDThh:mm:ss", the T becomes a space and
                // characters 5 to 15 are kept, giving "MM-DD hh:mm". A string shorter than 16
                // characters makes substring throw.
                holder.setText(R.id.tv_notice_list_date, item.getAddtime().replace("T", " ").substring(5, 16));
                holder.setText(R.id.tv_notice_list_content, item.getDetails());
                // The notice id is kept on the row as an Integer for the click listener, which
                // passes it as the int "notice_id" extra that the detail screen reads.
                holder.itemView.setTag(R.id.tag_notice_id, Integer.valueOf(item.getNotice_id()));
                // Only the read flag "0" shows the unread label; any other value, null included,
                // clears it.
                if ("0".equals(item.getRead())) {
                    holder.setText(R.id.tv_notice_list_has_read, "未读");
                } else {
                    holder.setText(R.id.tv_notice_list_has_read, "");
                }
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                int notice_id = (int) view.getTag(R.id.tag_notice_id);
                Intent i = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                i.putExtra("notice_id", notice_id);
                startActivity(i);
            }
        });

        rvNotice.setAdapter(adapter);

        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Notice> notices) {
        // Appends after the current last row; this relies on showSuccess having created the
        // adapter first.
        adapter.insertMore(notices, adapter.getItemCount());

        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public int getBeginIndex() {
        // Returns the current offset and moves it on by 10, so successive calls give 15, 25, 35;
        // every call uses up one offset.
        int index = beginIndex;
        beginIndex = beginIndex + 10;
        return index;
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
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from a notice's detail, fetches the first page
        // again with fresh read labels and restarts paging at 15.
        presenter.start();
        beginIndex = 15;
    }
}
