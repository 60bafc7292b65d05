/*
 * Hosts the app's five main pages in a ViewPager and keeps a bottom tab bar in step with it.
 * initsView builds the five fragments in a fixed order (discount, manage, home, merchant, my),
 * hands them to the pager and opens on home at index 2. A tap on a tab only moves the pager. The
 * page-change listener then calls setNavigationBar, so taps and swipes share one path for
 * repainting the tabs. The presenter is created through initPresenter and detached in onDestroy.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.MainContract;
import com.cyridor.xiaoguanjia.other.adapter.MyFragmentPagerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.presenter.MainPresenter;
import com.cyridor.xiaoguanjia.ui.fragment.DiscountFragment;
import com.cyridor.xiaoguanjia.ui.fragment.HomeFragment;
import com.cyridor.xiaoguanjia.ui.fragment.ManageFragment;
import com.cyridor.xiaoguanjia.ui.fragment.MerchantFragment;
import com.cyridor.xiaoguanjia.ui.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.IView, View.OnClickListener{
    private HomeFragment homeFragment;
    private ManageFragment manageFragment;
    private MerchantFragment merchantFragment;
    private MyFragment myFragment;
    private DiscountFragment discountFragment;

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    /**
     * Tab的可见布局对象
     */
    private LinearLayout llManage;
    private LinearLayout llMerchant;
    private LinearLayout llMy;
    private LinearLayout llHome;
    private LinearLayout llDiscount;

    /**
     * Tab上的文字
     */
    private TextView tvManage;
    private TextView tvMerchant;
    private TextView tvMy;
    private TextView tvHome;
    private TextView tvDiscount;

    /**
     * Tab的图标
     */
    private ImageView ivHome;
    private ImageView ivManage;
    private ImageView ivMerchant;
    private ImageView ivMy;
    private ImageView ivDiscount;

    @Override
    public void initsView() {
        //设置极光推送别名
        JPushInterface.setAlias(this, 12345678, MyApplication.getPhone());
        viewPager = (ViewPager) findViewById(R.id.viewPager1);
        llManage = (LinearLayout) findViewById(R.id.ll_manage);
        llMerchant = (LinearLayout) findViewById(R.id.ll_merchant);
        llMy = (LinearLayout) findViewById(R.id.ll_my);
        llDiscount = (LinearLayout) findViewById(R.id.ll_discount);
        tvManage = (TextView) findViewById(R.id.tv_main_manage);
        tvMerchant = (TextView) findViewById(R.id.tv_main_merchant);
        tvMy = (TextView) findViewById(R.id.tv_main_my);
        tvDiscount = (TextView) findViewById(R.id.tv_main_discount);
        ivHome = (ImageView) findViewById(R.id.iv_main_home);
        ivManage = (ImageView) findViewById(R.id.iv_main_manage);
        ivMerchant = (ImageView) findViewById(R.id.iv_main_merchant);
        ivMy = (ImageView) findViewById(R.id.iv_main_my);
        ivDiscount = (ImageView) findViewById(R.id.iv_main_discount);
        // Home is the only tab whose icon takes the click. The other four listen on their whole
        // LinearLayout row, and all five are dispatched to onClick.
        ivHome.setOnClickListener(this);
        llManage.setOnClickListener(this);
        llMerchant.setOnClickListener(this);
        llMy.setOnClickListener(this);
        llDiscount.setOnClickListener(this);

        homeFragment = new HomeFragment();
        manageFragment = new ManageFragment();
        merchantFragment = new MerchantFragment();
        myFragment = new MyFragment();
        discountFragment = new DiscountFragment();
        fragmentManager = getSupportFragmentManager();
        // Index order is 0 discount, 1 manage, 2 home, 3 merchant, 4 my. The numbers in onClick
        // and setNavigationBar depend on this order, so reordering these adds means updating both
        // switches.
        fragments.add(discountFragment);
        fragments.add(manageFragment);
        fragments.add(homeFragment);
        fragments.add(merchantFragment);
        fragments.add(myFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Home is selected before the listener below is attached, so this first selection does not
        // run setNavigationBar. The tabs start in whatever state the layout gives them.
        viewPager.setCurrentItem(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page index is passed straight through. An index outside 0..4 matches no
                // case and changes nothing.
                switch (position){
                    case 0:
                        setNavigationBar(0);
                        break;
                    case 1:
                        setNavigationBar(1);
                        break;
                    case 2:
                        setNavigationBar(2);
                        break;
                    case 3:
                        setNavigationBar(3);
                        break;
                    case 4:
                        setNavigationBar(4);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * clearSelection方法是先将全部的Tab置为无选中状态
     * 然后，选中的Tab作出选中变化，如文字变色、图标换为选中图标
     * @param position 选中的Fragment的标准位置
     */
    private void setNavigationBar(int position) {
        // Resetting first means at most one tab is red at a time. For position 2 (home) no case
        // matches, so all four labelled tabs stay black with unchecked icons. For example, swiping
        // from manage to home turns manage back to black.
        clearSelection();
        switch (position){
            case 0:
                tvDiscount.setTextColor(Color.parseColor("#FF0000"));
                ivDiscount.setImageResource(R.drawable.main_discount_check);
                break;
            case 1:
                tvManage.setTextColor(Color.parseColor("#FF0000"));
                ivManage.setImageResource(R.drawable.main_manage_check);
                break;
            case 3:
                tvMerchant.setTextColor(Color.parseColor("#FF0000"));
                ivMerchant.setImageResource(R.drawable.main_merchant_check);
                break;
            case 4:
                tvMy.setTextColor(Color.parseColor("#FF0000"));
                ivMy.setImageResource(R.drawable.main_my_check);
                break;
            default:
                break;
        }
    }

    /**
     * 将全部的Tab置为无选中状态
     */
    private void clearSelection() {
        // Home has no text or icon reset here. Only the four tabs that setNavigationBar can
        // highlight are touched.
        tvDiscount.setTextColor(Color.parseColor("#000000"));
        ivDiscount.setImageResource(R.drawable.main_discount_uncheck);
        tvManage.setTextColor(Color.parseColor("#000000"));
        ivManage.setImageResource(R.drawable.main_manage_uncheck);
        tvMerchant.setTextColor(Color.parseColor("#000000"));
        ivMerchant.setImageResource(R.drawable.main_merchant_uncheck);
        tvMy.setTextColor(Color.parseColor("#000000"));
        ivMy.setImageResource(R.drawable.main_my_uncheck);
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity's own teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    @Override
    public void onClick(View v) {
        // Each case only moves the pager. The tab colours change afterwards through
        // onPageSelected, using the same index mapping as the fragment list.
        switch (v.getId()){
            case R.id.ll_manage:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_merchant:
                viewPager.setCurrentItem(3);
                break;
            case R.id.ll_my:
                viewPager.setCurrentItem(4);
                break;
            case R.id.ll_discount:
                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_main_home:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
