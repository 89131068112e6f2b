/*
 * Shows a grid filled by an ImageFileAdapter built with this activity, under the txt_select_image
 * title. initData creates the adapter and attaches it, and initListeners sets the title. Both the
 * cancel text and the back key empty SelectedImages.selectedItems before closing, so leaving this
 * screen discards the current selection.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ImageFileAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.common.SelectedImages;
import com.obsaro.jwrablive.util.StringUtils2;

/**
 * 图片文件夹
 */

public class ImageFileActivity extends BaseActivity {
    @Bind(R.id.gv_image_file) GridView mGvImageFile;
    @Bind(R.id.txt_image_file_title) TextView mTxtImageFileTitle;
    private ImageFileAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_image_file);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ImageFileAdapter(this);
        mGvImageFile.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtImageFileTitle.setText(StringUtils2.getString(activity, R.string.txt_select_image));
    }

    @OnClick(R.id.txt_image_file_cancel)
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.txt_image_file_cancel:
                SelectedImages.selectedItems.clear();
                finish();
                break;
        }
    }

    /**
     * Back clears the selection and finishes without calling super. The method returns false for
     * every key, including back, so each key event is reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SelectedImages.selectedItems.clear();
            finish();
        }
        return false;
    }
}
