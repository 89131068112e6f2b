/*
 * Shows a gallery of device media and sends the user on to recording or cropping, then hands the
 * child's result back to its own caller. readIntentExtras copies the caller's capture and encoding
 * settings into fields, and setupGallery builds the media manager, panel and adapter and wires two
 * listeners. A folder change retitles the page and refreshes the adapter; a media pick starts the
 * recorder for a null item or the crop page for a non-image item. Results from either child are
 * tagged with EXTRA_RESULT_TYPE and passed up with finish, and onDestroy cancels loading and
 * releases both managers.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.media.GalleryAdapter;
import com.obsaro.jwrablive.util.media.GalleryPanel;
import com.obsaro.jwrablive.util.media.MediaFolder;
import com.obsaro.jwrablive.util.media.MediaManager2;
import com.obsaro.jwrablive.util.media.MediaResourceManager;

public class MediaActivity extends BaseActivity {

    /**
     * Compared in onActivityResult to tell whether the crop page or the recorder returned.
     */
    private static final int REQUEST_CODE_CROP = 3001;
    private static final int REQUEST_CODE_RECORD = 3002;

    /**
     * Added to the returned data with RESULT_TYPE_CROP or RESULT_TYPE_RECORD so the caller can
     * tell which path produced it.
     */
    public static final String EXTRA_RESULT_TYPE = "result_type";

    public static final int RESULT_TYPE_CROP = 4001;
    public static final int RESULT_TYPE_RECORD = 4002;
    @BindView(R.id.aliyun_gallery_media)
    RecyclerView galleryView;
    @BindView(R.id.aliyun_gallery_title)
    TextView title;
    /**
     * Encoding settings read from the caller and only forwarded to the recorder or crop page;
     * nothing here uses them directly.
     */
    private int videoResolution;
    private int videoRatio;
    private int videoFramerate;
    private int videoGop;
    private int videoBitrate;
    /**
     * Passed to GalleryAdapter when it is built.
     */
    private boolean needRecord;
    /**
     * The min and max video durations go to mediaManager as its duration range; minCropDuration is
     * only forwarded to the crop page.
     */
    private int minVideoDuration;
    private int maxVideoDuration;
    private int minCropDuration;
    /**
     * These initial values are overwritten in readIntentExtras; cropMode and videoQuality have no
     * null fallback there, so they become null when the caller leaves those extras out.
     */
    private ScaleMode cropMode = ScaleMode.LB;//Crop scaling mode
    private VideoQuality videoQuality = VideoQuality.SSD;//Video quality
    private int recordMode = 2;//Recording mode
    private int minDuration = 2000;//Minimum recording duration
    private int maxDuration = 30000;//Maximum recording duration
    /**
     * Applied to mediaManager before the first load.
     */
    private int sortMode = MediaManager2.SORT_MODE_MERGE;
    private String[] filterList;
    private int beautyLevel = 80;//Beauty level default value
    private boolean beautyStatus = true;//Default beauty on
    private CameraType cameraType = CameraType.FRONT;//First camera
    private FlashType flashType = FlashType.ON;//Default flash on
    private boolean needClip = true;
    /**
     * Built in setupGallery and released in onDestroy.
     */
    private MediaManager2 mediaManager;
    private GalleryPanel galleryPanel;
    private MediaResourceManager resourceManager;
    private GalleryAdapter galleryAdapter;

    /**
     * requestWindowFeature must come before setContentView, which Android enforces, so the window
     * flags are set first.
     */
    @Override
    public void initView() {
        //Getting rid of title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Getting rid of phone top status bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Set the screen to always keep on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_media);
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras must be read first, because setupGallery uses sortMode, the duration range and
        // needRecord.
        readIntentExtras();
        setupGallery();
    }

    private void readIntentExtras() {
        // Defaults when an extra is absent: resolution 2, 25 fps, GOP 125, bitrate 0.
        videoResolution = getIntent().getIntExtra("video_resolution", 2);
        cropMode = (ScaleMode) getIntent().getSerializableExtra("crop_mode");
        videoFramerate = getIntent().getIntExtra("video_framerate", 25);
        videoGop = getIntent().getIntExtra("video_gop", 125);
        videoBitrate = getIntent().getIntExtra("video_bitrate", 0);
        videoQuality = (VideoQuality) getIntent().getSerializableExtra("video_quality");
        videoRatio = getIntent().getIntExtra("video_ratio", 0);
        needRecord = getIntent().getBooleanExtra("need_record", true);
        minVideoDuration = getIntent().getIntExtra("min_video_duration", 2000);
        // Default maximum is 10 * 60 * 1000 = 600000 ms, ten minutes.
        maxVideoDuration = getIntent().getIntExtra("max_video_duration", 10 * 60 * 1000);
        minCropDuration = getIntent().getIntExtra("min_crop_duration", 2000);
        recordMode = getIntent().getIntExtra("record_mode", 2);
        filterList = getIntent().getStringArrayExtra("filter_list");
        beautyLevel = getIntent().getIntExtra("beauty_level", 80);
        beautyStatus = getIntent().getBooleanExtra("beauty_status", true);
        cameraType = (CameraType) getIntent().getSerializableExtra("camera_type");
        // Camera and flash fall back to the field defaults when the extra is missing, so they are
        // never forwarded as null.
        if (cameraType == null) {
            cameraType = CameraType.FRONT;
        }
        // The key is used as spelled here, and the recorder intent below sends it under the same
        // key.
        flashType = (FlashType) getIntent().getSerializableExtra("falsh_type");
        if (flashType == null) {
            flashType = FlashType.ON;
        }
        minDuration = getIntent().getIntExtra("min_duration", 2000);
        maxDuration = getIntent().getIntExtra("max_duration", 30000);
        needClip = getIntent().getBooleanExtra("need_clip", true);
        sortMode = getIntent().getIntExtra("sort_mode", MediaManager2.SORT_MODE_MERGE);
    }

    private void setupGallery() {
        title.setText(R.string.aliyun_gallery_all_media);
        mediaManager = new MediaManager2(this, new JSONSupportImpl());
        resourceManager = new MediaResourceManager(this);
        galleryPanel = new GalleryPanel(this,
                                        findViewById(R.id.aliyun_topPanel),
                                        resourceManager,
                                        mediaManager
        );
        galleryAdapter = new GalleryAdapter(galleryView, galleryPanel, mediaManager,
                                            resourceManager, needRecord);

        // Sort mode and duration range are set before loadMedia so the first load already applies
        // them.
        mediaManager.setSortMode(sortMode);
        mediaManager.setVideoDurationRange(minVideoDuration, maxVideoDuration);
        mediaManager.loadMedia();
        mediaManager.setOnFolderChangeListener(() -> {
            // Each folder switch rebuilds the title and hands the new folder to the adapter.
            MediaFolder folder = mediaManager.getCurrentFolder();
            // id -1 is the folder holding all media
            if (folder.id == -1) {
                title.setText(getString(R.string.aliyun_gallery_all_media));
            } else {
                title.setText(folder.name);
            }
            galleryAdapter.showFolder(folder);
        });
        mediaManager.setOnMediaSelectListener(mediaItem -> {
            // The gallery reports a null item for the capture entry; the recorder gets the capture
            // settings and need_gallery false.
            if (mediaItem == null) {//Jump to shooting view
                Intent intent = new Intent(this, AliVideoRecorderActivity.class);
                intent.putExtra("video_resolution", videoResolution);
                intent.putExtra("video_ratio", videoRatio);
                intent.putExtra("record_mode", recordMode);
                intent.putExtra("filter_list", filterList);
                intent.putExtra("beauty_level", beautyLevel);
                intent.putExtra("beauty_status", beautyStatus);
                intent.putExtra("camera_type", cameraType);
                intent.putExtra("falsh_type", flashType);
                intent.putExtra("need_clip", needClip);
                intent.putExtra("max_duration", maxDuration);
                intent.putExtra("min_duration", minDuration);
                intent.putExtra("video_quality", videoQuality);
                intent.putExtra("video_gop", videoGop);
                intent.putExtra("video_bitrate", videoBitrate);
                // crop_use_gpu is not kept in a field; it is read again from this page's own
                // intent each time.
                intent.putExtra("crop_use_gpu", getIntent().getBooleanExtra("crop_use_gpu", false));
                intent.putExtra("need_gallery", false);
                startActivityForResult(intent, REQUEST_CODE_RECORD);
            } else {
                // Image items start nothing, so only videos reach the crop page.
                if (!mediaItem.mimeType.startsWith("image")) {
                    Intent intent = new Intent(this, AliyunVideoCropActivity.class);
                    intent.putExtra("video_path", mediaItem.filePath);
                    intent.putExtra("video_resolution", videoResolution);
                    intent.putExtra("crop_mode", cropMode);
                    intent.putExtra("video_quality", videoQuality);
                    intent.putExtra("video_gop", videoGop);
                    intent.putExtra("video_bitrate", videoBitrate);
                    intent.putExtra("video_framerate", videoFramerate);
                    intent.putExtra("video_ratio", videoRatio);
                    intent.putExtra("min_crop_duration", minCropDuration);
                    intent.putExtra("action", 0);
                    intent.putExtra("crop_use_gpu", getIntent().getBooleanExtra("crop_use_gpu",
                                                                                false));
                    startActivityForResult(intent, REQUEST_CODE_CROP);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK tags the data, when present, and passes it up with finish; for example a crop
        // reply arrives with result_type 4001. RESULT_CANCELED only sets a cancelled result and
        // keeps the gallery open for another pick; other codes are ignored.
        if (requestCode == REQUEST_CODE_CROP) {//Video crop callback
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    data.putExtra(EXTRA_RESULT_TYPE, RESULT_TYPE_CROP);
                }
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            }
        } else if (requestCode == REQUEST_CODE_RECORD) {//Video recording callback
            // Same handling as the crop reply, but tagged with RESULT_TYPE_RECORD.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    data.putExtra(EXTRA_RESULT_TYPE, RESULT_TYPE_RECORD);
                }
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            }
        }
    }

    @OnClick(R.id.aliyun_gallery_closeBtn)
    public void onViewClicked(View view) {
        // The switch handles only the close button, the single id bound to this method.
        switch (view.getId()) {
            case R.id.aliyun_gallery_closeBtn: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Loading tasks are cancelled before the managers are released.
        super.onDestroy();
        mediaManager.cancelTasks();
        mediaManager.release();
        resourceManager.release();
    }
}
