/*
 * Shows administrative processes in a paged list whose loading the presenter drives. onPrepare and
 * pull-to-refresh call presenter.start, which answers through showSuccess or showError;
 * push-to-load-more calls presenter.loadMore, which answers through loadMoreSuccess or showError.
 * The page offset lives in beginIndex: getBeginIndex hands it out and advances it, refresh sets it
 * back to 15, and showError sets it from the rows shown. The footer views are created once in
 * createFooterView and shared by the push listener and every result callback, which restore the
 * footer to its idle state.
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
import com.cyridor.xiaoguanjia.contract.ProcessListContract;
import com.cyridor.xiaoguanjia.model.entity.Process;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.ProcessListPresenter;

import java.util.List;

/**
 * Shows the process list with pull-to-refresh and push-to-load-more. Refreshing rebuilds the whole
 * adapter, while loading more appends to it after the rows shown.
 */
public class ProcessListActivity extends BaseActivity<ProcessListPresenter>implements View.OnClickListener, ProcessListContract.IView {

    private TextView tv_title;
    private TextView tv_back;
    private RecyclerView rvProcess;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private BaseRecyclerAdapter<Process> adapter;
    /**
     * Start of the next page to request; 15 until a refresh, error or getBeginIndex call changes
     * it.
     */
    private int beginIndex = 15;
    /**
     * Set by createFooterView; the push listener and all result callbacks rely on these three
     * footer views existing.
     */
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;


    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    protected void onPrepare() {
        // First load when the screen is ready; the result arrives in showSuccess, which builds the
        // adapter.
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_list;
    }

    @Override
    public ProcessListPresenter initPresenter() {
        return new ProcessListPresenter(this);
    }

    @Override
    public void initsView() {
        tv_title = (TextView)findViewById(R.id.title_Title);
        tv_back = (TextView)findViewById(R.id.title_back);
        rvProcess = (RecyclerView)findViewById(R.id.rv_process);
        swipeRefreshLayout = (SuperSwipeRefreshLayout)findViewById(R.id.ssrl_process_list);
        tv_title.setText("行政流程");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        initSSRL();
        initRV();
    }

    private void initRV()
    {
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        rvProcess.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initSSRL()
    {
        // The layout is found again here, so initSSRL works even if called without initsView's
        // lookup.
        swipeRefreshLayout = (SuperSwipeRefreshLayout)findViewById(R.id.ssrl_process_list);

        swipeRefreshLayout.setTargetScrollWithLayout(true);

        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // After a refresh, paging starts over, so the next load-more asks from 15 again
                // rather than continuing after the old rows.
                presenter.start();
                beginIndex =15;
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
                // Switches the footer from arrow to spinner while the request runs;
                // loadMoreSuccess or showError switches it back.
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
                // The arrow points up with the release prompt when loading is armed, and turns 180
                // degrees with the pull prompt when it is not.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        // createFooterView fills the footer fields here, before any push callback can read them.
        swipeRefreshLayout.setFooterView(createFooterView());
    }


    private View createFooterView()
    {
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar)footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView)footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView)footerView.findViewById(R.id.footer_text_view);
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
        }
    }

    @Override
    public void showSuccess(List<Process> processes) {
        // Each successful full load replaces the adapter, dropping rows that earlier load-mores
        // appended.
        adapter = new BaseRecyclerAdapter<Process>(this,processes,R.layout.item_process_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Process item, int position,  boolean isScrolling) {
                holder.setText(R.id.tv_process_list_title,item.getTitle());
                holder.setText(R.id.tv_process_list_content,item.getDetails());
                // The process id is stored as a tag on the row view so the click handler can read
                // it back without looking up the list item.
                holder.itemView.setTag(R.id.tag_process_id,item.getProcess_id());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Reads the tag written in convert under the same key; the id goes to the detail
                // screen as the "process_id" extra.
                int process_id = (int)view.getTag(R.id.tag_process_id);
                Intent intent = new Intent(ProcessListActivity.this,ProcessDetailActivity.class);
                intent.putExtra("process_id",process_id);
                startActivity(intent);
            }
        });
        rvProcess.setAdapter(adapter);
        // Ends both the refresh spinner and any load-more and resets the footer, as showError
        // does.
        swipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Process> processes) {
        // Appends after the last row shown; this needs the adapter that showSuccess creates, so a
        // full load must succeed first.
        adapter.insertMore(processes, adapter.getItemCount());
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setLoadMore(false);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before the base teardown so later presenter results are not sent to
        // this finished screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    // Returns the current page start and advances it by one page of 10 items.
    @Override
    public int getBeginIndex() {
        int index= beginIndex;
        beginIndex = beginIndex +10;
        return index;
    }
}
