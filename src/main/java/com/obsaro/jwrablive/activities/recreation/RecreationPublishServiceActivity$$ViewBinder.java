/*
 * Connects the publish-service screen's layout to its activity. bind looks up each view by
 * resource id through the Finder, casts it and stores it in the matching field of the target. For
 * nine clickable ids, bind also installs a DebouncingOnClickListener that forwards to the target's
 * single onViewClicked handler. Each lookup carries a description naming the field or method it
 * serves, used when a required view is missing. unbind nulls every field that bind assigned, while
 * the click listeners stay attached to the views themselves.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecreationPublishServiceActivity$$ViewBinder<T extends RecreationPublishServiceActivity> implements
		ButterKnife.ViewBinder<T> {
	/**
	 * Runs all lookups in one fixed sequence against source; findRequiredView fails for an id the
	 * layout lacks, so binding stops at that view instead of leaving a null field behind.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mTxtTitlebarTitle = finder.castView(finder
				.findRequiredView(source,
						com.obsaro.jwrablive.R.id.txt_titlebar_title,
						"field 'mTxtTitlebarTitle'"), com.obsaro.jwrablive.R.id.txt_titlebar_title,
				"field 'mTxtTitlebarTitle'");
		// The camera icon is both stored in a field and made clickable, so the one View found here
		// serves the cast and the listener, and the description names both uses.
		View view = finder.findRequiredView(source,
				com.obsaro.jwrablive.R.id.iv_cam_icon, "field 'mIvCamIcon' and method 'onViewClicked'");
		target.mIvCamIcon = finder.castView(view,
				com.obsaro.jwrablive.R.id.iv_cam_icon, "field 'mIvCamIcon'");
		// DebouncingOnClickListener drops a click that follows another too closely, so a quick
		// double tap on the icon reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Same pattern as the camera icon: one lookup feeds both the field and the click listener
		// that forwards to onViewClicked.
		View view0 = finder.findRequiredView(source,
				com.obsaro.jwrablive.R.id.iv_add_pic_ic, "field 'mIvAddPicIc' and method 'onViewClicked'");
		target.mIvAddPicIc = finder.castView(view0,
				com.obsaro.jwrablive.R.id.iv_add_pic_ic, "field 'mIvAddPicIc'");
		view0.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvPages = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.tv_pages, "field 'mTvPages'"),
				com.obsaro.jwrablive.R.id.tv_pages, "field 'mTvPages'");
		target.mEdtGoodsName = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.edt_goods_name,
				"field 'mEdtGoodsName'"), com.obsaro.jwrablive.R.id.edt_goods_name,
				"field 'mEdtGoodsName'");
		target.mTvGoodsNameTips = finder.castView(
				finder.findRequiredView(source,
						com.obsaro.jwrablive.R.id.tv_goods_name_tips,
						"field 'mTvGoodsNameTips'"),
				com.obsaro.jwrablive.R.id.tv_goods_name_tips, "field 'mTvGoodsNameTips'");
		// The goods-info text is a field and also a click target, since tapping it opens the
		// longer text editor through onViewClicked.
		View view1 = finder.findRequiredView(source,
				com.obsaro.jwrablive.R.id.tv_goods_info, "field 'mTvGoodsInfo' and method 'onViewClicked'");
		target.mTvGoodsInfo = finder.castView(view1,
				com.obsaro.jwrablive.R.id.tv_goods_info, "field 'mTvGoodsInfo'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mEdtGoodsPrice = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.edt_goods_price,
				"field 'mEdtGoodsPrice'"), com.obsaro.jwrablive.R.id.edt_goods_price,
				"field 'mEdtGoodsPrice'");
		target.mEdtGoodsOffPrice = finder.castView(
				finder.findRequiredView(source,
						com.obsaro.jwrablive.R.id.edt_goods_off_price,
						"field 'mEdtGoodsOffPrice'"),
				com.obsaro.jwrablive.R.id.edt_goods_off_price,
				"field 'mEdtGoodsOffPrice'");
		target.mCbxUsedHoliday = finder
				.castView(finder.findRequiredView(source,
						com.obsaro.jwrablive.R.id.cbx_used_holiday, "field 'mCbxUsedHoliday'"),
						com.obsaro.jwrablive.R.id.cbx_used_holiday, "field 'mCbxUsedHoliday'");
		target.mEdtUseForNum = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.edt_use_for_num,
				"field 'mEdtUseForNum'"), com.obsaro.jwrablive.R.id.edt_use_for_num,
				"field 'mEdtUseForNum'");
		target.mEdtGoodsRules = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.edt_goods_rules,
				"field 'mEdtGoodsRules'"), com.obsaro.jwrablive.R.id.edt_goods_rules,
				"field 'mEdtGoodsRules'");
		target.mTvTimeStart = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.tv_time_start,
				"field 'mTvTimeStart'"), com.obsaro.jwrablive.R.id.tv_time_start,
				"field 'mTvTimeStart'");
		target.mTvTimeEnd = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.tv_time_end,
				"field 'mTvTimeEnd'"), com.obsaro.jwrablive.R.id.tv_time_end,
				"field 'mTvTimeEnd'");
		target.mEmptyLayout = finder
				.castView(
						finder.findRequiredView(source,
								com.obsaro.jwrablive.R.id.empty_layout,
								"field 'mEmptyLayout'"),
						com.obsaro.jwrablive.R.id.empty_layout, "field 'mEmptyLayout'");
		// The field mTvWarmTips is paired with the id tv_warm_input, so a rename on either side
		// has to keep this pairing.
		target.mTvWarmTips = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.tv_warm_input,
				"field 'mTvWarmTips'"), com.obsaro.jwrablive.R.id.tv_warm_input,
				"field 'mTvWarmTips'");
		target.mViewPager = finder.castView(finder.findRequiredView(
				source, com.obsaro.jwrablive.R.id.vp_display, "field 'mViewPager'"),
				com.obsaro.jwrablive.R.id.vp_display, "field 'mViewPager'");
        ((View) finder.findRequiredView(source, com.obsaro.jwrablive.R.id.titlebar_imgBtn_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back button, both time containers, the rules and warm-tip rows and the publish
            // button get no field; their listeners only forward to onViewClicked, which tells them
            // apart by v.getId().
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
		((View) finder.findRequiredView(source, com.obsaro.jwrablive.R.id.ll_start_container, "method 'onViewClicked'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});
		((View) finder.findRequiredView(source, com.obsaro.jwrablive.R.id.ll_end_container, "method 'onViewClicked'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});
		((View) finder.findRequiredView(source, com.obsaro.jwrablive.R.id.rl_gz_container, "method 'onViewClicked'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});
		((View) finder.findRequiredView(source, com.obsaro.jwrablive.R.id.rl_warm_container, "method 'onViewClicked'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});
		((View) finder.findRequiredView(source, com.obsaro.jwrablive.R.id.btn_publish_service,
						"method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Nulls all 17 view fields that bind assigned, so the activity holds no references to the
	 * views after this call; code must not read these fields once unbind has run.
	 */
	@Override
	public void unbind(T target) {
        target.mTxtTitlebarTitle = null;
		target.mIvCamIcon = null;
		target.mIvAddPicIc = null;
		target.mTvPages = null;
		target.mEdtGoodsName = null;
		target.mTvGoodsNameTips = null;
		target.mTvGoodsInfo = null;
		target.mEdtGoodsPrice = null;
		target.mEdtGoodsOffPrice = null;
		target.mCbxUsedHoliday = null;
		target.mEdtUseForNum = null;
		target.mEdtGoodsRules = null;
		target.mTvTimeStart = null;
		target.mTvTimeEnd = null;
		target.mEmptyLayout = null;
		target.mTvWarmTips = null;
		target.mViewPager = null;
	}
}
