/*
 * Shows a paged list of complaints with pull-to-refresh and push-to-load-more. The presenter is
 * started when the screen is ready and on each pull, and its first page arrives in showSuccess,
 * which builds a fresh adapter. Each push calls presenter.loadMore, and the extra rows arrive in
 * loadMoreSuccess and are appended. Paging shares the beginIndex counter: getBeginIndex hands out
 * offsets 15, 25, 35 and so on, a refresh puts it back to 15, and an error rewinds it to the shown
 * row count. Both success paths and showError return the footer to its idle arrow.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.cyridor.xiaoguanjia.contract.MySuggestListContract;
import com.cyridor.xiaoguanjia.model.entity.Suggest;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.MySuggestListPresenter;

import java.util.List;

public class MySuggestListActivity extends BaseActivity<MySuggestListPresenter> implements MySuggestListContract.IView, View.OnClickListener {


    private TextView tv_title;
    private TextView tv_back;
    private RecyclerView rvSuggest;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private BaseRecyclerAdapter<Suggest> adapter;

    private TextView footerTextView;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;

    /**
     * Offset handed out by getBeginIndex for the next load-more request; it starts at 15 and each
     * hand-out moves it on by 10.
     */
    private int beginIndex = 15;

    @Override
    protected void onPrepare() {
        // Asks the presenter for the first page as soon as the screen is ready; pull-to-refresh
        // makes the same call.
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_suggest_list;
    }

    @Override
    public MySuggestListPresenter initPresenter() {
        return new MySuggestListPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back);
        rvSuggest = (RecyclerView) findViewById(R.id.rv_my_suggest);

        // The title reads "My complaints"; the back arrow is shown and handled in onClick.
        tv_title.setText("我的投诉");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        initSSRL();
        initRecyclerView();
    }

    private void initRecyclerView() {

        rvSuggest.setLayoutManager(new LinearLayoutManager(this));

        rvSuggest.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initSSRL() {

        // The layout must be looked up here, before createFooterView below reads its context, or
        // that call would dereference a null field.
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_my_suggest);

        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.start();
                // A refresh restarts paging, so the next load-more again asks from offset 15.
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
                // Swaps the arrow for the spinner while the request runs; loadMoreSuccess or
                // showError puts the arrow back.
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
                // enable is true once the push is far enough for release to load. The text then
                // says release to load and the arrow sits at 0 degrees; otherwise it says pull up
                // to load and the arrow is turned 180 degrees.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        // Building the footer also fills the three footer fields that the load-more callbacks and
        // every result method touch, so this has to happen in initsView before any result arrives.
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
    public void showSuccess(List<Suggest> suggests) {

        // A new adapter replaces the old one on every first-page or refresh result, so rows
        // appended by earlier load-mores are dropped rather than merged.
        adapter = new BaseRecyclerAdapter<Suggest>
                (MySuggestListActivity.this, suggests, R.layout.item_handle_suggest_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Suggest item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_handle_suggest_list_title, item.getTitle());
                holder.setText(R.id.tv_handle_suggest_list_content, item.getDetails());
                // Keeps the text before the first "T" of the complaint time, so a timestamp shaped
                // like "YYYY-MM-DDThh:mm:ss" shows only its date part.
                holder.setText(R.id.tv_handle_suggest_list_date, item.getComplaint_time().split("T")[0]);
                TextView tv = (TextView) holder.getView(R.id.tv_handle_suggest_list_has_read);
                // Handle state "1" shows in-progress in blue and "2" shows handled in gray. "0"
                // clears the label but leaves its color as it was, and any other value leaves both
                // text and color untouched.
                switch (item.getHandle()) {
                    case "0":
                        holder.setText(R.id.tv_handle_suggest_list_has_read, "");
                        break;

                    case "1":
                        holder.setText(R.id.tv_handle_suggest_list_has_read, "处理中");
                        tv.setTextColor(Color.BLUE);
                        break;

                    case "2":
                        holder.setText(R.id.tv_handle_suggest_list_has_read, "已处理");
                        tv.setTextColor(Color.GRAY);
                        break;

                }
                // The complaint id is stored as an Integer on the row view so the click listener
                // can read it back without going through the list position.
                holder.itemView.setTag(R.id.tag_handle_suggest_id, Integer.valueOf(item.getComplaint_id()));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Unboxes the tag set in convert; the detail screen is then opened in non-manager
                // mode with that id.
                int suggest_id = (int) view.getTag(R.id.tag_handle_suggest_id);
                Intent i = new Intent(MySuggestListActivity.this, HandleSuggestDetailActivity.class);
                i.putExtra("isManager", false);
                i.putExtra("suggest_id", suggest_id);
                startActivity(i);
            }
        });

        rvSuggest.setAdapter(adapter);

        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);

    }

    @Override
    public void loadMoreSuccess(List<Suggest> data) {

        // Appends after the last row; this needs showSuccess to have built the adapter first, or
        // adapter is still null here.
        adapter.insertMore(data, adapter.getItemCount());

        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MySuggestListActivity.this, msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        // Example: with 15 rows shown, a failed load-more that took offset 15 left the counter at
        // 25, and this sets it back to 15 so the same rows are asked for again. Before any success
        // it falls back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    public int getBeginIndex() {
        // Returns the current offset and moves the counter on by 10 for the next call, e.g. 15,
        // then 25, then 35; every call uses up one offset.
        int index = beginIndex;
        beginIndex = beginIndex + 10;
        return index;
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity's own teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }
}
