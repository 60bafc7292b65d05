/*
 * Screen for submitting a complaint with a title, a location, body text and up to three pictures.
 * Its picture handling follows the same pattern as the notice screen: the shared ImagePicker
 * singleton is configured in initsView, an ImagePickerAdapter grid backed by selImageList is set
 * up, an action sheet launches the camera or album with the remaining slot count, and
 * onActivityResult appends new picks or replaces the list after a preview. The submit button calls
 * SuggestPresenter.submit, and isTitleOrLocationEmpty is the view method that reports whether the
 * required fields are blank.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.SuggestContract;
import com.cyridor.xiaoguanjia.other.adapter.ImagePickerAdapter;
import com.cyridor.xiaoguanjia.other.utils.PhotoImageLoader;
import com.cyridor.xiaoguanjia.other.utils.ToastUtil;
import com.cyridor.xiaoguanjia.presenter.SuggestPresenter;
import com.cyridor.xiaoguanjia.ui.customView.CustomActionSheet;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

/**
 * Acts as the MVP view for SuggestPresenter and as the listener for both its buttons and the
 * picture grid.
 */
public class SuggestActivity extends BaseActivity<SuggestPresenter> implements SuggestContract.IView, View.OnClickListener
        , ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void jumpToLogin() {
    }

    private EditText etSuggestTitle, etSuggestLocation, etSuggestContent;
    private Button btnSubmit;
    private TextView tvTitle, tvBack;

    @Override
    protected void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public SuggestPresenter initPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    public void initsView() {
        etSuggestTitle = (EditText) findViewById(R.id.et_suggest_title);
        etSuggestLocation = (EditText) findViewById(R.id.et_suggest_location);
        etSuggestContent = (EditText) findViewById(R.id.et_suggest_content);
        btnSubmit = (Button) findViewById(R.id.btn_suggest_submit);
        tvTitle = (TextView) findViewById(R.id.title_Title);
        tvBack = (TextView) findViewById(R.id.title_back);

        // Only the submit button and the back button in the title bar are wired here; the picture
        // grid gets its listener through the adapter below.
        btnSubmit.setOnClickListener(this);

        tvTitle.setText("投诉");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);

        // Reconfigures the singleton ImagePicker with this screen's settings, so these values
        // apply from here on even if another screen changed them.
        initImagePicker();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_suggest);
        selImageList = new ArrayList<>();
        // The adapter and this activity share selImageList; onActivityResult changes it in place
        // and then passes it back through setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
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
            case R.id.btn_suggest_submit:
                // The presenter handles validation and upload; isTitleOrLocationEmpty is one of
                // the view methods available to it.
                presenter.submit();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    private CustomActionSheet actionSheet;

    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Caps the total number of images; openMenu subtracts the current count from this to get the
     * limit for each pick.
     */
    private int maxImgCount = 3;               //允许选择图片最大数

    /**
     * Temporary holder for the list from the latest picker result before it is merged into
     * selImageList.
     */
    ArrayList<ImageItem> images = null;


    private void openMenu() {
        // Created on the first tap and cached, so later taps reuse the same sheet and listener.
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
                                    Intent intent = new Intent(SuggestActivity.this, ImageGridActivity.class);
                                    // This extra makes the grid screen open the camera directly,
                                    // while option 1 below opens the album grid.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent1 = new Intent(SuggestActivity.this, ImageGridActivity.class);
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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else {
            if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                // A back result from the preview screen carries the full list that is left after
                // deletions, so the current list is cleared and refilled rather than appended to.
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
    }

    @Override
    public Boolean isTitleOrLocationEmpty() {
        // Trims both fields, so input made only of spaces counts as empty; returns true if either
        // the title or the location is blank. The content field is not checked.
        return TextUtils.isEmpty(etSuggestTitle.getText().toString().trim())
                || TextUtils.isEmpty(etSuggestLocation.getText().toString().trim())
                ? true : false;
    }

    private static final String TAG = "adam";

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

}
