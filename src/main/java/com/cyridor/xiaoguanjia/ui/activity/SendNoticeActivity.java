/*
 * Screen for writing and publishing a notice: a title, body text, an audience authority level, an
 * optional target (a personal phone number or a company chosen on a search screen) and up to three
 * pictures. Two radio-group listeners keep the authority and options fields and the target field's
 * state in step with the user's choices. The shared ImagePicker singleton, the ImagePickerAdapter
 * grid and onActivityResult together maintain selImageList. The send button in the title bar hands
 * off to SendNoticePresenter; getInfo and getUris expose the form as a string map and a list of
 * Base64 image strings, and finishThis, showError and jumpToLogin are the callbacks it can call
 * back into.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.SendNoticeContract;
import com.cyridor.xiaoguanjia.other.adapter.ImagePickerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.PhotoImageLoader;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.SendNoticePresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomActionSheet;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for SendNoticePresenter, as the click listener for the title bar and search
 * button, and as the item listener for the picture grid.
 */
public class SendNoticeActivity extends BaseActivity<SendNoticePresenter> implements SendNoticeContract.IView, View.OnClickListener
        , ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {
        CommonUtils.jumpToLogin(this);
    }

    private EditText etSendNoticeTitle, etSendNoticeContent, etSendNoticeName;

    private static final int REQUEST_CODE_SEARCH_COMPANY = 1;
    /**
     * Compared only against resultCode in onActivityResult, without checking requestCode, so any
     * launched screen that returns 10 fills the target name field from its "company_name" extra.
     */
    private static final int RESULT_CODE_SEARCH_COMPANY = 10;

    private RadioGroup rgSendNoticeAuthority, rgSendNoticeSpecifyUser;
    /**
     * Starts at the visitor level, so getInfo sends the visitor authority if the user never
     * touches the authority radio group.
     */
    private String authority = Constant.AUTHORITY_VISITOR;

    private Button btnCompanySearch;

    private TextView tvBack, tvTitle, tvSend;

    /**
     * Target mode sent as the "option" value: 0 for no specific target (the default before any
     * radio change), 1 for a company, 2 for a person.
     */
    private int options;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_notice;
    }

    @Override
    public SendNoticePresenter initPresenter() {
        return new SendNoticePresenter(this);
    }

    @Override
    public void initsView() {
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvSend = (TextView) findViewById(R.id.title_custom);

        etSendNoticeTitle = (EditText) findViewById(R.id.et_send_notice_title);
        etSendNoticeContent = (EditText) findViewById(R.id.et_send_notice_content);
        etSendNoticeName = (EditText) findViewById(R.id.et_send_notice_name);

        rgSendNoticeAuthority = (RadioGroup) findViewById(R.id.rg_send_notice_authority);
        rgSendNoticeSpecifyUser = (RadioGroup) findViewById(R.id.rg_send_notice_specific_user);

        rvSendNotice = (RecyclerView) findViewById(R.id.recyclerview_send_notice);

        btnCompanySearch = (Button) findViewById(R.id.btn_send_notice_search);
        // The starting state matches the "no specific target" choice (options 0): the search
        // button is hidden and the name field is blank and disabled.
        btnCompanySearch.setVisibility(View.GONE);

        etSendNoticeName.setText("");
        etSendNoticeName.setHint("");
        etSendNoticeName.setEnabled(false);
        etSendNoticeName.clearFocus();

        tvTitle.setText("发布通知");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvSend.setText("发布");
        tvSend.setVisibility(View.VISIBLE);
        tvSend.setOnClickListener(this);


        rgSendNoticeAuthority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_send_notice_visitor:
                        authority = Constant.AUTHORITY_VISITOR;
                        break;
                    case R.id.rb_send_notice_common_user:
                        authority = Constant.AUTHORITY_COMMON_USER;
                        break;
                    case R.id.rb_send_notice_company_manager:
                        authority = Constant.AUTHORITY_COMPANY_MANAGEMENT;
                        break;
                }
            }
        });

        rgSendNoticeSpecifyUser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_send_notice_person:
                        etSendNoticeName.setText("");
                        etSendNoticeName.setHint("请输入个人手机号");
                        etSendNoticeName.setEnabled(true);
                        btnCompanySearch.setVisibility(View.GONE);
                        // Only in person mode can the user type into the name field, because a
                        // phone number is typed directly.
                        options = 2;
                        break;
                    case R.id.rb_send_notice_company:
                        etSendNoticeName.setText("");
                        etSendNoticeName.setHint("请输入公司名");
                        // In company mode the field stays read-only; it is filled only by the
                        // company search result handled in onActivityResult.
                        etSendNoticeName.setEnabled(false);
                        etSendNoticeName.clearFocus();
                        btnCompanySearch.setVisibility(View.VISIBLE);
                        // The click listener is attached only when company mode is chosen. Setting
                        // it again on later selections just replaces the same listener.
                        btnCompanySearch.setOnClickListener(SendNoticeActivity.this);
                        options = 1;
                        break;
                    case R.id.rb_send_notice_no_specify:
                        etSendNoticeName.setText("");
                        etSendNoticeName.setHint("");
                        etSendNoticeName.setEnabled(false);
                        etSendNoticeName.clearFocus();
                        btnCompanySearch.setVisibility(View.GONE);
                        options = 0;
                        break;
                }
            }
        });

        // Configures the process-wide ImagePicker before the grid is built; because the picker is
        // a singleton, these settings also affect any other screen that uses it until that screen
        // reconfigures it.
        initImagePicker();
        // Looks up the same RecyclerView that was already stored in rvSendNotice and uses this
        // local reference to attach the adapter.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_send_notice);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // The picture grid uses four columns; the adapter is given maxImgCount and shares the
        // selImageList instance, which is later refilled in place.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PhotoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Sets the starting limit to the full three images; openMenu lowers it to the remaining
        // free slots before each pick.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, because one listener serves the back button, the send button and
        // the company search button.
        switch (v.getId()) {
            case R.id.btn_send_notice_search:
                Intent i = new Intent(SendNoticeActivity.this, CompanySearchActivity.class);
                startActivityForResult(i, REQUEST_CODE_SEARCH_COMPANY);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_custom:
                // Sending is left entirely to the presenter; this screen only supplies data
                // through getInfo and getUris and closes through finishThis.
                presenter.sendNotice();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode first; the image branches also check requestCode so that a picker
        // result is taken only from the request that started it.
        switch (resultCode) {
            case RESULT_CODE_SEARCH_COMPANY:
                if (data != null) {
                    etSendNoticeName.setText(data.getStringExtra("company_name"));
                }
                break;
            case ImagePicker.RESULT_CODE_ITEMS:
                // New picks are appended to the existing list. For example, with 1 image already
                // chosen, openMenu sets the limit to 3 - 1 = 2, so picking 2 more brings the total
                // to 3.
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
                break;
            case ImagePicker.RESULT_CODE_BACK:
                // The preview-and-delete screen returns the whole remaining list, so the current
                // list is cleared and replaced rather than appended to.
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
                break;
        }
    }

    private CustomActionSheet actionSheet;

    /**
     * The position onItemClick treats as the "add picture" tile rather than an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private RecyclerView rvSendNotice;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数

    /**
     * Holds the list from the most recent picker or preview result; it is only an intermediate
     * value before its items are copied into selImageList.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public List<String> getUris() {
        List<String> uris = new ArrayList<>();
        if (selImageList != null && selImageList.size() > 0) {
            for (ImageItem item : selImageList
                    ) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.path);
                uris.add(CommonUtils.Bitmap2StrByBase64(bitmap));
            }
        }

        return uris;
    }

    @Override
    public Map<String, String> getInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("title", etSendNoticeTitle.getText().toString());
        info.put("details", etSendNoticeContent.getText().toString());
        info.put("authority", authority);
        // Turns the int mode into its decimal text, such as "1" for company mode.
        info.put("option", options + "");
        info.put("assign", etSendNoticeName.getText().toString());

        return info;
    }

    @Override
    public void finishThis() {
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                openMenu();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private void openMenu() {
        // The action sheet is built only once and then reused on later taps.
        if (actionSheet == null) {
            actionSheet = CustomActionSheet.createBuilder(this)
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitle("拍摄", "从相册中选取")
                    .setListener(new CustomActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(int index) {
                            //添加图片按钮点击
                            switch (index) {
                                case 0:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent = new Intent(SendNoticeActivity.this, ImageGridActivity.class);
                                    // This extra makes the grid screen open the camera directly,
                                    // which is how the first option differs from the album option
                                    // below.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent1 = new Intent(SendNoticeActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        }
        actionSheet.show();
    }
}
