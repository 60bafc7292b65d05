/*
 * Builds the "my" page from the login token and the values kept in the "xgj" SharedPreferences
 * file. loadView runs once while the view is set up. It uses MyApplication.getToken() to pick the
 * logged-in or logged-out header and reads nickname, authority and audit to fill in the labels.
 * onClick dispatches every registered view by id. It opens the login, profile, repair or
 * suggestion screens, where the last three need a token, and it can open a customer-service call
 * dialog. It also shows an exit or audit-failure dialog through showDialog. Logging out clears the
 * stored data through MyApplication.deleteSp, opens LoginActivity and finishes the host.
 */
package com.cyridor.xiaoguanjia.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.BaseFragment;
import com.cyridor.xiaoguanjia.contract.MyFragmentContract;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.MyFragmentPresenter;
import com.cyridor.xiaoguanjia.ui.activity.LoginActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.MyRepairListActivity;
import com.cyridor.xiaoguanjia.ui.activity.MySuggestListActivity;
import com.cyridor.xiaoguanjia.ui.activity.PersonalInfoActivity;

public class MyFragment extends BaseFragment<MyFragmentPresenter> implements View.OnClickListener, MyFragmentContract.IView {

    /**
     * Each of these two strings is both the dialog message and the key that showDialog switches
     * on, so editing the text changes only which text matches, not the logic.
     */
    private static final String DIALOG_AUDIT = "请重新修改资料，提交审核";
    private static final String DIALOG_EXIT = "确定要退出登陆吗？";

    // 登录标题栏
    private RelativeLayout rlTitleBar;
    // 未登录标题栏
    private RelativeLayout rlTitleBarNotLogin;
    // 我的报修
    private RelativeLayout rlMyRepair;
    // 我的建议
    private RelativeLayout rlMySuggest;
    // 联系客服
    private RelativeLayout rlCustomerService;
    // 退出登录
    private Button btnExit;
    // 个人信息界面
    private RelativeLayout rlPersonalInfo;
    // 用户信息
    private TextView tvLevel;
    private TextView tvNickname;
    private TextView tvStatus;
    // SharedPreferences
    private SharedPreferences sp;
    // 所属宿主 Activity
    private MainActivity mainActivity;

    @Override
    protected MyFragmentPresenter initsFragmentPresenter() {
        return new MyFragmentPresenter(this);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void initsView(View view) {
        // The host must be a MainActivity; its reference is the Context for intents and dialogs
        // and is finished on logout.
        mainActivity = (MainActivity) getActivity();
        // initView
        rlTitleBar = (RelativeLayout) view.findViewById(R.id.rl_my_title_bar);
        rlPersonalInfo = (RelativeLayout) view.findViewById(R.id.rl_my_info);
        rlTitleBarNotLogin = (RelativeLayout) view.findViewById(R.id.rl_my_title_bar_not_login);
        rlMyRepair = (RelativeLayout) view.findViewById(R.id.rl_my_my_repair);
        rlMySuggest = (RelativeLayout) view.findViewById(R.id.rl_my_my_suggest);
        rlCustomerService = (RelativeLayout) view.findViewById(R.id.rl_my_customer_service);
        btnExit = (Button) view.findViewById(R.id.btn_my_exit);
        tvLevel = (TextView) view.findViewById(R.id.tv_my_level);
        tvNickname = (TextView) view.findViewById(R.id.tv_my_nickname);
        tvStatus = (TextView) view.findViewById(R.id.tv_my_status);
        // Listener
        rlTitleBarNotLogin.setOnClickListener(this);
        rlPersonalInfo.setOnClickListener(this);
        rlMyRepair.setOnClickListener(this);
        rlMySuggest.setOnClickListener(this);
        rlCustomerService.setOnClickListener(this);
        // tvStatus is not registered here; loadView attaches this listener to it only when the
        // audit state is "-1".
        btnExit.setOnClickListener(this);
        // SharedPreferences
        sp = getActivity().getSharedPreferences("xgj", Context.MODE_PRIVATE);
        // 加载用户信息
        loadView();
    }

    /**
     * 加载用户信息（用户名、用户权限等）
     */
    private void loadView() {
        // A token equal to Constant.NO_TOKEN means not logged in. Only the login bar shows and the
        // exit button is hidden. The same comparison guards the profile, repair and suggestion
        // entries in onClick.
        if (Constant.NO_TOKEN.equals(MyApplication.getToken())) {
            rlTitleBarNotLogin.setVisibility(View.VISIBLE);
            rlTitleBar.setVisibility(View.GONE);
            btnExit.setVisibility(View.GONE);
        } else {
            rlTitleBarNotLogin.setVisibility(View.GONE);
            rlTitleBar.setVisibility(View.VISIBLE);
            btnExit.setVisibility(View.VISIBLE);
            // nickname
            tvNickname.setText(sp.getString("nickname", ""));
            // 0:游客  1:会员  2:公司管理人员  3、4:物业管理处
            String authority = sp.getString("authority", "");
            // An authority value matching none of these cases, including the "" default when the
            // key is missing, leaves tvLevel at its layout text; the two property-management codes
            // show the same label.
            switch (authority) {
                case Constant.AUTHORITY_VISITOR:
                    tvLevel.setText("游客");
                    break;
                case Constant.AUTHORITY_COMMON_USER:
                    tvLevel.setText("会员");
                    break;
                case Constant.AUTHORITY_COMPANY_MANAGEMENT:
                    tvLevel.setText("公司管理人员");
                    break;
                case Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_NOTICE:
                    tvLevel.setText("物业管理处");
                    break;
                case Constant.AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_REPAIR:
                    tvLevel.setText("物业管理处");
                    break;
            }
        }
        // 0:审核中  1:审核成功  -1:审核失败
        String audit = sp.getString("audit", "");
        // The audit state is read whether or not the user is logged in. "1" and a missing value
        // hide the status line; "-1" and "0" show it in different colours, and any other value
        // leaves it as laid out.
        switch (audit) {
            case "-1":
                tvStatus.setText("审核失败");
                tvStatus.setTextColor(Color.parseColor("#167eff"));
                // Only the failed state makes the status clickable, routing taps to onClick's
                // tv_my_status case and then the audit dialog.
                tvStatus.setOnClickListener(this);
                break;
            case "0":
                tvStatus.setText("审核中");
                tvStatus.setTextColor(Color.parseColor("#999999"));
                break;
            case "1":
                tvStatus.setVisibility(View.GONE);
                break;
            case "":
                tvStatus.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // One listener serves all views, so a new clickable view needs both a setOnClickListener
        // call and a case here; unmatched ids do nothing.
        switch (view.getId()) {
            case R.id.rl_my_title_bar_not_login:
                // 进入登录界面
                intent = new Intent(mainActivity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_info:
                // The same token check as in loadView: with no token, the profile, repair and
                // suggestion entries show a toast instead of opening a screen.
                if (!Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    intent = new Intent(mainActivity, PersonalInfoActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getActivity(), "请先登陆！");
                }
                break;
            case R.id.rl_my_my_repair:
                if (!Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    intent = new Intent(mainActivity, MyRepairListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getActivity(), "请先登陆！");
                }
                break;
            case R.id.rl_my_my_suggest:
                if (!Constant.NO_TOKEN.equals(MyApplication.getToken())) {
                    intent = new Intent(mainActivity, MySuggestListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getActivity(), "请先登陆！");
                }
                break;
            case R.id.rl_my_customer_service:
                // 联系客服
                showNumberDialog("客服热线：13300001234", "13300001234");
                break;
            case R.id.btn_my_exit:
                // 退出登陆
                showDialog(DIALOG_EXIT);
                break;
            case R.id.tv_my_status:
                showDialog(DIALOG_AUDIT);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    /**
     * 显示提示对话框（退出登录 / 审核失败）
     */
    private void showDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
        dialog.create();
        dialog.setMessage(msg);
        // The switch compares string contents, so msg must equal one of the two constants; any
        // other message shows a dialog with no title and no buttons.
        switch (msg) {
            case DIALOG_EXIT:
                dialog.setTitle("提示");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored data is cleared before LoginActivity opens, so the next screen
                        // starts logged out; finishing MainActivity removes it from the back
                        // stack.
                        MyApplication.deleteSp();
                        Intent i = new Intent(mainActivity, LoginActivity.class);
                        startActivity(i);
                        mainActivity.finish();
                        dialog.dismiss();
                    }
                });
                break;
            case DIALOG_AUDIT:
                dialog.setTitle("审核失败");
                dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
        // The message, title and buttons are all set on the builder before this, and show() builds
        // the dialog from that state.
        dialog.show();
    }

    private void showNumberDialog(String msg, final String telNumber) {
        // The builder uses getActivity() here instead of mainActivity; both refer to the same
        // host.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.create();
        dialog.setTitle("联系客服");
        dialog.setMessage(msg);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves the call to
                // the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                startActivity(intent);
            }
        });
        dialog.show();
    }

}
