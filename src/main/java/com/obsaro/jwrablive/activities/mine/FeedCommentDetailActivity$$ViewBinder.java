/*
 * Binds the comment-detail screen's eleven views onto the activity's fields by resource id and
 * clears them in unbind. Each id goes through findRequiredView, which fails with the quoted field
 * name if the id is absent from the layout; every view except the divider is then cast to its
 * field's declared type. unbind nulls the same eleven fields so the activity drops its references
 * to them.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class FeedCommentDetailActivity$$ViewBinder<T extends FeedCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
		target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");

		view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
		target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");

		view = finder.findRequiredView(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
		target.mPullToRefreshLayout = finder.castView(view, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");

		view = finder.findRequiredView(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
		target.mPlvCommentDetail = finder.castView(view, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");

		view = finder.findRequiredView(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
		target.emptyLayout = finder.castView(view, R.id.comments_detail_empty_layout, "field 'emptyLayout'");

		view = finder.findRequiredView(source, R.id.comment_rgp, "field 'mCommentRgp'");
		target.mCommentRgp = finder.castView(view, R.id.comment_rgp, "field 'mCommentRgp'");

		view = finder.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
		// The divider field is declared as a plain View, so the found view is stored without a
		// cast.
		target.viewDivider = view;

		view = finder.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll'");
		target.mRbtnAll = finder.castView(view, R.id.comment_title_all, "field 'mRbtnAll'");

		view = finder.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood'");
		target.mRbtnGood = finder.castView(view, R.id.comment_title_good, "field 'mRbtnGood'");

		view = finder.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle'");
		target.mRbtnMiddle = finder.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'");

		view = finder.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative'");
		target.mRbtnNegative = finder.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'");
    }

    /**
     * Nulls exactly the fields that bind set; a view added to bind needs its line here too.
     */
    @Override public void unbind(T target) {
    	target.mTxtTitle = null;
    	target.mImgBtnBack = null;
    	target.mPullToRefreshLayout = null;
    	target.mPlvCommentDetail = null;
    	target.emptyLayout = null;
    	target.mCommentRgp = null;
    	target.viewDivider = null;
    	target.mRbtnAll = null;
    	target.mRbtnGood = null;
    	target.mRbtnMiddle = null;
    	target.mRbtnNegative = null;
    }
}
