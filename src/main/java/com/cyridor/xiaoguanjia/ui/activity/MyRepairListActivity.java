/*
 * Lists repair requests with pull-to-refresh and push-up paging. onPrepare and a pull both call
 * presenter.start, and showSuccess later receives a full list that replaces the adapter. A push
 * calls presenter.loadMore, and the rows delivered to loadMoreSuccess are appended. The paging
 * position lives in beginIndex: getBeginIndex hands out the next offset, a refresh resets it, and
 * showError resyncs it to the rows on screen. Each of showSuccess, loadMoreSuccess and showError
 * returns the footer to its arrow and ends load-more.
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
import com.cyridor.xiaoguanjia.contract.MyRepairListContract;
import com.cyridor.xiaoguanjia.model.entity.Repair;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.MyRepairListPresenter;

import java.util.List;

public class MyRepairListActivity extends BaseActivity<MyRepairListPresenter>implements MyRepairListContract.IView, View.OnClickListener {
    private TextView tv_title, tv_back;
    private RecyclerView rvRepair;
    private BaseRecyclerAdapter<Repair> adapter;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private TextView footerTextView;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    /**
     * Offset for the next load-more. It starts at 15, grows by 10 per call to getBeginIndex, and
     * 15 is also the value that refresh and showError fall back to.
     */
    private int beginIndex = 15;
    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        // For example, with 15 rows shown, a load-more took offset 15 and moved beginIndex to 25.
        // If that load fails, beginIndex drops back to 15, so the next push asks for the same rows
        // again. With no adapter yet, it falls back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_repair_list;
    }

    @Override
    public MyRepairListPresenter initPresenter() {
        return new MyRepairListPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView) findViewById(R.id.title_Title);
        tv_back = (TextView) findViewById(R.id.title_back);
        rvRepair = (RecyclerView) findViewById(R.id.rv_my_repair);
        tv_title.setText("我的报修");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        initSSRL();
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvRepair.setLayoutManager(new LinearLayoutManager(this));
        rvRepair.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initSSRL() {
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_my_repair);
        swipeRefreshLayout.setTargetScrollWithLayout(true);

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.start();
                // The reset comes right after start(), so paging restarts at 15 for the list that
                // the refresh is loading.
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
                // The footer swaps its arrow for a progress bar until loadMoreSuccess or showError
                // restores it.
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
                // While enable is true, letting go will trigger a load, shown by 松开加载 and an
                // upright arrow. Otherwise the footer shows 上拉加载 with the arrow turned 180
                // degrees.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        swipeRefreshLayout.setFooterView(createFooterView());
    }

    private View createFooterView() {
        // Inflated without a parent. The footer widgets are kept in fields because the push
        // listener and the result callbacks toggle them.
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
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccess(List<Repair> repairs) {
        // A new adapter is built on every full load, so a refresh replaces the whole list rather
        // than merging into it.
        adapter = new BaseRecyclerAdapter<Repair>(this, repairs, R.layout.item_handle_repair_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Repair item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_handle_repair_list_title, item.getTitle());
                holder.setText(R.id.tv_handle_repair_list_content, item.getDetails());
                // Only the text before the first "T" of the time string is shown, so a timestamp
                // written as date, T, time shows just the date.
                holder.setText(R.id.tv_handle_repair_list_date, item.getGet_time().split("T")[0]);
                TextView tv = (TextView) holder.getView(R.id.tv_handle_repair_list_has_read);
                // Handle status codes: "0" shows no label, "1" shows blue 处理中 and "2" shows grey
                // 已处理. Any other value leaves the label view as it already was.
                switch (item.getHandle()){
                    case "0":
                        holder.setText(R.id.tv_handle_repair_list_has_read, "");
                        break;
                    case "1":
                        holder.setText(R.id.tv_handle_repair_list_has_read, "处理中");
                        tv.setTextColor(Color.BLUE);
                        break;
                    case "2":
                        holder.setText(R.id.tv_handle_repair_list_has_read, "已处理");
                        tv.setTextColor(Color.GRAY);
                        break;
                    default:
                        break;
                }
                // The repair id is stored as the row view's tag, so the click listener can read it
                // without indexing into the list.
                holder.itemView.setTag(R.id.tag_handle_repair_id, item.getRepair_id());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The tag was set in convert for this same row view, so the cast reads back the
                // repair id stored there.
                int repair_id = (int) view.getTag(R.id.tag_handle_repair_id);
                Intent i = new Intent(MyRepairListActivity.this, HandleRepairDetailActivity.class);
                // The detail screen is told this is not the manager view, along with which repair
                // to show.
                i.putExtra("isManager", false);
                i.putExtra("repair_id", repair_id);
                startActivity(i);
            }
        });
        rvRepair.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Repair> repairs) {
        // New rows are inserted at the current item count, which appends them after the rows
        // already shown.
        adapter.insertMore(repairs, adapter.getItemCount());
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
        // Returns the current offset and then advances it by 10. Successive calls give 15, 25, 35
        // until a refresh or an error resets it.
        int index = beginIndex;
        beginIndex += 10;
        return index;
    }
}
