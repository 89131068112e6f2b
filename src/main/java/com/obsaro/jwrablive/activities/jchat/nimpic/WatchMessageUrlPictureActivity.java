/*
 * Shows a session's picture messages in a swipeable full-screen pager, with each picture fetched
 * from a URL stored in its message's remote extension. On creation the screen reads the launching
 * message, queries the session's custom messages and collects their img_url values. It then builds
 * a ViewPager whose pages load a picture only when they are the start page or a swipe has settled
 * on them. Each load shows a placeholder, then any copy cached on disk under the MD5 of the URL,
 * then the bytes Glide downloads, which are written back to that cache. The tap menu can copy the
 * cached file into the device gallery.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.ActionMenu;
import com.obsaro.jwrablive.util.Utils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.im.extension.FinalImgAttachment;
import com.obsaro.jwrablive.util.media.BitmapUtils;
import com.obsaro.jwrablive.util.media.FileCopier;
import com.obsaro.jwrablive.util.media.storage.StorageDirs;
import com.obsaro.jwrablive.util.StorageUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WatchMessageUrlPictureActivity extends UI {
    private static final String TAG = WatchMessageUrlPictureActivity.class.getSimpleName();
    private static final String EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";

    private ViewPager viewPager;
    private PagerAdapter adapter;
    protected ActionMenu actionMenu;

    private View loadingLayout;

    /**
     * Zoomable view of the page that findPageView last found; loadImage, the gesture listener and
     * showImage all act on this single shared reference.
     */
    private BaseZoomableImageView imageView;
    private IMMessage message;
    /**
     * URLs in pager order: page i shows imageUrls.get(i).
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Last position passed to loadImage. Late download results for other pages are checked against
     * it, and toggleMenu uses it to pick the image to offer.
     */
    private int currentPosition;
    /**
     * Pager position of the launching message's URL; only that page loads its picture as soon as
     * it is instantiated.
     */
    private int startIndex = 0;
    /**
     * Set when a page is selected and cleared once the scroll settles, so each selection triggers
     * exactly one load.
     */
    private boolean pageSelected = false;
    private Handler handler;
    private AbortableFuture future;

    /**
     * The message travels as a Serializable extra and is read back in onCreate.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE, message);
        intent.setClass(context, WatchMessageUrlPictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nim_watch_picture_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_IMAGE);

        // Views must be looked up before the query, because its callback builds the pager on
        // viewPager.
        initViews();
        loadImageMessages();
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        viewPager.setAdapter(null);

        if (future != null) {
            future.abort();
            future = null;
        }

        super.onDestroy();
    }

    private void loadImageMessages() {
        // query image messages & init adapter
        IMMessage start = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0L);
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.custom, start, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<IMMessage>>() {

                    @Override
                    public void onSuccess(List<IMMessage> imMessages) {
                        onMessages(imMessages);
                    }

                    public void onMessages(List<IMMessage> messages) {
                        for (int i = 0; i < messages.size(); i++) {
                            IMMessage imMessage = messages.get(i);
                            // Only custom messages carrying a FinalImgAttachment count. Other
                            // custom types are skipped, so pager positions do not match message
                            // positions.
                            if (imMessage.getAttachment() instanceof FinalImgAttachment) {
                                Map<String, Object> value = imMessage.getRemoteExtension();

                                String imgurl = (String) value.get("img_url");

                                // Null or empty URLs are dropped so no page is blank. Duplicate
                                // URLs are kept and each gets its own page.
                                if (!TextUtils.isEmpty(imgurl)) {
                                    imageUrls.add(imgurl);
                                }
                            }
                        }

                        // 倒序
                        Collections.reverse(imageUrls);

                        // Runs after the reversal so startIndex is a pager position. indexOf
                        // returns the first equal URL. If the URL is absent it returns -1, and no
                        // page then loads on creation.
                        findStartIndex();
                        setupViewPager();
                    }

                    @Override
                    public void onFailed(int i) {
                        // On failure nothing is set up, so the pager stays without an adapter.
                        Log.i(TAG, "query msg by type failed, code:" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });

    }

    private void findStartIndex() {
        startIndex = imageUrls.indexOf(message.getRemoteExtension().get("img_url"));
    }

    private void initViews() {
        actionMenu = new ActionMenu(this);
        loadingLayout = findViewById(R.id.loading_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager_image);
    }

    private void setupViewPager() {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls == null ? 0 : imageUrls.size();
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                BaseZoomableImageView zoomableImageView = (BaseZoomableImageView) view.findViewById(R.id.watch_image_view);
                // Frees the page's image before the view leaves the pager, so pages beyond the
                // offscreen limit do not keep their bitmaps.
                zoomableImageView.recycle();
                container.removeView(view);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                ViewGroup view = (ViewGroup) LayoutInflater.from(WatchMessageUrlPictureActivity.this).inflate(R.layout.image_layout_multi_touch, null);
                view.setBackgroundColor(Color.BLACK);
                container.addView(view);
                // The position tag is how findPageView finds this page later.
                view.setTag(position);
                // Other pages are only inflated here; their picture loads once a swipe settles on
                // them.
                if (position == startIndex) {
                    loadImage(position);
                }
                return view;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all live
                // pages instead of reusing them.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side attached, so they can still be found by tag after
        // nearby swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(startIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: swiping from page 2 to 3 fires onPageSelected(3), and then scroll
                // callbacks with offsets above zero. When the pager rests, it reports position 3
                // with offset 0, so loadImage(3) runs once and the flag resets.
                if (positionOffset == 0 && pageSelected) {
                    pageSelected = false;
                    loadImage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadImage(final int position) {
        currentPosition = position;

        // Points imageView at this page's view before the placeholder and the gesture listener are
        // applied to it.
        findPageView(position);
        setGestureListener(imageView);
        // The placeholder shows until the cached file or the download replaces it.
        imageView.setImageBitmap(BitmapUtils.loadBitmap(R.drawable.jmui_fetch_failed));

        final String imageUrl = imageUrls.get(position);
        String dir = StorageUtils2.getDir(this, "glide");

        // The cache file name is the MD5 of the URL, so equal URLs on different pages share one
        // cache entry.
        final File file = new File(dir, Utils.md5(imageUrl));
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        }

        // Glide downloads even when a cached copy was shown; the fresh bytes replace the cached
        // image on screen and on disk.
        Glide.with(this).load(imageUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                showImage(bytes, glideAnimation);
            }

            public void showImage(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    // If the user has swiped on, currentPosition differs and the stale bytes are
                    // cached but not shown.
                    if (position == currentPosition) {
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    }
                    saveToCache(Utils.md5(imageUrl), bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Writes data to the named file in the glide directory, replacing any earlier copy. Exceptions
     * go to the caller, and showImage only prints them.
     */
    public void saveToCache(String fileName, byte[] data) throws Exception {
        String dir = StorageUtils2.getDir(this, "glide");
        FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
        fos.write(data);
        fos.close();
    }

    protected void findPageView(final int position) {
        // Pages are looked up by the position tag set in instantiateItem.
        View view = viewPager.findViewWithTag(position);
        if (view == null) {
            // page not attached yet, try again on the next animation frame
            ViewCompat.postOnAnimation(viewPager, new Runnable() {
                @Override
                public void run() {
                    findPageView(position);
                }
            });
        } else {
            imageView = (BaseZoomableImageView) view.findViewById(R.id.watch_image_view);
        }
    }


    protected void setGestureListener(BaseZoomableImageView imageView) {
        // Wires the page's gestures to leaving the screen or toggling the action menu.
        imageView.setImageGestureListener(new ImageGestureListener() {
            @Override
            public void onExit() {
                exit();
            }

            @Override
            public void onToggleMenu() {
                toggleMenu();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    protected void exit() {
        finish();
    }

    protected void toggleMenu() {
        // Each time the menu opens it is rebuilt from scratch, so its items always match the
        // current page.
        if (actionMenu.isShowing()) {
            actionMenu.dismiss();
        } else {
            actionMenu.reset();

            final String imageUrl = imageUrls.get(currentPosition);
            String dir = StorageUtils2.getDir(this, "glide");
            final File file = new File(dir, Utils.md5(imageUrl));
            // Saving is offered only once a cached file exists for the current image, so it may be
            // missing while the first download is still running.
            if (file.exists()) {
                String saveToDevice = getString(R.string.save_to_device);
                actionMenu.addItem(saveToDevice, new ActionMenu.ItemClickListener() {
                    @Override
                    public void onClick() {
                        saveToGallery(file.getAbsolutePath());
                    }
                });
            }

            actionMenu.show();
        }
    }

    public void saveToGallery(String fileName) {
        // The gallery copy is named after the current time in milliseconds with a .jpg suffix, so
        // each save makes a new file.
        String newPath = StorageDirs.getDirPath() + new Date().getTime() + ".jpg";
        long result = FileCopier.copy(fileName, newPath);
        // A result of -1 from the copy means nothing is registered. Otherwise the new file is
        // added to MediaStore by its path and the user is notified.
        if (result != -1) {
            try {
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, newPath);
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ToastUtil.notifyMedia(this, newPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
