/*
 * Shows the details of one merchant looked up by id. initsView reads the id and an is_merchant
 * flag from the Intent, and the flag decides whether the contacts row is shown. onPrepare asks the
 * presenter to load the merchant, and getMerchantId exposes the stored id through the contract.
 * The loaded Merchant arrives in setMerchantInfo, which fills the text fields and the logo. Load
 * errors appear as a short toast.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.MerchantInfoContract;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.MerchantInfoPresenter;

public class MerchantInfoActivity extends BaseActivity<MerchantInfoPresenter> implements MerchantInfoContract.IView, View.OnClickListener{
    private TextView tvTitle , tvBack;
    private int merchantId;
    /**
     * Defaults to true when the extra is missing, which hides the contacts row.
     */
    private boolean isMerchant;
    private ImageView ivLogo;
    private TextView tvName, tvClassification, tvFloor, tvRoom, tvContacts, tvPhone, tvContactsTitle;
    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    @Override
    protected void onPrepare() {
        presenter.loadMerchantInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    @Override
    public MerchantInfoPresenter initPresenter() {
        return new MerchantInfoPresenter(this);
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        ivLogo = (ImageView) findViewById(R.id.iv_merchant_info);
        tvName = (TextView) findViewById(R.id.tv_merchant_info_name);
        tvClassification = (TextView) findViewById(R.id.tv_merchant__info_classification);
        tvFloor = (TextView) findViewById(R.id.tv_merchant_info_floor);
        tvRoom = (TextView) findViewById(R.id.tv_merchant_info_room);
        tvContacts = (TextView) findViewById(R.id.tv_merchant_info_contacts);
        tvPhone = (TextView) findViewById(R.id.tv_merchant_info_phone);
        tvContactsTitle = (TextView) findViewById(R.id.tv_merchant_info_contacts_title);
        tvTitle.setText("详情");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);

        Intent i = getIntent();
        // 0 is used when no id is passed.
        merchantId = i.getIntExtra("merchant_id", 0);
        isMerchant = i.getBooleanExtra("is_merchant", true);
        // Only the contacts title and value depend on this flag. The phone line is shown either
        // way.
        if (isMerchant){
            tvContactsTitle.setVisibility(View.GONE);
            tvContacts.setVisibility(View.GONE);
        }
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
    public int getMerchantId() {
        return merchantId;
    }

    @Override
    public void setMerchantInfo(Merchant merchant) {
        tvName.setText(merchant.getCompany_name());
        tvClassification.setText(merchant.getClasses());
        tvFloor.setText(merchant.getFloor());
        tvRoom.setText(merchant.getRoom());
        String contacts = "";
        String phone = "";
        // Contacts are joined with commas in order, and the chain stops at the first null or empty
        // name. So linkman1 "A", linkman2 "" and linkman3 "C" give just "A". An empty first name
        // leaves the field empty.
        if (merchant.getLinkman1() != null && !"".equals(merchant.getLinkman1())){
            contacts = merchant.getLinkman1();
            if (merchant.getLinkman2() != null && !"".equals(merchant.getLinkman2())){
                contacts += ","+merchant.getLinkman2();
                if (merchant.getLinkman3() != null && !"".equals(merchant.getLinkman3())){
                    contacts += ","+merchant.getLinkman3();
                }
            }
        }
        // Phone numbers follow the same stop-at-the-first-gap rule as the contacts, e.g.
        // "1","2","" gives "1,2".
        if (merchant.getCompany_phone1() != null && !"".equals(merchant.getCompany_phone1())){
            phone = merchant.getCompany_phone1();
            if (merchant.getCompany_phone2() != null && !"".equals(merchant.getCompany_phone2())){
                phone += ","+merchant.getCompany_phone2();
                if (merchant.getCompany_phone3() != null && !"".equals(merchant.getCompany_phone3())){
                    phone += ","+merchant.getCompany_phone3();
                }
            }
        }
        tvContacts.setText(contacts);
        tvPhone.setText(phone);
        // A non-empty logo value is handed to Glide, which loads it into the image view. A null or
        // empty value shows the launcher icon instead.
        if (merchant.getLogo() != null && !"".equals(merchant.getLogo())){
            Glide.with(this).load(merchant.getLogo()).into(ivLogo);
        }else {
            ivLogo.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
