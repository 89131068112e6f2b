/*
 * Binds the praise-rank fragment's views through a ButterKnife finder. Each required view is
 * looked up by resource id and cast into the matching field, and the rank-filter text also gets a
 * click listener that forwards to the fragment's setClickListener. unbind clears the same five
 * fields. The description strings name the field or method in the error that ButterKnife raises
 * when an id is missing from the layout.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class PraiseRankFragment$$ViewBinder<T extends PraiseRankFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.springView_rank, "field 'mSpvRank'");
		target.mSpvRank = finder.castView(view, R.id.springView_rank, "field 'mSpvRank'");
		view = finder.findRequiredView(source, R.id.lv_rank_praise, "field 'mLvRankPraise'");
		target.mLvRankPraise = finder.castView(view, R.id.lv_rank_praise, "field 'mLvRankPraise'");
		view = finder.findRequiredView(source, R.id.fragment_praise_rank, "field 'mRlPraiseRank'");
		target.mRlPraiseRank = finder.castView(view, R.id.fragment_praise_rank, "field 'mRlPraiseRank'");
		view = finder.findRequiredView(source, R.id.txt_rank_filter, "field 'mTxtRankFilter' and method 'setClickListener'");
		target.mTxtRankFilter = finder.castView(view, R.id.txt_rank_filter, "field 'mTxtRankFilter'");
		// DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so one
		// burst of taps opens the filter popup once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.setClickListener(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.txt_my_current_rank, "field 'mTxtCurrentRank'");
		target.mTxtCurrentRank = finder.castView(view, R.id.txt_my_current_rank, "field 'mTxtCurrentRank'");
	}

	@Override
	public void unbind(T target) {
		// The fragment's network callbacks check mSpvRank and mTxtCurrentRank for null, so
		// clearing them here makes late responses skip UI updates after the view is gone.
		target.mSpvRank = null;
		target.mLvRankPraise = null;
		target.mRlPraiseRank = null;
		target.mTxtRankFilter = null;
		target.mTxtCurrentRank = null;
	}

	
}
