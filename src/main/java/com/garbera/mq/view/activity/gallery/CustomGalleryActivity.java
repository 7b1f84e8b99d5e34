/*
 * Image picker that lists device photos, lets the user pick one or several or take a new photo
 * (optionally cropping it), and returns the chosen file URIs to its caller. onCreate reads the
 * select type, the number of images already held and an optional crop size from the extras. It
 * then clears old crop output, builds the grid and queues a media-store load. Click listeners, the
 * adapter's selection callback and EventBus SelectImageEvent updates all act on the shared
 * galleries list; the updates shown here recompute remainNum and the preview label from that list.
 * Preview, camera and crop results come back through onActivityResult, which can set single_path
 * or all_path as the result and finish.
 */
package com.garbera.mq.view.activity.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.data.model.GalleryBucket;
import com.garbera.mq.event.gallery.SelectImageEvent;
import com.garbera.mq.util.PhotoUtils;
import com.garbera.mq.util.file.FileUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.pemometer.Notifier;
import com.garbera.mq.view.activity.pemometer.Notifier.IEventListener;
import com.garbera.mq.view.adapter.gallery.GalleryAdapter;
import com.garbera.mq.widget.popwindow.BucketSelectWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.GalleryBucketClickListener;
import unnamed.GalleryLoadRunnable;
import unnamed.GallerySelectedCallback;
import unnamed.GalleryBackClickListener;
import unnamed.GalleryDoneClickListener;
import unnamed.GalleryPreviewClickListener;
import unnamed.GalleryCameraItemClickListener;
import unnamed.GalleryPickItemClickListener;
import unnamed.GalleryIndexComparator;

public class CustomGalleryActivity extends BaseActivity implements IEventListener {
    private ArrayList<GalleryBucket> buckets;
    private GridView gridView;
    private GalleryAdapter adapter;
    private ImageLoader imageLoader;
    private BucketSelectWindow bucketWindow;
    private ImageView emptyView;
    private TextView previewText, bucketText;
    private ImageView arrowImage;
    public static final int REQUEST_PREVIEW_SELECTED = 18;
    public static final int REQUEST_PREVIEW_ALL = 17;
    /**
     * Capacity for this pick. onCreate sets it to 3 minus the extra size, so one image already
     * held leaves 2; the initial 3 applies only until then.
     */
    private int maxCount = 3;
    private PhotoUtils photoUtils = new PhotoUtils(this);
    /**
     * Target of the current camera or crop request. It is saved in onSaveInstanceState and
     * restored in onCreate, so the result can still be located if the activity is recreated while
     * the camera app runs.
     */
    private Uri imageUri;
    public static final int REQUEST_TAKEPIC = 19;
    /**
     * LinkedHashMap keeps buckets in insertion order, so the default "相册" bucket, which
     * loadGalleries puts first, stays first in buckets.
     */
    private HashMap<String, GalleryBucket> bucketMap = new LinkedHashMap<String, GalleryBucket>();
    private SelectType selectType;
    /**
     * Optional crop size as [width, height]; cropPicture falls back to 0 by 0 when the extra is
     * absent.
     */
    private int[] widthHeight;
    /**
     * Every image shown in the grid. Selection state lives on each item (isSeleted and
     * index_selected), so selected counts are always derived by scanning this list.
     */
    private ArrayList<CustomGallery> galleries = new ArrayList<CustomGallery>();
    /**
     * 剩余可选图片张数
     */
    private int remainNum = 0;

    /**
     * Public static accessors let code holding an instance reach private fields and methods; each
     * setter returns the value it stored.
     */
    public static int setRemainNum(CustomGalleryActivity customGallery, int remainNum) {
        customGallery.remainNum = remainNum;
        return remainNum;
    }

    public static Activity getActivity(CustomGalleryActivity customGallery) {
        return customGallery.mActivity;
    }

    public static Uri setImageUri(CustomGalleryActivity customGallery, Uri uri) {
        customGallery.imageUri = uri;
        return uri;
    }

    public static BucketSelectWindow setBucketWindow(CustomGalleryActivity customGallery, BucketSelectWindow bucketSelectWindow) {
        customGallery.bucketWindow = bucketSelectWindow;
        return bucketSelectWindow;
    }

    public static ArrayList setGalleries(CustomGalleryActivity customGallery, ArrayList galleries) {
        customGallery.galleries = galleries;
        return galleries;
    }

    public static void openPreview(CustomGalleryActivity customGallery, int position, int numSelected, int max, ArrayList allGallery, int requestCode) {
        customGallery.openPreview(position, numSelected, max, allGallery, requestCode);
    }

    public static ArrayList<GalleryBucket> getBuckets(CustomGalleryActivity customGallery) {
        return customGallery.buckets;
    }

    public static ArrayList sortGalleries(CustomGalleryActivity customGallery, ArrayList selected) {
        return customGallery.sortGalleries(selected);
    }

    public static void updatePreviewText(CustomGalleryActivity customGallery, int num) {
        customGallery.updatePreviewText(num);
    }

    public static TextView getBucketText(CustomGalleryActivity customGallery) {
        return customGallery.bucketText;
    }

    public static ImageView getArrowImage(CustomGalleryActivity customGallery) {
        return customGallery.arrowImage;
    }

    public static int getMaxCount(CustomGalleryActivity customGallery) {
        return customGallery.maxCount;
    }

    public static ArrayList getSelectedGalleries(CustomGalleryActivity customGallery) {
        return customGallery.getSelectedGalleries();
    }

    public static int getRemainNum(CustomGalleryActivity customGallery) {
        return customGallery.remainNum;
    }

    public static GalleryAdapter getAdapter(CustomGalleryActivity customGallery) {
        return customGallery.adapter;
    }

    public static BucketSelectWindow getBucketWindow(CustomGalleryActivity customGallery) {
        return customGallery.bucketWindow;
    }

    public static ArrayList loadGalleries(CustomGalleryActivity customGallery) {
        return customGallery.loadGalleries();
    }

    public static ArrayList<CustomGallery> getGalleries(CustomGalleryActivity customGallery) {
        return customGallery.galleries;
    }

    public static void updateEmptyView(CustomGalleryActivity customGallery) {
        customGallery.updateEmptyView();
    }

    public static Activity getHostActivity(CustomGalleryActivity customGallery) {
        return customGallery.mActivity;
    }

    public static Activity getActivityContext(CustomGalleryActivity customGalleryActivity) {
        return customGalleryActivity.mActivity;
    }

    public static void takePicture(CustomGalleryActivity customGalleryActivity) {
        customGalleryActivity.takePicture();
    }

    public static SelectType getSelectType(CustomGalleryActivity customGalleryActivity) {
        return customGalleryActivity.selectType;
    }

    public static void cropPicture(CustomGalleryActivity customGalleryActivity) {
        customGalleryActivity.cropPicture();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URI must be restored here, before onActivityResult runs, so the camera and crop
        // cases see the file chosen before recreation.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        setContentView(R.layout.activity_custom_gallery);
        Bundle bundle = getIntent().getExtras();
        selectType = (SelectType) bundle.getSerializable("SelectType");
        // With extra size 1, maxCount and remainNum both become 2; an absent size reads as 0 and
        // gives 3.
        maxCount = 3 - bundle.getInt("size");
        widthHeight = bundle.getIntArray("widthHeight");
        remainNum = maxCount;
        imageLoader = ImageLoader.getInstance();
        clearAlbumCache();
        setupGridView();
        registerEventBus();

    }

    private void registerEventBus() {

        EventBus.getDefault().register(this);
    }


    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(backClickListener);
        bucketText = (TextView) findViewById(R.id.bucket_text);
        arrowImage = (ImageView) findViewById(R.id.arrow_image);
        bucketText.setOnClickListener(new GalleryBucketClickListener(this));
        findViewById(R.id.iv_done).setOnClickListener(doneClickListener);
        // Only multi-pick keeps the done button; every other select type hides it.
        if (selectType != SelectType.SELECT_PIC_MUL) {
            findViewById(R.id.iv_done).setVisibility(View.GONE);
        }
    }

    private void clearAlbumCache() {
        // Deletes files left in the crop album by earlier crops, then rescans the folder so the
        // media store drops them.
        File cropFile = photoUtils.getAlbumDir(photoUtils.getAlbumCropName());
        if (cropFile != null && cropFile.exists()) {
            FileUtils.deleteAll(cropFile);
            FileUtils.scanDirAsync(getApplicationContext(), cropFile);
        }
    }


    private void setupGridView() {
        // initViews runs first, so the back, done and bucket controls are wired before the grid is
        // set up.
        initViews();
        gridView = (GridView) findViewById(R.id.gridview);
        previewText = (TextView) findViewById(R.id.preview_text);
        previewText.setOnClickListener(previewClickListener);
        // The label starts at zero, for example "预览:0/2" when maxCount is 2.
        updatePreviewText(0);
        adapter = new GalleryAdapter(getApplicationContext(), imageLoader, maxCount);
        adapter.setRemainNum(remainNum);
        // Image loading pauses while the grid scrolls and while it flings (both flags true), which
        // keeps scrolling smooth.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
        gridView.setOnScrollListener(listener);
        // Multi-pick shows the camera entry and lets the adapter hold several picks; every other
        // type hides the camera entry and uses the single-pick item listener.
        if (selectType == SelectType.SELECT_PIC_MUL) {
            findViewById(R.id.camera).setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(cameraItemClickListener);
            adapter.setMultiplePick(true);
        } else {
            findViewById(R.id.camera).setVisibility(View.GONE);
            gridView.setOnItemClickListener(pickItemClickListener);
            adapter.setMultiplePick(false);
        }
        gridView.setAdapter(adapter);
        emptyView = (ImageView) findViewById(R.id.empty_view);
        // The media-store load is queued on the static handler rather than run inline within
        // setup.
        handler.post(new GalleryLoadRunnable(this));
        adapter.setSelectedCallBack(new GallerySelectedCallback(this));

    }

    private static Handler handler = new Handler();

    /**
     * Scans galleries in list order and collects the selected items; callers that need pick order
     * sort the result by index_selected.
     */
    private ArrayList<CustomGallery> getSelectedGalleries() {
        ArrayList<CustomGallery> selected = new ArrayList<CustomGallery>();
        for (int i = 0; i < galleries.size(); i++) {
            if (galleries.get(i).isSeleted) {
                selected.add(galleries.get(i));
            }
        }
        return selected;
    }

    /**
     * Shows selected out of maximum; 2 picked of 3 reads "预览:2/3".
     */
    private void updatePreviewText(int num) {
        previewText.setText("预览:" + num + "/" + maxCount);
    }

    /**
     * The empty image follows the adapter: visible when it has no items, hidden otherwise.
     */
    private void updateEmptyView() {
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener backClickListener = new GalleryBackClickListener(this);

    View.OnClickListener doneClickListener = new GalleryDoneClickListener(this);
    private View.OnClickListener previewClickListener = new GalleryPreviewClickListener(this);

    AdapterView.OnItemClickListener cameraItemClickListener = new GalleryCameraItemClickListener(this);
    AdapterView.OnItemClickListener pickItemClickListener = new GalleryPickItemClickListener(this);


    /**
     * Creates the output file first and stores its URI in imageUri, which the REQUEST_TAKEPIC case
     * reads after the camera returns. If the file cannot be created, the camera is not launched
     * and only a stack trace is printed.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File photoFile = photoUtils.createImageFile();
            imageUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_TAKEPIC);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The crop reads the image at imageUri. startPhotoZoom fills the intent and returns a URI that
     * replaces imageUri. Request code 1 is matched by the first case in onActivityResult, which
     * returns that URI as single_path.
     */
    private void cropPicture() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        try {
            File path = photoUtils.createCropImageFile();
            int width = 0, height = 0;
            // Without the widthHeight extra, width and height stay 0.
            if (widthHeight != null) {
                width = widthHeight[0];
                height = widthHeight[1];
            }
            imageUri = photoUtils.startPhotoZoom(imageUri, intent, Uri.fromFile(path),
                    width, height);
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full list and the starting position to GalleryPreviewActivity. REQUEST_PREVIEW_ALL
     * and REQUEST_PREVIEW_SELECTED are handled identically in onActivityResult.
     */
    private void openPreview(int position, int n, int max, ArrayList<CustomGallery> allGallery, int requestCode) {
        Intent intent = new Intent(mActivity, GalleryPreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("numSelected", n);
        intent.putExtra("max", max);
        intent.putExtra("allGallery", allGallery);
        intent.putExtra("SelectType", selectType);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<CustomGallery> localGalleries;
        ArrayList<String> paths;
        switch (requestCode) {
            // On a crop success, the cropped URI becomes the single result. On cancel, the picker
            // finishes without setting a result here.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageUri != null) {
                        Intent intent = new Intent().putExtra("single_path", imageUri.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            // Both preview modes read the selection from galleries, not from data. They sort it
            // into pick order and return it; when nothing is selected the picker stays open.
            case CustomGalleryActivity.REQUEST_PREVIEW_ALL:
            case CustomGalleryActivity.REQUEST_PREVIEW_SELECTED:
                if (resultCode == RESULT_OK) {
                    localGalleries = getSelectedGalleries();
                    paths = new ArrayList<String>();
                    sortGalleries(localGalleries);
                    for (CustomGallery gallery : localGalleries) {
                        if (gallery.isSeleted) {
                            paths.add(gallery.sdcardPath);
                        }
                    }
                    if (paths.size() > 0) {
                        String[] all_path = new String[paths.size()];
                        paths.toArray(all_path);

                        Intent intent = new Intent();

                        // Multi-pick returns every path; every other type returns only the first
                        // path in pick order.
                        if (selectType == SelectType.SELECT_PIC_MUL) {
                            intent.putExtra("all_path", all_path);
                        } else {
                            intent.putExtra("single_path", all_path[0]);
                        }

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case CustomGalleryActivity.REQUEST_TAKEPIC:
                if (resultCode == Activity.RESULT_OK) {
                    // The new file is scanned so the media store has an entry for it before it is
                    // used.
                    FileUtils.scanImageFile(mActivity, imageUri);
                    // Crop mode goes straight to cropping the new photo; the crop's result code 1
                    // then finishes the picker.
                    if (selectType == SelectType.SELECT_PIC_FOR_CROP) {
                        cropPicture();
                    } else {
                        CustomGallery gallery = new CustomGallery();
                        gallery.sdcardPath = "file://" + imageUri.getPath();
                        gallery.isSeleted = false;
                        int selected = getSelectedGalleries().size();
                        // The new photo is preselected only if there is room. With maxCount 3 and
                        // 2 selected, it gets index 3 and remainNum drops to 0; with 3 already
                        // selected, it stays unselected.
                        if (selected + 1 <= maxCount) {
                            gallery.isSeleted = true;
                            gallery.index_selected = ++selected;
                        }
                        // Prepended, so the newest photo appears first in the grid.
                        galleries.add(0, gallery);
                        int selectedNum = getSelectedGalleries().size();
                        remainNum = maxCount - selectedNum;
                        adapter.setRemainNum(remainNum);
                        adapter.notifyDataSetChanged();
                        updatePreviewText(selectedNum);
                        // Reuses the preview branch to finish immediately with the current
                        // selection. Taking a photo in these modes therefore returns to the caller
                        // whenever at least one image is selected.
                        onActivityResult(CustomGalleryActivity.REQUEST_PREVIEW_ALL, Activity.RESULT_OK, new Intent());
                    }
                }
                break;
        }
    }

    /**
     * Sorts in place with GalleryIndexComparator and returns the same list object, so the caller's
     * list is reordered.
     */
    private ArrayList<CustomGallery> sortGalleries(ArrayList<CustomGallery> localGalleries) {
        Collections.sort(localGalleries, new GalleryIndexComparator(this));
        return localGalleries;
    }

    // 从媒体库中加载图片
    private ArrayList<CustomGallery> loadGalleries() {
        // Builds buckets from the external image table and then the internal one, each ordered
        // newest taken first, and returns the combined list. The default "相册" bucket is put first
        // and is later given every image. Rows whose size string has one character or fewer, or
        // parses to 0, are skipped. An exception stops the scan, but the buckets built up to that
        // point are still merged.
        GalleryBucket defaultBucket = new GalleryBucket();
        defaultBucket.setName("相册");
        bucketMap.put("相册", defaultBucket);
        defaultBucket.isSelected = true;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_TAKEN
                    + " desc");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomGallery gallery = new CustomGallery();
                    int dataColumnIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    int sizeColumnIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE);
                    String bucket = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    gallery.sdcardPath = "file://" + cursor.getString(dataColumnIndex);
                    String size = cursor.getString(sizeColumnIndex);
                    if (size.length() > 1 && Long.parseLong(size) > 0) {
                        if (!bucketMap.containsKey(bucket)) {
                            GalleryBucket bucket2 = new GalleryBucket();
                            bucket2.setName(bucket);
                            bucketMap.put(bucket, bucket2);
                        }
                        bucketMap.get(bucket).addGallery(gallery);
                    }
                }
            }
            // The first cursor is closed before the variable is reused; the finally block then
            // closes whichever cursor is still held.
            if (cursor != null) {
                cursor.close();
            }
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CustomGallery gallery = new CustomGallery();
                    int dataColumnIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    int sizeColumnIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE);
                    String bucket = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    gallery.sdcardPath = "file://" + cursor.getString(dataColumnIndex);
                    String size = cursor.getString(sizeColumnIndex);
                    if (size.length() > 1 && Long.parseLong(size) > 0) {
                        if (!bucketMap.containsKey(bucket)) {
                            GalleryBucket b = new GalleryBucket();
                            b.setName(bucket);
                            bucketMap.put(bucket, b);
                        }
                        bucketMap.get(bucket).addGallery(gallery);
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The combined list is grouped by bucket in first-seen order, not sorted by date overall.
        // For example, buckets Camera then Screenshots give all Camera images newest first,
        // followed by all Screenshots images.
        ArrayList<CustomGallery> allList = new ArrayList<CustomGallery>();
        ArrayList<String> bucketStr = new ArrayList<String>(bucketMap.keySet());
        for (String b : bucketStr) {
            ArrayList<CustomGallery> list = bucketMap.get(b).getGalleries();
            if (list != null) {
                allList.addAll(list);
            }
        }
        bucketMap.get("相册").setGalleries(allList);
        defaultBucket.isSelected = true;
        // Rebuilt from the map values, so the default bucket is at index 0.
        buckets = new ArrayList<GalleryBucket>(bucketMap.values());
        return allList;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera or crop target across recreation; onCreate reads it back.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CustomGalleryActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomGalleryActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops SelectImageEvent delivery before teardown.
        EventBus.getDefault().unregister(this);

        setContentView(R.layout.activity_nordic);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onEventOccured(Notifier notifier, Object arg) {

    }

    /**
     * 取消选中图片时，序号大于 index 的已选图片序号递减
     */
    private void decrementIndexAbove(int index) {
        // Example: picks numbered 1, 2 and 3 with 2 removed, so 3 becomes 2, leaving 1 and 2.
        for (CustomGallery gallery : galleries) {
            if (gallery.index_selected > index) {
                gallery.index_selected--;
            }
        }
    }

    /**
     * Receives selection changes on the main thread through EventBus and matches items by
     * sdcardPath, so every grid entry with that path takes the event's selection. A selected item
     * takes the event's index, while a deselected one closes the gap in the numbering. The counts
     * are then recomputed from galleries: maxCount 3 with 1 selected leaves remainNum 2.
     */
    public void onEventMainThread(SelectImageEvent event) {
        CustomGallery gallery = event.getCustomGallery();
        for (CustomGallery customGallery : galleries) {
            if (gallery.sdcardPath.equals(customGallery.sdcardPath)) {
                customGallery.isSeleted = gallery.isSeleted;

                if (customGallery.isSeleted) {

                    customGallery.index_selected = gallery.index_selected;

                } else {

                    decrementIndexAbove(customGallery.index_selected);

                }

            }
        }
        int selectedNum = getSelectedGalleries().size();
        remainNum = maxCount - selectedNum;
        adapter.setRemainNum(remainNum);
        adapter.notifyDataSetChanged();
        updatePreviewText(selectedNum);

    }
}
