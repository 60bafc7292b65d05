/*
 * Lists complaints for one building, chosen by a radio group, with pull-to-refresh and
 * push-to-load-more. presenter.start reloads the list and hands it back through showSuccess, which
 * builds a new adapter. loadMore appends rows through loadMoreSuccess. The presenter reads the
 * current building and the paging offset through getBuildingName and getBeginIndex. Every reload
 * from the top (building switch, pull refresh, onRestart) resets the offset to 15. Failures go to
 * showError, which also resets the footer and refresh state. Tapping a row opens
 * HandleSuggestDetailActivity as a manager with the complaint id stored on that row.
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
import com.cyridor.xiaoguanjia.contract.HandleSuggestListContract;
import com.cyridor.xiaoguanjia.model.entity.Suggest;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.HandleSuggestListPresenter;

import java.util.List;

public class HandleSuggestListActivity extends BaseActivity<HandleSuggestListPresenter>
        implements HandleSuggestListContract.IView, View.OnClickListener {

    private RecyclerView rvHandleSuggest;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private RadioGroup rgBuildingName;
    private BaseRecyclerAdapter<Suggest> adapter;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView, tvTitle, tvBack;
    /**
     * Next offset handed out by getBeginIndex; it moves up by 10 per call and is reset to 15 on
     * each reload.
     */
    private int beginIndex = 15;
    /**
     * Building used for the first load, before any radio button is checked.
     */
    private String buildingName = "广场";

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_suggest_list;
    }

    @Override
    public HandleSuggestListPresenter initPresenter() {
        return new HandleSuggestListPresenter(this);
    }

    @Override
    public void initsView() {
        rvHandleSuggest = (RecyclerView) findViewById(R.id.rv_handle_suggest);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssrl_handle_suggest);
        rgBuildingName = (RadioGroup) findViewById(R.id.rg_handle_suggest_building_name);
        initSSRL();
        initRV();
        // Switching building updates the name and reloads at once. The offset is reset after the
        // switch for every checked id, including unknown ones.
        rgBuildingName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.rb_handle_suggest_a_tower:
                        buildingName = "A塔";
                        presenter.start();
                        break;
                    case R.id.rb_handle_suggest_b_tower:
                        buildingName = "B塔";
                        presenter.start();
                        break;
                    case R.id.rb_handle_suggest_shopping_mall:
                        buildingName = "广场";
                        presenter.start();
                        break;
                    default:break;
                }
                beginIndex = 15;
            }
        });

        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle.setText("投诉处理");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
        // A failed load ends both spinners, and the next load-more asks for the rows after those
        // shown.
        mSwipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setLoadMore(false);
        // With no adapter yet the offset falls back to 15.
        beginIndex = adapter == null ? 15 : adapter.getItemCount();
    }

    @Override
    public void showSuccess(List<Suggest> suggestList) {

        // A new adapter over the given list replaces all rows, so a reload never mixes in rows
        // from the previous building.
        adapter = new BaseRecyclerAdapter<Suggest>(this,suggestList,R.layout.item_handle_suggest_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Suggest item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_handle_suggest_list_title, item.getTitle());
                holder.setText(R.id.tv_handle_suggest_list_content, item.getDetails())
                ;
                // A value of the form dateTtime shows only the part before the first "T"; a value
                // without "T" is shown whole.
                holder.setText(R.id.tv_handle_suggest_list_date, item.getComplaint_time().split("T")[0]);
                TextView tv = (TextView) holder.getView(R.id.tv_handle_suggest_list_has_read);
                // Status "0" and "1" get a label and a colour; "2" clears the label. Any other
                // value leaves whatever text and colour the recycled row last had.
                switch(item.getHandle()) {
                    case "0":
                        holder.setText(R.id.tv_handle_suggest_list_has_read, "未读");
                        tv.setTextColor(Color.RED);
                        break;
                    case "1":
                        holder.setText(R.id.tv_handle_suggest_list_has_read, "处理中");
                        tv.setTextColor(Color.BLUE);
                        break;
                    case "2":
                        holder.setText(R.id.tv_handle_suggest_list_has_read, "");
                        tv.setTextColor(Color.RED);
                        break;
                    default:break;
                }
                // Stores the complaint id on the row view, so the click listener reads it back
                // without indexing into the list.
                holder.itemView.setTag(R.id.tag_handle_suggest_id,Integer.valueOf(item.getComplaint_id()));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The cast relies on convert having set this tag on every bound row.
                int suggest_id = (Integer) view.getTag(R.id.tag_handle_suggest_id);
                Intent i = new Intent(HandleSuggestListActivity.this,HandleSuggestDetailActivity.class);
                i.putExtra("isManager", true);
                i.putExtra("suggest_id",suggest_id);
                startActivity(i);
            }
        });
        rvHandleSuggest.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        // Ends the pull spinner and any pending load-more, so a reload that interrupted paging
        // leaves the footer idle.
        mSwipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void loadMoreSuccess(List<Suggest> suggestList) {
        // Appends at the current end; it needs the adapter that showSuccess created before any
        // load-more.
        adapter.insertMore(suggestList, adapter.getItemCount());
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setLoadMore(false);
    }

    @Override
    public void jumpToLogin() {

    }

    /**
     * Returns the current offset and then advances it, so successive calls give 15, 25, 35. Each
     * call consumes a page, so it should be read once per request.
     */
    @Override
    public int getBeginIndex() {
        int temp = beginIndex;
        beginIndex += 10;
        return temp;
    }

    @Override
    public String getBuildingName() {
        return buildingName;
    }

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    private void initRV() {
        rvHandleSuggest.setLayoutManager(new LinearLayoutManager(this));
        rvHandleSuggest.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Wires pull-to-refresh to a full reload and push-up to loadMore, and installs the footer
     * whose views the other callbacks update.
     */
    private void initSSRL() {
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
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
                // Swaps the arrow for the progress bar while the presenter loads; showError or
                // loadMoreSuccess swaps them back.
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
                // The arrow points up (rotation 0) once releasing would trigger a load, and down
                // (180) otherwise.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        mSwipeRefreshLayout.setFooterView(createFooterView());
    }

    /**
     * The footer fields are only assigned here, so every method that touches them depends on
     * initSSRL having run in initsView.
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(mSwipeRefreshLayout.getContext())
                .inflate(R.layout.layout_footer, null);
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
        switch(v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:break;
        }
    }

    /**
     * Reloads the list whenever the screen returns to the foreground, such as after marking a
     * complaint handled in the detail screen, and restarts paging.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.start();
        beginIndex = 15;
    }
}
