/*
 * Tests for repair and complaint submission with pictures, the owner's repair and complaint lists
 * and details, and the suggestion form. Pictures go through the image picker's grid screen.
 * `MediaScan`, registered under the `MediaStore` authority, answers its media call with a file
 * Uri. `pick` opens the action sheet, feeds the grid from the album or the camera, and relays the
 * grid's result back with `back`. `png` writes square pictures whose width marks which file they
 * are. `served` later downloads the stored picture and checks that width, proving which file
 * reached the server.
 */
package com.cyridor.xiaoguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyridor.xiaoguanjia.ui.activity.HandleRepairDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.HandleSuggestDetailActivity;
import com.cyridor.xiaoguanjia.ui.activity.ImageViewerActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;
import com.cyridor.xiaoguanjia.ui.activity.MyRepairListActivity;
import com.cyridor.xiaoguanjia.ui.activity.MySuggestListActivity;
import com.cyridor.xiaoguanjia.ui.activity.RepairActivity;
import com.cyridor.xiaoguanjia.ui.activity.SuggestActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RequestsTest extends AppTest {
    /**
     * Stub media provider: only `call` does work, returning a bundle whose `EXTRA_STREAM` is the
     * file Uri of the path in `arg`. Queries, inserts and other operations return null or 0.
     */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static void back(Activity to, Activity from) {
        // Hands `from`'s result code and result intent to `to` as its activity result, standing in
        // for the system returning from a finished screen.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void png(File file, int width) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A `width`×`width` bitmap written as lossless PNG; only its width is checked later.
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void pick(Activity form, RecyclerView pictures, int entry, int ticks) throws IOException {
        // The list's last row opens the action sheet, whatever pictures are already listed.
        row(pictures, pictures.getAdapter().getItemCount() - 1).performClick();
        LinearLayout sheet = ShadowDialog.getLatestDialog().findViewById(R.id.llay_other);
        // Entry 0 must read 拍摄 and entry 1 从相册中选取.
        assertEquals(entry == 0 ? "拍摄" : "从相册中选取", text(sheet.getChildAt(entry)));
        sheet.getChildAt(entry).performClick();
        // The provider is registered before the grid screen is opened.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        ImageGridActivity grid = open(ImageGridActivity.class);
        if (entry == 0) {
            // Camera path: the grid has started a capture with `EXTRA_OUTPUT`. A 5-pixel PNG is
            // written at that path and `RESULT_OK` is reported with no data.
            Intent camera = shadowOf(grid).getNextStartedActivity();
            png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 5);
            shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
        } else {
            GridView cells = grid.findViewById(R.id.gv_picker_images);
            // Album path: the first `ticks` cells are ticked by position; the camera path ignores
            // `ticks`.
            for (int i = 0; i < ticks; i++) {
                cells.performItemClick(null, i, i);
            }
            grid.findViewById(R.id.btn_picker_ok).performClick();
        }
        back(form, grid);
    }

    static void served(Activity detail, int pictureId, int width) throws IOException {
        detail.findViewById(pictureId).performClick();
        Intent viewer = next(ImageViewerActivity.class);
        String url = viewer.getStringExtra("image_path");
        // The viewer must be given a picture under the server's `/pic/` path.
        assertTrue(url, url.startsWith(System.getProperty("xgj.host") + "/pic/"));
        try (InputStream in = new URL(url).openStream()) {
            // Downloading the URL and decoding it ties the shown picture to the file by width,
            // e.g. 6 for `b.png`.
            assertEquals(width, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    /** Home's 报修: empty title/place refused; of two album pictures one is deleted; the owner sees the repair and its picture. */
    @Test
    public void repairWithPicturesIsStoredForItsOwner() throws IOException {
        // Two album pictures of widths 4 and 6, so the one left after the delete can be
        // identified.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        png(new File(dir, "a.png"), 4);
        png(new File(dir, "b.png"), 6);
        MainActivity main = login("13800000002");
        main.findViewById(R.id.ll_home_repair).performClick();
        RepairActivity form = open(RepairActivity.class);
        form.findViewById(R.id.btn_repair_submit).performClick();
        assertEquals("标题或位置不能为空！", ShadowToast.getTextOfLatestToast());
        // The nanosecond suffix makes the title unique; the test later expects this submission in
        // the first row of the owner's list.
        String title = "报修" + System.nanoTime();
        type(form, R.id.et_repair_title, title);
        // A location of only a space is refused like an empty one.
        type(form, R.id.et_repair_location, " ");
        // Clears toasts so the next assertion can only pass on a new toast.
        ShadowToast.reset();
        form.findViewById(R.id.btn_repair_submit).performClick();
        assertEquals("标题或位置不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, R.id.et_repair_location, "10楼");
        type(form, R.id.et_repair_content, "灯不亮");
        // The B tower choice is why the stored location later reads `B塔 10楼`.
        form.findViewById(R.id.rb_repair_building_b_tower).performClick();
        RecyclerView pictures = form.findViewById(R.id.recyclerview_repair);
        pick(form, pictures, 1, 2);
        row(pictures, 0).performClick();
        ImagePreviewDelActivity preview = open(ImagePreviewDelActivity.class);
        assertEquals("1/2", text(preview, R.id.tv_picker_count));
        // Deleting the shown picture and going back leaves one picture; with the trailing row that
        // `pick` clicks, the adapter holds 2 rows.
        preview.findViewById(R.id.btn_picker_delete).performClick();
        preview.onBackPressed();
        back(form, preview);
        assertEquals(2, pictures.getAdapter().getItemCount());
        form.findViewById(R.id.btn_repair_submit).performClick();
        waitUntil(form::isFinishing);
        assertEquals("报修提交成功", ShadowToast.getTextOfLatestToast());

        MyRepairListActivity list = Robolectric.buildActivity(MyRepairListActivity.class).setup().get();
        View first = row(list.findViewById(R.id.rv_my_repair), 0);
        assertEquals(title, text(first, R.id.tv_handle_repair_list_title));
        first.performClick();
        HandleRepairDetailActivity detail = open(HandleRepairDetailActivity.class);
        waitUntil(() -> title.equals(text(detail, R.id.tv_handle_repair_detail_title)));
        assertEquals("B塔 10楼", text(detail, R.id.tv_handle_repair_detail_location));
        // Only one picture was stored, so the second picture slot has no click listener.
        assertFalse(detail.findViewById(R.id.iv_handle_repair_detail_pict2).hasOnClickListeners());
        served(detail, R.id.iv_handle_repair_detail_pict1, 6);
    }

    /** 投诉 with a photo from the camera goes to /complaint; the owner's complaints list and detail show it with the photo. */
    @Test
    public void complaintWithPhotoIsStoredForItsOwner() throws IOException {
        MainActivity main = login("13800000002");
        main.findViewById(R.id.ll_home_repair).performClick();
        RepairActivity form = open(RepairActivity.class);
        // Switches the form to complaint mode; the success toast then says 投诉 instead of 报修.
        form.findViewById(R.id.rb_repair_suggest).performClick();
        form.findViewById(R.id.rb_repair_building_b_tower).performClick();
        String title = "投诉" + System.nanoTime();
        type(form, R.id.et_repair_title, title);
        type(form, R.id.et_repair_location, "大堂");
        // Camera entry, so `ticks` is 0 and the photo is the 5-pixel picture.
        pick(form, form.findViewById(R.id.recyclerview_repair), 0, 0);
        form.findViewById(R.id.btn_repair_submit).performClick();
        waitUntil(form::isFinishing);
        assertEquals("投诉提交成功", ShadowToast.getTextOfLatestToast());

        MySuggestListActivity list = Robolectric.buildActivity(MySuggestListActivity.class).setup().get();
        View first = row(list.findViewById(R.id.rv_my_suggest), 0);
        assertEquals(title, text(first, R.id.tv_handle_suggest_list_title));
        // A new complaint has an empty read mark.
        assertEquals("", text(first, R.id.tv_handle_suggest_list_has_read));
        first.performClick();
        HandleSuggestDetailActivity detail = open(HandleSuggestDetailActivity.class);
        waitUntil(() -> title.equals(text(detail, R.id.tv_handle_suggest_detail_title)));
        assertEquals("B塔 大堂", text(detail, R.id.tv_handle_suggest_detail_location));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_handle_suggest_detail_name).getVisibility());
        served(detail, R.id.iv_handle_suggest_detail_pict1, 5);
    }

    /** My tab → 我的报修: 15 rows with marks, push-up adds the rest, pull-down reloads; a row opens the owner's detail. */
    @Test
    public void myRepairsPageReloadAndOpenDetail() {
        MainActivity main = login("13800000001");
        main.findViewById(R.id.ll_my).performClick();
        main.findViewById(R.id.rl_my_my_repair).performClick();
        MyRepairListActivity list = open(MyRepairListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_my_repair);
        View layout = list.findViewById(R.id.ssrl_my_repair);
        waitUntil(() -> rv.getAdapter() != null);
        RecyclerView.Adapter<?> firstPage = rv.getAdapter();
        // The first page has 15 rows; in this account's data, row 0 has no mark and row 2 reads
        // 已处理.
        assertEquals(15, firstPage.getItemCount());
        assertEquals("", text(row(rv, 0), R.id.tv_handle_repair_list_has_read));
        assertEquals("已处理", text(row(rv, 2), R.id.tv_handle_repair_list_has_read));
        // After scrolling to the bottom, a drag from y 200 to 0 loads more rows into the same
        // adapter, up to 20.
        rv.scrollToPosition(14);
        waitUntil(() -> !rv.canScrollVertically(1));
        drag(layout, 200, 0);
        waitUntil(() -> firstPage.getItemCount() == 20);
        // At the top, a drag from y 200 to 400 reloads: a new adapter replaces the old one with
        // the first 15 rows again.
        rv.scrollToPosition(0);
        waitUntil(() -> !rv.canScrollVertically(-1));
        drag(layout, 200, 400);
        waitUntil(() -> rv.getAdapter() != firstPage);
        assertEquals(15, rv.getAdapter().getItemCount());

        View handled = row(rv, 2);
        String title = text(handled, R.id.tv_handle_repair_list_title);
        handled.performClick();
        HandleRepairDetailActivity detail = open(HandleRepairDetailActivity.class);
        waitUntil(() -> title.equals(text(detail, R.id.tv_handle_repair_detail_title)));
        // For the handled repair, the name row and the custom title view are hidden. The second
        // picture slot is clickable and the third is not.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_handle_repair_detail_name).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.title_custom).getVisibility());
        assertTrue(detail.findViewById(R.id.iv_handle_repair_detail_pict2).hasOnClickListeners());
        assertFalse(detail.findViewById(R.id.iv_handle_repair_detail_pict3).hasOnClickListeners());
    }

    /** SuggestActivity refuses an empty title or place and otherwise says 提交成功. */
    @Test
    public void suggestChecksTitleAndPlace() {
        SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // Only a title is given, so the form is refused; adding a place is enough for 提交成功.
        type(form, R.id.et_suggest_title, "噪音");
        form.findViewById(R.id.btn_suggest_submit).performClick();
        assertEquals("标题或位置不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_suggest_location, "3楼");
        form.findViewById(R.id.btn_suggest_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
