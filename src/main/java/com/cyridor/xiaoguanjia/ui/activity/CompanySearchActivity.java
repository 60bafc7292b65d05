/*
 * Lets the user search companies by name and pick one to send back to the screen that opened this
 * one. The search button asks CompanySearchPresenter to search, getCompanyName exposes the typed
 * text, and results arrive through showSuccess or showError. showSuccess builds a new adapter for
 * the list, and tapping a row finishes this screen with result code 10 and the company name as an
 * extra.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.base.BaseRecyclerHolder;
import com.cyridor.xiaoguanjia.contract.CompanySearchContract;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.other.adapter.BaseRecyclerAdapter;
import com.cyridor.xiaoguanjia.other.utils.DividerItemDecoration;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.CompanySearchPresenter;

import java.util.List;

/**
 * 公司搜索页面
 */
public class CompanySearchActivity extends BaseActivity<CompanySearchPresenter> implements View.OnClickListener, CompanySearchContract.IView {

    private TextView tvTitle, tvBack;
    private RecyclerView rvResult;
    private Button btnSearch;
    private EditText etName;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_search;
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        etName = (EditText) findViewById(R.id.et_company_search);
        btnSearch = (Button) findViewById(R.id.btn_company_search);
        rvResult = (RecyclerView) findViewById(R.id.rv_company_search);

        btnSearch.setOnClickListener(this);

        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        tvTitle.setText("公司搜索");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_company_search:
                // The search runs in the presenter; this screen changes only when showSuccess or
                // showError is called.
                presenter.search();
                break;
        }
    }

    @Override
    public CompanySearchPresenter initPresenter() {
        return new CompanySearchPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void showSuccess(List<Merchant> merchants) {
        // Each result list gets a new adapter, so rows from an earlier search are replaced, not
        // merged.
        BaseRecyclerAdapter<Merchant> adapter= new BaseRecyclerAdapter<Merchant>(this,merchants,R.layout.item_company_search) {
            @Override
            public void convert(BaseRecyclerHolder holder, Merchant item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_company_search_name,item.getCompany_name());
                holder.setText(R.id.tv_company_search_floor,item.getFloor());
                // The company name is kept as the row view's tag so the click listener can read it
                // back from the view alone.
                holder.itemView.setTag(item.getCompany_name());
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent i = new Intent();
                // The extra key company_name together with result code 10 is what the calling
                // screen must check when this one returns.
                i.putExtra("company_name", (String) view.getTag());
                setResult(10, i);
                finish();
            }
        });
        rvResult.setAdapter(adapter);

    }

    @Override
    public String getCompanyName() {
        // Returns the raw text, which may be empty; nothing is trimmed or checked here.
        return etName.getText().toString();
    }
}
