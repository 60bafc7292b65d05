/*
 * Shows a list of merchants for a chosen building and floor, and opens a merchant's details on
 * tap. A RadioGroup picks the building: the shopping mall ("S") or tower "A" or "B". loadFloorInfo
 * then shows a grid for the mall or a list for the towers, sets isMerchant and refills the floor
 * Spinner from lists built once by initData. Selecting a floor stores it in floor and asks the
 * presenter to load merchants, which can read the choice through getBuilding and getFloor. The
 * result arrives in showSuccess, which binds it to whichever view isMerchant selects.
 */
package com.cyridor.xiaoguanjia.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseFragment;
import com.cyridor.xiaoguanjia.contract.MerchantFragmentContract;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.other.adapter.MerchantListGVAdapter;
import com.cyridor.xiaoguanjia.other.adapter.MerchantListLVAdapter;
import com.cyridor.xiaoguanjia.other.adapter.SpinnerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.presenter.MerchantFragmentPresenter;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.MerchantInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MerchantFragment extends BaseFragment<MerchantFragmentPresenter> implements MerchantFragmentContract.IView {

    // 标题
    private TextView tvTitle;
    // 楼栋选择
    private RadioGroup rgBuilding;
    // 楼层选择
    private Spinner spinnerFloor;
    // 商家列表（ListView 和 GridView）
    private ListView lvMerchant;
    private GridView gvMerchant;
    // 动态加载（楼层）
    private SpinnerAdapter arrayAdapter;
    /**
     * Floor labels for the mall, tower A and tower B; each starts with "全部" and is filled once by
     * initData before the first loadFloorInfo call.
     */
    private List<String> floorInfoS, floorInfoA, floorInfoB;
    // 动态加载（商家列表）
    private MerchantListLVAdapter listViewAdapter;
    private MerchantListGVAdapter gridViewAdapter;
    // 宿主 Activity
    private MainActivity mainActivity;
    // 楼栋 名称
    private String buildingName = "S";
    // 楼层 名称
    private String floor;
    // 是否为商城
    private boolean isMerchant;
    // 楼栋代号
    private final String SHOPPING_MALL = "S";
    /**
     * These must stay final fields with literal values, because loadFloorInfo uses them as switch
     * case labels, which need compile-time constants.
     */
    private final String A_TOWER = "A";
    private final String B_TOWER = "B";

    @Override
    protected MerchantFragmentPresenter initsFragmentPresenter() {
        return new MerchantFragmentPresenter(this);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void initsView(View view) {
        // The host must be a MainActivity or this cast throws; it serves as the Context for the
        // detail intents.
        mainActivity = (MainActivity) getActivity();
        tvTitle = (TextView) view.findViewById(R.id.title_Title);
        rgBuilding = (RadioGroup) view.findViewById(R.id.rg_merchant_building_name);
        spinnerFloor = (Spinner) view.findViewById(R.id.spinner_merchant_floor);
        lvMerchant = (ListView) view.findViewById(R.id.lv_merchant_list);
        gvMerchant = (GridView) view.findViewById(R.id.gv_merchant_list);
        // 标题
        tvTitle.setText("商户");
        // 初始化 楼层 数据
        initData();
        // 显示 商城 楼层 信息
        loadFloorInfo(SHOPPING_MALL);
        // 楼栋
        rgBuilding.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // buildingName changes together with the floor list, so getBuilding reports the
                // building whose floors are shown; an id outside these three cases changes
                // nothing.
                switch (checkId) {
                    case R.id.rb_merchant_shopping_mall:
                        buildingName = SHOPPING_MALL;
                        loadFloorInfo(SHOPPING_MALL);
                        break;
                    case R.id.rb_merchant_a_tower:
                        buildingName = A_TOWER;
                        loadFloorInfo(A_TOWER);
                        break;
                    case R.id.rb_merchant_b_tower:
                        buildingName = B_TOWER;
                        loadFloorInfo(B_TOWER);
                        break;
                }
            }
        });
        // Spinner 楼层
        spinnerFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The floor string is read from a tag on the selected row view; if the view is
                // null, floor keeps its earlier value (null before any selection) and the load
                // still runs.
                if (view != null) {
                    floor = (String) view.getTag(R.string.tag_spinner_floor);
                }
                // 加载 对应楼层 商家列表
                presenter.loadMerchantList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // ListView 商户列表 Item 点击事件
        lvMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view must carry an Integer under R.id.tag_merchant_id, since the
                // unboxing cast fails on a missing tag; the grid handler below relies on the same
                // tag.
                int merchantId = (int) view.getTag(R.id.tag_merchant_id);
                Intent i = new Intent(mainActivity, MerchantInfoActivity.class);
                i.putExtra("merchant_id", merchantId);
                // Tells the detail screen whether the tapped entry came from the mall grid (true)
                // or a tower list (false).
                i.putExtra("is_merchant", isMerchant);
                startActivity(i);
            }
        });
        // GridView 商户列表 Item 点击事件
        gvMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int merchantId = (int) view.getTag(R.id.tag_merchant_id);
                Intent i = new Intent(mainActivity, MerchantInfoActivity.class);
                i.putExtra("merchant_id", merchantId);
                i.putExtra("is_merchant", isMerchant);
                startActivity(i);
            }
        });
    }

    /**
     * 根据楼栋 加载对应楼层信息
     *
     * @param buildingName 楼栋名称
     */
    private void loadFloorInfo(String buildingName) {
        // This is the single point that sets isMerchant, which later steers showSuccess and both
        // click handlers; a name other than the three constants leaves views, flag and Spinner
        // untouched.
        switch (buildingName) {
            case SHOPPING_MALL:
                gvMerchant.setVisibility(View.VISIBLE);
                lvMerchant.setVisibility(View.GONE);
                isMerchant = true;
                loadSpinner(floorInfoS);
                break;
            case A_TOWER:
                gvMerchant.setVisibility(View.GONE);
                lvMerchant.setVisibility(View.VISIBLE);
                isMerchant = false;
                loadSpinner(floorInfoA);
                break;
            case B_TOWER:
                gvMerchant.setVisibility(View.GONE);
                lvMerchant.setVisibility(View.VISIBLE);
                isMerchant = false;
                loadSpinner(floorInfoB);
                break;
        }
    }

    /**
     * 动态加载 Spinner
     *
     * @param floorInfo 楼层信息列表
     */
    private void loadSpinner(List<String> floorInfo) {
        // 将可选内容与 ArrayAdapter 连接起来
        arrayAdapter = new SpinnerAdapter(getActivity(), R.layout.item_spinner_list, floorInfo);
        // 设置下拉列表的风格
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将 ArrayAdapter 添加到 Spinner 中去
        spinnerFloor.setAdapter(arrayAdapter);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_merchant;
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    /**
     * 初始化本地数据
     */
    private void initData() {
        // Sizes: the mall list has "全部", "-1层" and "1层" to "9层" (11 entries); A has "全部", "2层" and
        // "10层" to "26层" (19); B has "全部", "2层" and "10层" to "62层" (55).
        floorInfoS = new ArrayList<>();
        floorInfoA = new ArrayList<>();
        floorInfoB = new ArrayList<>();
        floorInfoS.add("全部");
        floorInfoS.add("-1层");
        for (int i = 1; i < 10; i++) {
            floorInfoS.add(i + "层");
        }

        floorInfoA.add("全部");
        floorInfoA.add("2层");
        // The loop bound is exclusive, so i runs 10 through 26 and the last label is "26层".
        for (int i = 10; i < 27; i++) {
            floorInfoA.add(i + "层");
        }

        floorInfoB.add("全部");
        floorInfoB.add("2层");
        // The same pattern gives i from 10 to 62, so tower B's last label is "62层".
        for (int i = 10; i < 63; i++) {
            floorInfoB.add(i + "层");
        }
    }

    @Override
    public String getBuilding() {
        // Starts as "S", matching the mall floors loaded in initsView, and later holds only "S",
        // "A" or "B".
        return buildingName;
    }

    @Override
    public String getFloor() {
        // Returns null until a selection delivers a non-null view.
        return floor;
    }

    @Override
    public void showSuccess(List<Merchant> merchants) {
        // A fresh adapter is made on each result and replaces the previous one, so the chosen view
        // always shows only the latest list.
        if (!isMerchant) {
            listViewAdapter = new MerchantListLVAdapter(getActivity(), merchants);
            lvMerchant.setAdapter(listViewAdapter);
        } else {
            gridViewAdapter = new MerchantListGVAdapter(getActivity(), merchants);
            gvMerchant.setAdapter(gridViewAdapter);
        }
    }

}
