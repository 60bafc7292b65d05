/*
 * Drives the app's home screen. initsView looks up every widget once and wires the fixed entries
 * to onClick. A HomeFragmentPresenter, created with this fragment as its HomeContract view, loads
 * the data through start() and loadHomeNotice() and passes it back to setBanner, setNotice and
 * setAD as strings joined by Constant.STRING_SEPARATOR. setNotice and setAD split those strings
 * and store ids and urls as view tags on the notice and discount rows. onClick,
 * jumpToNoticeDetail, jumpToDiscountDetail and the banner listener later read those tags to build
 * the intents they start, with many entries first checking the login token and the authority
 * cached at view creation.
 */
package com.cyridor.xiaoguanjia.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.BaseFragment;
import com.cyridor.xiaoguanjia.contract.HomeContract;
import com.cyridor.xiaoguanjia.other.utils.BannerImageLoader;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.HomeFragmentPresenter;
import com.cyridor.xiaoguanjia.ui.activity.AdvertiseServiceActivity;
import com.cyridor.xiaoguanjia.ui.activity.DiscountDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.DiscountListActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.NoticeListActivity;
import com.cyridor.xiaoguanjia.ui.activity.NumberActivity;
import com.cyridor.xiaoguanjia.ui.activity.ProcessListActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyFeeActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyManageActivity;
import com.cyridor.xiaoguanjia.ui.activity.PropertyRentalActivity;
import com.cyridor.xiaoguanjia.ui.activity.RepairActivity;
import com.cyridor.xiaoguanjia.ui.activity.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for its own widgets and as the view the presenter reports
 * results to, so every callback here runs against views looked up in initsView.
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements View.OnClickListener, HomeContract.IView {

    /**
     * Pull-to-refresh container; a pull calls presenter.start() again and refreshDone stops its
     * spinner.
     */
    private SuperSwipeRefreshLayout superSwipeRefreshLayout;

    /**
     * Each flipper holds two notice slots, which setNotice starts rotating after filling them.
     */
    private ViewFlipper flipperNotice1;
    private ViewFlipper flipperNotice2;
    private ViewFlipper flipperNotice3;
    private ViewFlipper flipperNotice4;

    private TextView tvNotice11;
    private TextView tvNotice12;
    private TextView tvNotice21;
    private TextView tvNotice22;
    private TextView tvNotice31;
    private TextView tvNotice32;
    private TextView tvNotice41;
    private TextView tvNotice42;
    private TextView tvNoticeMore;

    /**
     * Index i in titleList, rlList and isReadList always refers to the same notice slot, added in
     * the order 11, 12, 21, 22, 31, 32, 41, 42. setNotice depends on this to fill a slot's title,
     * click tag and unread marker using one index.
     */
    private List<TextView> titleList;

    private RelativeLayout rlNotice11;
    private RelativeLayout rlNotice12;
    private RelativeLayout rlNotice21;
    private RelativeLayout rlNotice22;
    private RelativeLayout rlNotice31;
    private RelativeLayout rlNotice32;
    private RelativeLayout rlNotice41;
    private RelativeLayout rlNotice42;

    /**
     * Clickable notice rows; each receives a notice id tag and a click listener in setNotice, not
     * in initsView.
     */
    private List<RelativeLayout> rlList;

    private TextView tvNotice11IsRead;
    private TextView tvNotice12IsRead;
    private TextView tvNotice21IsRead;
    private TextView tvNotice22IsRead;
    private TextView tvNotice31IsRead;
    private TextView tvNotice32IsRead;
    private TextView tvNotice41IsRead;
    private TextView tvNotice42IsRead;

    /**
     * Unread markers, shown when the notice's read field equals "0" and hidden for any other
     * value.
     */
    private List<TextView> isReadList;

    private TextView tvDiscountMore;

    private TextView tvDiscountTitle1;
    private TextView tvDiscountTitle2;
    private TextView tvDiscountTitle3;
    private TextView tvDiscountTitle4;

    private TextView tvDiscountDate1;
    private TextView tvDiscountDate2;
    private TextView tvDiscountDate3;
    private TextView tvDiscountDate4;

    /**
     * Discount rows carry the discount id and url tags set by setAD, which jumpToDiscountDetail
     * reads back.
     */
    private RelativeLayout rlDiscount1;
    private RelativeLayout rlDiscount2;
    private RelativeLayout rlDiscount3;
    private RelativeLayout rlDiscount4;

    private ImageView ivDiscount1;
    private ImageView ivDiscount2;
    private ImageView ivDiscount3;
    private ImageView ivDiscount4;

    private Banner banner;

    private LinearLayout llNotice;
    private LinearLayout llRepair;
    private LinearLayout llConvenience;
    private LinearLayout llProcess;
    private LinearLayout llPropertyManagementFee;
    private LinearLayout llParkingFee;
    private LinearLayout llPropertyRental;
    private LinearLayout llAdvertisementService;

    private TextView tvTitle;
    private TextView tvCustom;

    /**
     * Copied from MyApplication once at the end of initsView. onClick tests this copy, so an
     * authority change in MyApplication is not seen here until the view is built again.
     */
    private String authority;

    /**
     * Holds the id of the notice most recently opened through jumpToNoticeDetail.
     */
    private int notice_id;

    /**
     * Hands this fragment to the presenter as its HomeContract view; the base class keeps the
     * result in its presenter field.
     */
    @Override
    protected HomeFragmentPresenter initsFragmentPresenter() {
        return new HomeFragmentPresenter(this);
    }

    /**
     * First load of banner and home data; the same call is repeated on pull-to-refresh.
     */
    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    protected void initsView(View view) {
        flipperNotice1 = (ViewFlipper) view.findViewById(R.id.vf_notice_1);
        flipperNotice2 = (ViewFlipper) view.findViewById(R.id.vf_notice_2);
        flipperNotice3 = (ViewFlipper) view.findViewById(R.id.vf_notice_3);
        flipperNotice4 = (ViewFlipper) view.findViewById(R.id.vf_notice_4);

        tvNotice11 = (TextView) view.findViewById(R.id.tv_notice_11);
        tvNotice12 = (TextView) view.findViewById(R.id.tv_notice_12);
        tvNotice21 = (TextView) view.findViewById(R.id.tv_notice_21);
        tvNotice22 = (TextView) view.findViewById(R.id.tv_notice_22);
        tvNotice31 = (TextView) view.findViewById(R.id.tv_notice_31);
        tvNotice32 = (TextView) view.findViewById(R.id.tv_notice_32);
        tvNotice41 = (TextView) view.findViewById(R.id.tv_notice_41);
        tvNotice42 = (TextView) view.findViewById(R.id.tv_notice_42);

        tvNoticeMore = (TextView) view.findViewById(R.id.tv_notice_more);

        // The three slot lists below are filled in the same order, which keeps their indexes
        // aligned.
        titleList = new ArrayList<>();
        titleList.add(tvNotice11);
        titleList.add(tvNotice12);
        titleList.add(tvNotice21);
        titleList.add(tvNotice22);
        titleList.add(tvNotice31);
        titleList.add(tvNotice32);
        titleList.add(tvNotice41);
        titleList.add(tvNotice42);

        rlNotice11 = (RelativeLayout) view.findViewById(R.id.rl_notice_11);
        rlNotice12 = (RelativeLayout) view.findViewById(R.id.rl_notice_12);
        rlNotice21 = (RelativeLayout) view.findViewById(R.id.rl_notice_21);
        rlNotice22 = (RelativeLayout) view.findViewById(R.id.rl_notice_22);
        rlNotice31 = (RelativeLayout) view.findViewById(R.id.rl_notice_31);
        rlNotice32 = (RelativeLayout) view.findViewById(R.id.rl_notice_32);
        rlNotice41 = (RelativeLayout) view.findViewById(R.id.rl_notice_41);
        rlNotice42 = (RelativeLayout) view.findViewById(R.id.rl_notice_42);

        rlList = new ArrayList<>();
        rlList.add(rlNotice11);
        rlList.add(rlNotice12);
        rlList.add(rlNotice21);
        rlList.add(rlNotice22);
        rlList.add(rlNotice31);
        rlList.add(rlNotice32);
        rlList.add(rlNotice41);
        rlList.add(rlNotice42);

        tvNotice11IsRead = (TextView) view.findViewById(R.id.tv_notice_11_is_read);
        tvNotice12IsRead = (TextView) view.findViewById(R.id.tv_notice_12_is_read);
        tvNotice21IsRead = (TextView) view.findViewById(R.id.tv_notice_21_is_read);
        tvNotice22IsRead = (TextView) view.findViewById(R.id.tv_notice_22_is_read);
        tvNotice31IsRead = (TextView) view.findViewById(R.id.tv_notice_31_is_read);
        tvNotice32IsRead = (TextView) view.findViewById(R.id.tv_notice_32_is_read);
        tvNotice41IsRead = (TextView) view.findViewById(R.id.tv_notice_41_is_read);
        tvNotice42IsRead = (TextView) view.findViewById(R.id.tv_notice_42_is_read);

        isReadList = new ArrayList<>();
        isReadList.add(tvNotice11IsRead);
        isReadList.add(tvNotice12IsRead);
        isReadList.add(tvNotice21IsRead);
        isReadList.add(tvNotice22IsRead);
        isReadList.add(tvNotice31IsRead);
        isReadList.add(tvNotice32IsRead);
        isReadList.add(tvNotice41IsRead);
        isReadList.add(tvNotice42IsRead);

        tvDiscountMore = (TextView) view.findViewById(R.id.tv_sale_more);

        tvDiscountTitle1 = (TextView) view.findViewById(R.id.tv_home_discount_title_1);
        tvDiscountTitle2 = (TextView) view.findViewById(R.id.tv_home_discount_title_2);
        tvDiscountTitle3 = (TextView) view.findViewById(R.id.tv_home_discount_title_3);
        tvDiscountTitle4 = (TextView) view.findViewById(R.id.tv_home_discount_title_4);

        tvDiscountDate1 = (TextView) view.findViewById(R.id.tv_home_discount_date_1);
        tvDiscountDate2 = (TextView) view.findViewById(R.id.tv_home_discount_date_2);
        tvDiscountDate3 = (TextView) view.findViewById(R.id.tv_home_discount_date_3);
        tvDiscountDate4 = (TextView) view.findViewById(R.id.tv_home_discount_date_4);

        rlDiscount1 = (RelativeLayout) view.findViewById(R.id.rl_home_discount_1);
        rlDiscount2 = (RelativeLayout) view.findViewById(R.id.rl_home_discount_2);
        rlDiscount3 = (RelativeLayout) view.findViewById(R.id.rl_home_discount_3);
        rlDiscount4 = (RelativeLayout) view.findViewById(R.id.rl_home_discount_4);

        ivDiscount1 = (ImageView) view.findViewById(R.id.iv_home_discount_image_1);
        ivDiscount2 = (ImageView) view.findViewById(R.id.iv_home_discount_image_2);
        ivDiscount3 = (ImageView) view.findViewById(R.id.iv_home_discount_image_3);
        ivDiscount4 = (ImageView) view.findViewById(R.id.iv_home_discount_image_4);

        llNotice = (LinearLayout) view.findViewById(R.id.ll_home_notice);
        llRepair = (LinearLayout) view.findViewById(R.id.ll_home_repair);
        llConvenience = (LinearLayout) view.findViewById(R.id.ll_home_convenience);
        llProcess = (LinearLayout) view.findViewById(R.id.ll_home_process);
        llPropertyManagementFee = (LinearLayout) view.findViewById(R.id.ll_home_property_management_fee);
        llParkingFee = (LinearLayout) view.findViewById(R.id.ll_home_parking_fee);
        llPropertyRental = (LinearLayout) view.findViewById(R.id.ll_home_property_management_rental);
        llAdvertisementService = (LinearLayout) view.findViewById(R.id.ll_home_advertisement_service);

        banner = (Banner) view.findViewById(R.id.banner);
        superSwipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.ssrl_home_fragment);

        // Notice rows and discount rows are not registered here. setNotice and setAD add their
        // listeners only after tagging them, and the jump methods unbox those tags.
        llNotice.setOnClickListener(this);
        llRepair.setOnClickListener(this);
        llConvenience.setOnClickListener(this);
        llProcess.setOnClickListener(this);
        llPropertyManagementFee.setOnClickListener(this);
        llParkingFee.setOnClickListener(this);
        llPropertyRental.setOnClickListener(this);
        llAdvertisementService.setOnClickListener(this);
        tvDiscountMore.setOnClickListener(this);
        tvNoticeMore.setOnClickListener(this);

        tvTitle = (TextView) view.findViewById(R.id.title_Title);
        tvCustom = (TextView) view.findViewById(R.id.title_custom);
        tvTitle.setText(R.string.app_name);
        // The title-bar entry is made visible and clickable only for the two property-management
        // authorities; for any other value it is not shown here and gets no listener.
        if (Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_NOTICE.equals(MyApplication.getAuthority()) || Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_REPAIR.equals(MyApplication.getAuthority())) {
            tvCustom.setText("物业管理");
            tvCustom.setVisibility(View.VISIBLE);
            tvCustom.setOnClickListener(this);
        }

        // A pull reruns the full start() load; the distance and enable callbacks are left empty.
        superSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.start();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Cached after the listeners are set up; onClick reads this field rather than asking
        // MyApplication on each tap.
        authority = MyApplication.getAuthority();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Every notice entry checks login first, then the cached authority. A token equal to
     * Constant.NO_TOKEN counts as logged out. Convenience, process and the title-bar entry open
     * without either check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_notice:
                // A failed login check breaks out of the switch at once, so the authority check
                // below never runs for a logged-out user.
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                // Visitors are logged in but still get a no-permission toast instead of the notice
                // list.
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    Intent i = new Intent(getActivity(), NoticeListActivity.class);
                    startActivity(i);
                }
                break;

            case R.id.ll_home_repair:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    Intent i = new Intent(getActivity(), RepairActivity.class);
                    startActivity(i);
                }
                break;

            case R.id.ll_home_convenience:
                // Convenience numbers and the process list open with no token or authority check.
                Intent i1 = new Intent(getActivity(), NumberActivity.class);
                startActivity(i1);
                break;

            case R.id.ll_home_process:
                Intent i2 = new Intent(getActivity(), ProcessListActivity.class);
                startActivity(i2);
                break;

            // Fee, rental, advertising and the discount list need login only; the visitor
            // authority is not checked for them.
            case R.id.ll_home_property_management_fee:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                Intent i3 = new Intent(getActivity(), PropertyFeeActivity.class);
                startActivity(i3);
                break;

            case R.id.ll_home_parking_fee:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                // Even after passing the login check, parking fee only shows a not-yet-available
                // toast and opens no screen.
                showError("暂未开通，敬请期待");
                break;

            case R.id.ll_home_property_management_rental:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                Intent i5 = new Intent(getActivity(), PropertyRentalActivity.class);
                startActivity(i5);
                break;

            case R.id.ll_home_advertisement_service:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                Intent i6 = new Intent(getActivity(), AdvertiseServiceActivity.class);
                startActivity(i6);
                break;

            case R.id.tv_sale_more:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                Intent i9 = new Intent(getActivity(), DiscountListActivity.class);
                startActivity(i9);
                break;

            case R.id.tv_notice_more:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    Intent i10 = new Intent(getActivity(), NoticeListActivity.class);
                    startActivity(i10);
                }
                break;

            // Each notice row case repeats the login and visitor checks before jumpToNoticeDetail
            // reads that row's id tag.
            case R.id.rl_notice_11:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice11);
                }
                break;

            case R.id.rl_notice_12:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice12);
                }
                break;

            case R.id.rl_notice_21:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice21);
                }
                break;

            case R.id.rl_notice_22:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice22);
                }
                break;

            case R.id.rl_notice_31:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice31);
                }
                break;

            case R.id.rl_notice_32:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice32);
                }
                break;

            case R.id.rl_notice_41:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice41);
                }
                break;

            case R.id.rl_notice_42:
                if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    showError("您未登录，请先登录");
                    break;
                }
                if (Constant.AUTHORITY_VISITOR.equals(authority)) {
                    showError("您没有使用该功能的权限");
                } else {
                    jumpToNoticeDetail(rlNotice42);
                }
                break;

            // Reached only when initsView attached the listener, that is for the two
            // property-management authorities.
            case R.id.title_custom:
                Intent i14 = new Intent(getActivity(), PropertyManageActivity.class);
                startActivity(i14);
                break;

            // Discount rows open with no login check, unlike the more-discounts link above.
            case R.id.rl_home_discount_1:
                jumpToDiscountDetail(rlDiscount1);
                break;

            case R.id.rl_home_discount_2:
                jumpToDiscountDetail(rlDiscount2);
                break;

            case R.id.rl_home_discount_3:
                jumpToDiscountDetail(rlDiscount3);
                break;

            case R.id.rl_home_discount_4:
                jumpToDiscountDetail(rlDiscount4);
                break;

            default:
                break;
        }
    }

    /**
     * Chooses the target from the tags setAD stored on the row. A null or empty url opens
     * DiscountDetailActivity with the int id, and any other url opens WebViewActivity with that
     * url. For example, id 12 with url "" opens the detail screen with discount_id 12. The id tag
     * is cast to int, so the row must already have been tagged.
     */
    private void jumpToDiscountDetail(RelativeLayout rl) {
        int discount_id = (int) rl.getTag(R.id.tag_discount_id);
        String discount_url = (String) rl.getTag(R.string.tag_discount_url);
        if (discount_url == null || "".equals(discount_url)) {
            Intent i = new Intent(getActivity(), DiscountDetailActivity.class);
            i.putExtra("discount_id", discount_id);
            startActivity(i);
        } else {
            Intent i1 = new Intent(getActivity(), WebViewActivity.class);
            i1.putExtra("url", discount_url);
            startActivity(i1);
        }
    }

    /**
     * Reads the int id that setNotice tagged on the row, keeps it in notice_id and passes it as
     * the notice_id extra to NoticeDetailActivity.
     */
    private void jumpToNoticeDetail(RelativeLayout rl) {
        notice_id = (int) rl.getTag(R.id.tag_notice_id);
        Intent i = new Intent(getActivity(), NoticeDetailActivity.class);
        i.putExtra("notice_id", notice_id);
        startActivity(i);
    }

    /**
     * Sets up and starts the carousel with the given image paths; the delay of 5000 ms switches
     * images every five seconds.
     */
    @Override
    public void setBanner(List<String> paths) {

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(paths);
        //设置轮播时间
        banner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // Position n opens the same target as discount row n+1, and positions above 3 are ignored.
        // This uses the tags setAD placed on the rows, so it relies on setAD having run before a
        // banner tap.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                switch (position) {
                    case 0:
                        jumpToDiscountDetail(rlDiscount1);
                        break;

                    case 1:
                        jumpToDiscountDetail(rlDiscount2);
                        break;

                    case 2:
                        jumpToDiscountDetail(rlDiscount3);
                        break;

                    case 3:
                        jumpToDiscountDetail(rlDiscount4);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each entry is split into title, id and read flag. String.split treats the separator as a
     * regular expression. For example, an entry title<sep>17<sep>0 gives the slot the text
     * "title", the id tag 17 and a visible unread marker. There are eight slots, so more than
     * eight entries would run past the lists. Slots beyond the list size keep whatever they showed
     * before.
     */
    @Override
    public void setNotice(List<String> notices) {
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> is_reads = new ArrayList<>();

        for (int i=0;i<notices.size();i++) {
            titleList.get(i).setText(notices.get(i).split(Constant.STRING_SEPARATOR)[0]);
            // The id must parse as an int, or parseInt throws. The listener is added only now that
            // the tag that jumpToNoticeDetail reads exists.
            rlList.get(i).setTag(R.id.tag_notice_id, Integer.parseInt(notices.get(i).split(Constant.STRING_SEPARATOR)[1]));
            rlList.get(i).setOnClickListener(this);
            // Only the exact string "0" counts as unread.
            if ("0".equals(notices.get(i).split(Constant.STRING_SEPARATOR)[2])) {
                isReadList.get(i).setVisibility(View.VISIBLE);
            } else {
                isReadList.get(i).setVisibility(View.GONE);
            }
        }

        // All four flippers start rotating whatever the number of entries filled.
        flipperNotice1.startFlipping();
        flipperNotice2.startFlipping();
        flipperNotice3.startFlipping();
        flipperNotice4.startFlipping();
    }

    /**
     * Each entry holds date, title, id, url and image path, in that order. Only the first four
     * entries are used, and fewer than four makes the fixed get(0) to get(3) calls fail.
     */
    @Override
    public void setAD(List<String> ads) {
        List<String> dates = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        List<String> paths = new ArrayList<>();

        for (int i=0;i<ads.size();i++) {
            dates.add(ads.get(i).split(Constant.STRING_SEPARATOR)[0]);
            titles.add(ads.get(i).split(Constant.STRING_SEPARATOR)[1]);
            ids.add(ads.get(i).split(Constant.STRING_SEPARATOR)[2]);
            // The -1 limit keeps trailing empty fields, so an entry with an empty url and path
            // still has indexes 3 and 4. For example, d<sep>t<sep>5<sep><sep> splits into five
            // fields ending in two empty strings; without the limit it would give only three.
            urls.add(ads.get(i).split(Constant.STRING_SEPARATOR, -1)[3]);
            paths.add(ads.get(i).split(Constant.STRING_SEPARATOR, -1)[4]);
        }

        tvDiscountTitle1.setText(titles.get(0));
        tvDiscountTitle2.setText(titles.get(1));
        tvDiscountTitle3.setText(titles.get(2));
        tvDiscountTitle4.setText(titles.get(3));

        tvDiscountDate1.setText(dates.get(0));
        tvDiscountDate2.setText(dates.get(1));
        tvDiscountDate3.setText(dates.get(2));
        tvDiscountDate4.setText(dates.get(3));

        // An empty path shows the launcher icon instead. Glide.with(this) ties the image load to
        // this fragment's lifecycle.
        if (paths.get(0) != null && !"".equals(paths.get(0))) {
            Glide.with(this).load(paths.get(0)).into(ivDiscount1);
        } else {
            ivDiscount1.setImageResource(R.mipmap.ic_launcher);
        }

        if (paths.get(1) != null && !"".equals(paths.get(1))) {
            Glide.with(this).load(paths.get(1)).into(ivDiscount2);
        } else {
            ivDiscount2.setImageResource(R.mipmap.ic_launcher);
        }

        if (paths.get(2) != null && !"".equals(paths.get(2))) {
            Glide.with(this).load(paths.get(2)).into(ivDiscount3);
        } else {
            ivDiscount3.setImageResource(R.mipmap.ic_launcher);
        }

        if (paths.get(3) != null && !"".equals(paths.get(3))) {
            Glide.with(this).load(paths.get(3)).into(ivDiscount4);
        } else {
            ivDiscount4.setImageResource(R.mipmap.ic_launcher);
        }

        // These tags are what jumpToDiscountDetail and the banner listener read. The ids must
        // parse as ints, and an empty url string later selects the native detail screen.
        rlDiscount1.setTag(R.id.tag_discount_id, Integer.parseInt(ids.get(0)));
        rlDiscount1.setTag(R.string.tag_discount_url, urls.get(0));
        rlDiscount2.setTag(R.id.tag_discount_id, Integer.parseInt(ids.get(1)));
        rlDiscount2.setTag(R.string.tag_discount_url, urls.get(1));
        rlDiscount3.setTag(R.id.tag_discount_id, Integer.parseInt(ids.get(2)));
        rlDiscount3.setTag(R.string.tag_discount_url, urls.get(2));
        rlDiscount4.setTag(R.id.tag_discount_id, Integer.parseInt(ids.get(3)));
        rlDiscount4.setTag(R.string.tag_discount_url, urls.get(3));

        // Click listeners are attached only after the tags above exist, for the same reason as the
        // notice rows.
        rlDiscount1.setOnClickListener(this);
        rlDiscount2.setOnClickListener(this);
        rlDiscount3.setOnClickListener(this);
        rlDiscount4.setOnClickListener(this);
    }

    /**
     * Called by the presenter when a load finishes, so a pull-to-refresh spinner stops.
     */
    @Override
    public void refreshDone() {
        superSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shared by presenter-reported errors and the login and permission messages from onClick; all
     * appear as short toasts.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    /**
     * Passes the fragment itself to CommonUtils when the presenter asks for the login screen.
     */
    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    /**
     * Reloads the notices each time the fragment resumes, for example after returning from a
     * notice detail screen, separately from the full start() load.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadHomeNotice();
    }
}
