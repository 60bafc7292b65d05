/*
 * Repair or complaint submission screen: the user enters a title, location and details, chooses a
 * request type and a building, and attaches up to three photos. Radio-group listeners keep type
 * and buildingName current, and the submit button calls repairSubmit or suggestSubmit on
 * RepairPresenter according to type. Photos flow from the shared ImagePicker back through
 * onActivityResult into selImageList, which the grid adapter displays; the add position opens an
 * action sheet and any other position opens a preview. getInfo, getUris and isTitleOrLocationEmpty
 * expose the form, with phone and name read from the "xgj" SharedPreferences.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.RepairContract;
import com.cyridor.xiaoguanjia.other.adapter.ImagePickerAdapter;
import com.cyridor.xiaoguanjia.other.utils.CommonUtils;
import com.cyridor.xiaoguanjia.other.utils.PhotoImageLoader;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.RepairPresenter;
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

public class RepairActivity extends BaseActivity<RepairPresenter> implements RepairContract.IView, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    private static final String TAG = "adam";
    private TextView tvTitle, tvBack;
    private EditText etRepairTitle, etRepairLocation, etRepairContent;
    private RadioGroup rgType, rgBuilding;
    private Button btnSubmit;
    private SharedPreferences sp;

    /**
     * Also handed to the adapter and used in openMenu to work out how many more images may be
     * picked.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * Request codes route onActivityResult: 100 marks picks that are appended, 101 marks previews
     * whose result replaces the list.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * onItemClick treats this position as a request to add images, opening the menu instead of a
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private ImagePickerAdapter adapter;
    /**
     * Scratch reference to the list most recently returned by either picker result; its contents
     * are copied into selImageList.
     */
    ArrayList<ImageItem> images = null;
    /**
     * 0 means repair and 1 means suggestion; it starts at 0, so submit calls repairSubmit until
     * the suggestion option is checked.
     */
    private int type = 0;

    /**
     * The same list object is given to the adapter and mutated in place by onActivityResult, and
     * getUris encodes from it.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片


    private static final String BUILDING_NAME_A_TOWER = "A塔";
    private static final String BUILDING_NAME_B_TOWER = "B塔";
    private static final String BUILDING_NAME_CHINA_PLAZA = "广场";
    /**
     * Defaults to the plaza constant, so a form submitted without touching the building group
     * reports that value as build_name.
     */
    private String buildingName = BUILDING_NAME_CHINA_PLAZA;

    /**
     * Built on the first openMenu call and kept for later opens.
     */
    private CustomActionSheet actionSheet;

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

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    public RepairPresenter initPresenter() {
        return new RepairPresenter(this);
    }

    @Override
    public void initsView() {
        etRepairTitle = (EditText) findViewById(R.id.et_repair_title);
        etRepairLocation = (EditText) findViewById(R.id.et_repair_location);
        etRepairContent = (EditText) findViewById(R.id.et_repair_content);
        btnSubmit = (Button) findViewById(R.id.btn_repair_submit);
        rgType = (RadioGroup) findViewById(R.id.rg_repair);
        rgBuilding = (RadioGroup) findViewById(R.id.rg_repair_building);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);
        // These preferences supply the phone and name that getInfo attaches to each submission.
        sp = getSharedPreferences("xgj", MODE_PRIVATE);
        btnSubmit.setOnClickListener(this);
        tvTitle.setText("报修/投诉");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);

        // Configures the picker with the full limit before the adapter is created with the same
        // maxImgCount.
        initImagePicker();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_repair);

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four cells per row in the thumbnail grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Only the two known ids change type; any other checked id leaves the previous value in
        // place.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_repair_repair:
                        type = 0;
                        break;
                    case R.id.rb_repair_suggest:
                        type = 1;
                        break;
                }
            }
        });

        rgBuilding.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_repair_building_a_tower:
                        buildingName = BUILDING_NAME_A_TOWER;
                        break;
                    case R.id.rb_repair_building_b_tower:
                        buildingName = BUILDING_NAME_B_TOWER;
                        break;
                    case R.id.rb_repair_building_plaza:
                        buildingName = BUILDING_NAME_CHINA_PLAZA;
                        break;
                }
            }
        });

    }


    private void initImagePicker() {
        // getInstance returns a shared picker, so openMenu later overrides the select limit set
        // here with the remaining slot count.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PhotoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_repair_submit:
                // A type other than 0 or 1 submits nothing; the listener above only ever assigns
                // those two values.
                if (type == 0) {
                    presenter.repairSubmit();
                } else if (type == 1) {
                    presenter.suggestSubmit();
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void openMenu() {
        // The listener reads selImageList.size() at click time, so the reused sheet still computes
        // the current remaining slots.
        if (actionSheet==null) {
            actionSheet = CustomActionSheet.createBuilder(this)
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitle("拍摄", "从相册中选取")
                    .setListener(new CustomActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(int index) {
                            switch (index) {
                                case 0: {
                                    // Limits this pick to the free slots, e.g. with 2 images
                                    // already chosen and maxImgCount 3 the picker allows 1 more;
                                    // results are appended in onActivityResult.
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent = new Intent(RepairActivity.this, ImageGridActivity.class);
                                    // This flag separates the first option, shooting a photo, from
                                    // the album option below, which opens the same grid without
                                    // it.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                }
                                break;
                                case 1: {
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent1 = new Intent(RepairActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                }
                                break;
                            }
                        }
                    }).show();
        }
        actionSheet.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    // setImages gets the same list object after it was mutated, which makes the
                    // grid refresh.
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public Boolean isTitleOrLocationEmpty() {
        // Same ?: precedence as in the registration form: returns false only when both trimmed
        // title and location have text; the details field is not checked, so it may be submitted
        // empty.
        return !TextUtils.isEmpty(etRepairTitle.getText().toString().trim())
                && !TextUtils.isEmpty(etRepairLocation.getText().toString().trim()) ? false : true;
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
                // The whole current list and the tapped index go to the preview; its result comes
                // back under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public List<String> getUris() {
        // Returns an empty list, not null, when nothing is selected.
        List<String> uris = new ArrayList<>();
        if (selImageList != null && selImageList.size() > 0) {
            for (ImageItem item : selImageList) {
                // Each selected file is decoded in full and Base64-encoded on the calling thread,
                // in selection order, so the strings follow the grid order.
                Bitmap bitmap = BitmapFactory.decodeFile(item.path);
                uris.add(CommonUtils.Bitmap2StrByBase64(bitmap));
            }
        }
        return uris;
    }

    @Override
    public Map<String, String> getInfo() {
        // Title, details and location are sent untrimmed; phone and name fall back to empty
        // strings when the preferences hold no value.
        Map<String, String> info = new HashMap<>();
        info.put("title", etRepairTitle.getText().toString());
        info.put("details", etRepairContent.getText().toString());
        info.put("phone", sp.getString("phone", ""));
        info.put("name", sp.getString("name", ""));
        info.put("build_name", buildingName);
        info.put("address", etRepairLocation.getText().toString());
        return info;
    }

    @Override
    public void finishThis() {
        // Closes the screen through the IView interface, the same way the back button does
        // directly.
        finish();
    }


}
