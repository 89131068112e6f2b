/*
 * Binds the activity's view fields to the views in its layout and releases them again. bind looks
 * up each layout id in the source through the Finder, casts the view to the declared type of its
 * field and stores it on the target. For the clickable ids it also installs a debouncing listener
 * that forwards the click to target.setClickListener. unbind sets the same fields back to null.
 * bind has to run before any code reads these fields.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * The binder is typed on T so it can assign the target's fields directly. It lives in the
 * activity's package, so those fields only need package visibility and must not be made private.
 */
public class RecreationDetailActivity$$ViewBinder<T extends RecreationDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched, and finder decides how the lookup is done
     * for that kind of source. findRequiredView fails when an id is absent from the inflated
     * layout. The quoted description names the field or method, so that error points at the
     * binding to fix.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener acts on whichever view was
        // fetched last, so a listener must stay directly after the lookup of its own view.
        View view;
        view = finder.findRequiredView(source, R.id.rv_recreation_detail_staff, "field 'mRecycleStaff'");
        // castView converts the found View to the field's declared type. If the layout holds a
        // different widget class under this id, binding fails here with an error that names the
        // field, not later when the field is used.
        target.mRecycleStaff = finder.castView(view, R.id.rv_recreation_detail_staff, "field 'mRecycleStaff'");
        // The description names both the field and setClickListener because this view feeds a
        // field and also gets a click handler.
        view = finder.findRequiredView(source, R.id.img_recreation_detail_back, "field 'imgRecreationDetailBack' and method 'setClickListener'");
        target.imgRecreationDetailBack = finder.castView(view, R.id.img_recreation_detail_back, "field 'imgRecreationDetailBack'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled. A quick double tap on back or more therefore runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // Every listener in bind calls the same setClickListener, which branches on
                // view.getId(). A new clickable id needs both a listener here and a case there, or
                // the tap does nothing.
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_user_name, "field 'txtRecreationDetailUserName'");
        target.txtRecreationDetailUserName = finder.castView(view, R.id.txt_recreation_detail_user_name, "field 'txtRecreationDetailUserName'");
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_id, "field 'txtRecreationDetailId'");
        target.txtRecreationDetailId = finder.castView(view, R.id.txt_recreation_detail_id, "field 'txtRecreationDetailId'");
        // The more button opens the popup menu, and the activity hides it again when loading the
        // detail fails.
        view = finder.findRequiredView(source, R.id.img_recreation_detail_more, "field 'imgRecreationDetailMore' and method 'setClickListener'");
        target.imgRecreationDetailMore = finder.castView(view, R.id.img_recreation_detail_more, "field 'imgRecreationDetailMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_recreation_detail_top_bar, "field 'rlRecreationDetailTopBar'");
        target.rlRecreationDetailTopBar = finder.castView(view, R.id.rl_recreation_detail_top_bar, "field 'rlRecreationDetailTopBar'");
        view = finder.findRequiredView(source, R.id.img_recreation_detail_bg, "field 'imgRecreationDetailBg'");
        target.imgRecreationDetailBg = finder.castView(view, R.id.img_recreation_detail_bg, "field 'imgRecreationDetailBg'");
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_name, "field 'txtRecreationDetailName'");
        target.txtRecreationDetailName = finder.castView(view, R.id.txt_recreation_detail_name, "field 'txtRecreationDetailName'");
        // The field's type is the app's own RatingBar widget, not the platform one, so the layout
        // must use that widget class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.rating_bar_recreation, "field 'ratingBarRecreation'");
        target.ratingBarRecreation = finder.castView(view, R.id.rating_bar_recreation, "field 'ratingBarRecreation'");
        view = finder.findRequiredView(source, R.id.txt_rating, "field 'txtRating'");
        target.txtRating = finder.castView(view, R.id.txt_rating, "field 'txtRating'");
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_location, "field 'txtRecreationDetailLocation'");
        target.txtRecreationDetailLocation = finder.castView(view, R.id.txt_recreation_detail_location, "field 'txtRecreationDetailLocation'");
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_distance, "field 'txtRecreationDetailDistance'");
        target.txtRecreationDetailDistance = finder.castView(view, R.id.txt_recreation_detail_distance, "field 'txtRecreationDetailDistance'");
        // The path and phone texts are clickable. Through setClickListener they open navigation
        // and the dial prompt.
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_path, "field 'txtRecreationDetailPath' and method 'setClickListener'");
        target.txtRecreationDetailPath = finder.castView(view, R.id.txt_recreation_detail_path, "field 'txtRecreationDetailPath'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_photo, "field 'txtRecreationDetailPhoto' and method 'setClickListener'");
        target.txtRecreationDetailPhoto = finder.castView(view, R.id.txt_recreation_detail_photo, "field 'txtRecreationDetailPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_staff_show, "field 'txtRecreationStaffShow'");
        target.txtRecreationStaffShow = finder.castView(view, R.id.txt_recreation_staff_show, "field 'txtRecreationStaffShow'");
        view = finder.findRequiredView(source, R.id.txt_recreation_staff_total_amount, "field 'txtRecreationStaffTotalAmount'");
        target.txtRecreationStaffTotalAmount = finder.castView(view, R.id.txt_recreation_staff_total_amount, "field 'txtRecreationStaffTotalAmount'");
        // The whole staff, dynamic and evaluate rows are bound as click targets, not just their
        // labels.
        view = finder.findRequiredView(source, R.id.rl_recreation_detail_staff, "field 'rlRecreationDetailStaff' and method 'setClickListener'");
        target.rlRecreationDetailStaff = finder.castView(view, R.id.rl_recreation_detail_staff, "field 'rlRecreationDetailStaff'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_dynamic, "field 'txtRecreationDynamic'");
        target.txtRecreationDynamic = finder.castView(view, R.id.txt_recreation_dynamic, "field 'txtRecreationDynamic'");
        view = finder.findRequiredView(source, R.id.txt_recreation_dynamic_total_amount, "field 'txtRecreationDynamicTotalAmount'");
        target.txtRecreationDynamicTotalAmount = finder.castView(view, R.id.txt_recreation_dynamic_total_amount, "field 'txtRecreationDynamicTotalAmount'");
        view = finder.findRequiredView(source, R.id.rl_recreation_detail_dynamic, "field 'rlRecreationDetailDynamic' and method 'setClickListener'");
        target.rlRecreationDetailDynamic = finder.castView(view, R.id.rl_recreation_detail_dynamic, "field 'rlRecreationDetailDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_service, "field 'txtRecreationService'");
        target.txtRecreationService = finder.castView(view, R.id.txt_recreation_service, "field 'txtRecreationService'");
        view = finder.findRequiredView(source, R.id.rl_recreation_detail_service, "field 'rlRecreationDetailService'");
        target.rlRecreationDetailService = finder.castView(view, R.id.rl_recreation_detail_service, "field 'rlRecreationDetailService'");
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_evaluate, "field 'txtRecreationDetailEvaluate'");
        target.txtRecreationDetailEvaluate = finder.castView(view, R.id.txt_recreation_detail_evaluate, "field 'txtRecreationDetailEvaluate'");
        view = finder.findRequiredView(source, R.id.txt_recreation_evaluate_total_amount, "field 'txtRecreationEvaluateTotalAmount'");
        target.txtRecreationEvaluateTotalAmount = finder.castView(view, R.id.txt_recreation_evaluate_total_amount, "field 'txtRecreationEvaluateTotalAmount'");
        // dividerEvaluate is declared as a plain View, so the found view is stored without a cast.
        // Any widget type in the layout will do.
        view = finder.findRequiredView(source, R.id.divider_evaluate, "field 'dividerEvaluate'");
        target.dividerEvaluate = view;
        view = finder.findRequiredView(source, R.id.img_recreation_evaluate_head, "field 'imgRecreationEvaluateHead'");
        target.imgRecreationEvaluateHead = finder.castView(view, R.id.img_recreation_evaluate_head, "field 'imgRecreationEvaluateHead'");
        view = finder.findRequiredView(source, R.id.txt_recreation_evaluate_name, "field 'txtRecreationEvaluateName'");
        target.txtRecreationEvaluateName = finder.castView(view, R.id.txt_recreation_evaluate_name, "field 'txtRecreationEvaluateName'");
        view = finder.findRequiredView(source, R.id.txt_recreation_evaluate_time, "field 'txtRecreationEvaluateTime'");
        target.txtRecreationEvaluateTime = finder.castView(view, R.id.txt_recreation_evaluate_time, "field 'txtRecreationEvaluateTime'");
        view = finder.findRequiredView(source, R.id.txt_da_fen, "field 'txtDaFen'");
        target.txtDaFen = finder.castView(view, R.id.txt_da_fen, "field 'txtDaFen'");
        view = finder.findRequiredView(source, R.id.ll_rank, "field 'llRank'");
        target.llRank = finder.castView(view, R.id.ll_rank, "field 'llRank'");
        view = finder.findRequiredView(source, R.id.txt_recreation_evaluate_content, "field 'txtRecreationEvaluateContent'");
        target.txtRecreationEvaluateContent = finder.castView(view, R.id.txt_recreation_evaluate_content, "field 'txtRecreationEvaluateContent'");
        view = finder.findRequiredView(source, R.id.gv_recreation_evaluate, "field 'gvRecreationEvaluate'");
        target.gvRecreationEvaluate = finder.castView(view, R.id.gv_recreation_evaluate, "field 'gvRecreationEvaluate'");
        view = finder.findRequiredView(source, R.id.txt_recreation_reply, "field 'txtRecreationReply'");
        target.txtRecreationReply = finder.castView(view, R.id.txt_recreation_reply, "field 'txtRecreationReply'");
        view = finder.findRequiredView(source, R.id.ll_recreation_net_evaluate, "field 'llRecreationNetEvaluate' and method 'setClickListener'");
        target.llRecreationNetEvaluate = finder.castView(view, R.id.ll_recreation_net_evaluate, "field 'llRecreationNetEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_register_info, "field 'txtRecreationRegisterInfo'");
        target.txtRecreationRegisterInfo = finder.castView(view, R.id.txt_recreation_register_info, "field 'txtRecreationRegisterInfo'");
        view = finder.findRequiredView(source, R.id.txt_register_location, "field 'txtRegisterLocation'");
        target.txtRegisterLocation = finder.castView(view, R.id.txt_register_location, "field 'txtRegisterLocation'");
        view = finder.findRequiredView(source, R.id.txt_personal_location, "field 'txtPersonalLocation'");
        target.txtPersonalLocation = finder.castView(view, R.id.txt_personal_location, "field 'txtPersonalLocation'");
        view = finder.findRequiredView(source, R.id.txt_current_location_label, "field 'txtCurrentLocationLabel'");
        target.txtCurrentLocationLabel = finder.castView(view, R.id.txt_current_location_label, "field 'txtCurrentLocationLabel'");
        view = finder.findRequiredView(source, R.id.txt_current_location, "field 'txtCurrentLocation'");
        target.txtCurrentLocation = finder.castView(view, R.id.txt_current_location, "field 'txtCurrentLocation'");
        view = finder.findRequiredView(source, R.id.sv_home_pager, "field 'svHomePager'");
        target.svHomePager = finder.castView(view, R.id.sv_home_pager, "field 'svHomePager'");
        view = finder.findRequiredView(source, R.id.rl_write_evaluate, "field 'rlWriteEvaluate' and method 'setClickListener'");
        target.rlWriteEvaluate = finder.castView(view, R.id.rl_write_evaluate, "field 'rlWriteEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_video_view, "field 'rlVideoView' and method 'setClickListener'");
        target.rlVideoView = finder.castView(view, R.id.rl_video_view, "field 'rlVideoView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_recreation_detail_dynamic, "field 'mRecycleDynamic'");
        target.mRecycleDynamic = finder.castView(view, R.id.rv_recreation_detail_dynamic, "field 'mRecycleDynamic'");
        view = finder.findRequiredView(source, R.id.lv_recreation_detail_service, "field 'mLvService'");
        target.mLvService = finder.castView(view, R.id.lv_recreation_detail_service, "field 'mLvService'");
        view = finder.findRequiredView(source, R.id.fl_home_bg, "field 'mFlHomeBg'");
        target.mFlHomeBg = finder.castView(view, R.id.fl_home_bg, "field 'mFlHomeBg'");
        view = finder.findRequiredView(source, R.id.txt_pic_mount, "field 'mTxtPicMount'");
        target.mTxtPicMount = finder.castView(view, R.id.txt_pic_mount, "field 'mTxtPicMount'");
        view = finder.findRequiredView(source, R.id.ll_dot, "field 'layoutDot'");
        target.layoutDot = finder.castView(view, R.id.ll_dot, "field 'layoutDot'");
        view = finder.findRequiredView(source, R.id.asv_recreation_detail, "field 'mAsvRecreationDetail'");
        target.mAsvRecreationDetail = finder.castView(view, R.id.asv_recreation_detail, "field 'mAsvRecreationDetail'");
        // mRlRoot is used later only as the anchor view for showing the popup at the bottom of the
        // screen.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
        // The id carries an rv_ prefix, but the field is a TextView. The layout must place a
        // TextView under this id, or the cast fails.
        view = finder.findRequiredView(source, R.id.rv_recreation_detail_no_staff, "field 'mTxtNoStaff'");
        target.mTxtNoStaff = finder.castView(view, R.id.rv_recreation_detail_no_staff, "field 'mTxtNoStaff'");
        view = finder.findRequiredView(source, R.id.rv_recreation_detail_no_dynamic, "field 'mTxtNoDynamic'");
        target.mTxtNoDynamic = finder.castView(view, R.id.rv_recreation_detail_no_dynamic, "field 'mTxtNoDynamic'");
        view = finder.findRequiredView(source, R.id.lv_recreation_detail_no_service, "field 'mTxtNoService'");
        target.mTxtNoService = finder.castView(view, R.id.lv_recreation_detail_no_service, "field 'mTxtNoService'");
        // emptyLayout shows the loading and network-error states. Its own click listener is set by
        // the activity, not here.
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.txt_recreation_detail_follow, "field 'mTxtFollow'");
        target.mTxtFollow = finder.castView(view, R.id.txt_recreation_detail_follow, "field 'mTxtFollow'");
        view = finder.findRequiredView(source, R.id.item_recreation_detail_unfollow, "field 'mTxtUnFollow'");
        target.mTxtUnFollow = finder.castView(view, R.id.item_recreation_detail_unfollow, "field 'mTxtUnFollow'");
        // mTxtCancelBlack serves two roles, unblocking and editing one's own shop. The handler
        // decides which one from the relation state.
        view = finder.findRequiredView(source, R.id.txt_cancel_black, "field 'mTxtCancelBlack' and method 'setClickListener'");
        target.mTxtCancelBlack = finder.castView(view, R.id.txt_cancel_black, "field 'mTxtCancelBlack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'mLlHomePagerBtmBar'");
        target.mLlHomePagerBtmBar = finder.castView(view, R.id.ll_bottom_bar, "field 'mLlHomePagerBtmBar'");
        view = finder.findRequiredView(source, R.id.rl_evaluate_info, "field 'mRlEvaluateInfo'");
        target.mRlEvaluateInfo = finder.castView(view, R.id.rl_evaluate_info, "field 'mRlEvaluateInfo'");
        // The field name rlRecreation does not follow its id rl_ask_recreation, so searches by id
        // and by name find different strings.
        view = finder.findRequiredView(source, R.id.rl_ask_recreation, "field 'rlRecreation' and method 'setClickListener'");
        target.rlRecreation = finder.castView(view, R.id.rl_ask_recreation, "field 'rlRecreation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_recreation_service_total_amount, "field 'txtServiceCount'");
        target.txtServiceCount = finder.castView(view, R.id.txt_recreation_service_total_amount, "field 'txtServiceCount'");
        // divider is another plain View, stored without a cast.
        view = finder.findRequiredView(source, R.id.view_divider, "field 'divider'");
        target.divider = view;
        // This row has no field, only a handler, so it is looked up just to attach the listener.
        // Removing its id from the layout makes bind fail.
        view = finder.findRequiredView(source, R.id.rl_recreation_detail_follow, "method 'setClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setClickListener(v);
            }
        });
    }

    /**
     * unbind only clears references. The listeners stay on the views, and any later read of a
     * field in the activity yields null, which is why some of the activity's asynchronous
     * callbacks check fields for null before use.
     */
    @Override public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them. A field added to bind has to be
        // added here as well, or its view stays referenced.
        target.mRecycleStaff = null;
        target.imgRecreationDetailBack = null;
        target.txtRecreationDetailUserName = null;
        target.txtRecreationDetailId = null;
        target.imgRecreationDetailMore = null;
        target.rlRecreationDetailTopBar = null;
        target.imgRecreationDetailBg = null;
        target.txtRecreationDetailName = null;
        target.ratingBarRecreation = null;
        target.txtRating = null;
        target.txtRecreationDetailLocation = null;
        target.txtRecreationDetailDistance = null;
        target.txtRecreationDetailPath = null;
        target.txtRecreationDetailPhoto = null;
        target.txtRecreationStaffShow = null;
        target.txtRecreationStaffTotalAmount = null;
        target.rlRecreationDetailStaff = null;
        target.txtRecreationDynamic = null;
        target.txtRecreationDynamicTotalAmount = null;
        target.rlRecreationDetailDynamic = null;
        target.txtRecreationService = null;
        target.rlRecreationDetailService = null;
        target.txtRecreationDetailEvaluate = null;
        target.txtRecreationEvaluateTotalAmount = null;
        target.dividerEvaluate = null;
        target.imgRecreationEvaluateHead = null;
        target.txtRecreationEvaluateName = null;
        target.txtRecreationEvaluateTime = null;
        target.txtDaFen = null;
        target.llRank = null;
        target.txtRecreationEvaluateContent = null;
        target.gvRecreationEvaluate = null;
        target.txtRecreationReply = null;
        target.llRecreationNetEvaluate = null;
        target.txtRecreationRegisterInfo = null;
        target.txtRegisterLocation = null;
        target.txtPersonalLocation = null;
        target.txtCurrentLocationLabel = null;
        target.txtCurrentLocation = null;
        target.svHomePager = null;
        target.rlWriteEvaluate = null;
        target.rlVideoView = null;
        target.mRecycleDynamic = null;
        target.mLvService = null;
        target.mFlHomeBg = null;
        target.mTxtPicMount = null;
        target.layoutDot = null;
        target.mAsvRecreationDetail = null;
        target.mRlRoot = null;
        target.mTxtNoStaff = null;
        target.mTxtNoDynamic = null;
        target.mTxtNoService = null;
        target.emptyLayout = null;
        target.mTxtFollow = null;
        target.mTxtUnFollow = null;
        target.mTxtCancelBlack = null;
        target.mLlHomePagerBtmBar = null;
        target.mRlEvaluateInfo = null;
        target.rlRecreation = null;
        target.txtServiceCount = null;
        target.divider = null;
    }
}
