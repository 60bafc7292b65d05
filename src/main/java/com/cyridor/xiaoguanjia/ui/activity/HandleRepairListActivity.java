/*
 * Lists the repair requests of one building for a manager, with pull-to-refresh, push-to-load-more
 * and a radio group that switches the building. The presenter reads its parameters through
 * getBuildingName and getBeginIndex. It answers through showSuccess, which rebuilds the adapter,
 * through loadMoreSuccess, which appends rows, or through showError. beginIndex is the shared
 * paging cursor: a refresh, a building change or a return to the screen resets it to 15, each
 * getBeginIndex call advances it by 10, and an error realigns it to the rows shown. Tapping a row
 * opens HandleRepairDetailActivity in manager mode with that row's repair id.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BaseRecyclerHolder;
import com.cyridor.xiaoguanjia.contract.HandleRepairListContract;
import com.cyridor.xiaoguanjia.model.entity.Repair;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.HandleRepairListPresenter;

import java.util.List;

public class HandleRepairListActivity extends BaseActivity<HandleRepairListPresenter> implements HandleRepairListContract.IView, View.OnClickListener {

    private RecyclerView rvHandleRepair;
    private BaseRecyclerAdapter<Repair> adapter;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    /**
     * Offset for the next load-more, set to 15 after each fresh load. Example: after a refresh the
     * first getBeginIndex returns 15 and leaves 25, and the next returns 25 and leaves 35.
     */
    private int beginIndex = 15;
    private RadioGroup rgBuildingName;

    //标题栏
    private TextView tvTitle;
    private TextView tvBack;

    //buildingName是根据选择的哪个按钮动态设置的
    private String buildingName = "广场";

    //显示错误信息
    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        mSwipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setLoadMore(false);
        // Example: with 18 rows shown, the next load-more starts at 18 instead of at the already
        // advanced offset; with no adapter yet it falls back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    //网络请求返回的正确数据
    @Override
    public void showSuccess(List<Repair> repairs) {
        // Every successful full load builds a new adapter and click listener, which replaces the
        // old list instead of merging into it.
        adapter = new BaseRecyclerAdapter<Repair>(this, repairs, R.layout.item_handle_repair_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Repair item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_handle_repair_list_title, item.getTitle());
                holder.setText(R.id.tv_handle_repair_list_content, item.getDetails());
                // Keeps only the text before the first "T", so an ISO-style timestamp shows just
                // its date part.
                holder.setText(R.id.tv_handle_repair_list_date, item.getGet_time().split("T")[0]);
                TextView tv = (TextView) holder.getView(R.id.tv_handle_repair_list_has_read);
                // "0" gives a red unread label, "1" a blue in-progress label and "2" an empty
                // label; any other value leaves the label as it was last bound.
                switch (item.getHandle()) {
                    case "0":
                        holder.setText(R.id.tv_handle_repair_list_has_read, "未读");
                        tv.setTextColor(Color.RED);
                        break;
                    case "1":
                        holder.setText(R.id.tv_handle_repair_list_has_read, "处理中");
                        tv.setTextColor(Color.BLUE);
                        break;
                    case "2":
                        holder.setText(R.id.tv_handle_repair_list_has_read, "");
                        tv.setTextColor(Color.RED);
                        break;
                }
                // Stores the id as an Integer tag for the click handler; Integer.valueOf throws
                // NumberFormatException if the id string is not numeric.
                holder.itemView.setTag(R.id.tag_handle_repair_id, Integer.valueOf(item.getRepair_id()));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Reads back the tag set in convert. The id goes out as an int extra, which
                // matches getIntExtra in the detail screen, and isManager true turns on that
                // screen's finish button.
                int repair_id = (Integer) view.getTag(R.id.tag_handle_repair_id);
                Intent intent = new Intent(HandleRepairListActivity.this, HandleRepairDetailActivity.class);
                intent.putExtra("isManager", true);
                intent.putExtra("repair_id", repair_id);
                startActivity(intent);
            }
        });
        rvHandleRepair.setAdapter(adapter);
        // Stops the refresh spinner and returns the footer to its arrow state, whichever gesture
        // started the load.
        mSwipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Repair> repairs) {
        // Appends the page right after the rows shown.
        adapter.insertMore(repairs, adapter.getItemCount());
        // insertMore above needs the adapter from an earlier showSuccess; after it, the footer
        // goes back to its idle arrow.
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setLoadMore(false);

    }

    @Override
    public void jumpToLogin() {

    }

    //返回当前起始位置，并为下一次加载后移10条
    @Override
    public int getBeginIndex() {
        int index = beginIndex;
        beginIndex += 10;
        return index;
    }

    @Override
    public String getBuildingName() {
        return buildingName;
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_repair_list;
    }

    @Override
    public HandleRepairListPresenter initPresenter() {
        return new HandleRepairListPresenter(this);
    }

    @Override
    public void initsView() {
        rvHandleRepair = (RecyclerView) findViewById(R.id.rv_handle_repair);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_handle_repair);
        rgBuildingName = (RadioGroup) findViewById(R.id.rg_handle_repair_building_name);
        initSSRL();
        initRV();
        rgBuildingName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case sets buildingName before start(), so any getBuildingName call during
                // the reload sees the new building, and then resets the paging cursor to 15.
                switch (checkedId) {
                    case R.id.rb_handle_repair_a_tower:
                        buildingName = "A塔";
                        presenter.start();
                        beginIndex = 15;
                        break;
                    case R.id.rb_handle_repair_b_tower:
                        buildingName = "B塔";
                        presenter.start();
                        beginIndex = 15;
                        break;
                    case R.id.rb_handle_repair_shopping_mall:
                        buildingName = "广场";
                        presenter.start();
                        beginIndex = 15;
                        break;
                }
            }
        });

        //标题栏
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle.setText("报修处理");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
    }

    private void initRV() {
        // A vertical list with divider lines between rows.
        rvHandleRepair.setLayoutManager(new LinearLayoutManager(this));
        rvHandleRepair.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initSSRL() {
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a building change: reload from the top and set the cursor back to
                // 15.
                presenter.start();
                beginIndex = 15;
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        mSwipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swaps the arrow for a spinner while the presenter fetches the next page;
                // showSuccess, loadMoreSuccess and showError swap it back.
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
                // enable is true once the push passes the release threshold, so the label reads
                // "release to load" and the arrow sits at 0 degrees; otherwise it reads "pull up
                // to load" and the arrow is turned 180 degrees.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);

            }
        });
        // createFooterView also fills the three footer fields, which the load-more callbacks,
        // showSuccess and showError use, so those fields stay null until this line runs.
        mSwipeRefreshLayout.setFooterView(createFooterView());
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(mSwipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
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
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the current building each time the activity returns from a stopped state, and
        // resets paging to 15.
        presenter.start();
        beginIndex = 15;
    }
}
