/*
 * Binds HomeOfficialDynamicFragment's views by id and routes its clicks. The constructor looks up
 * each view in source and assigns it to the target's fields, then attaches one shared click
 * listener to two views that both call target.setClickListener. unbind must run at most once: it
 * drops the target and nulls the same fields so the fragment stops holding the views. The binding
 * holds the target between the two calls, and nothing else is shared.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.AliVideoRecorderActivity;
import com.obsaro.jwrablive.activities.home.DynamicDetailActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.adapter.HomeDynamicAdapter;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.CommentConfig;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.EventMessage.DynamicPublishSuccessEvent;
import com.obsaro.jwrablive.bean.UserCertifiedBean;
import com.obsaro.jwrablive.model.request.impl.CertifyApi;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.util.media.FilterCopier;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * View binding for the @BindView fields and @OnClick handler of HomeOfficialDynamicFragment, in the form the other
 * X_ViewBinding classes of this tree have (the base classes bind it through ButterKnife.bind).
 */
public class HomeOfficialDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private HomeOfficialDynamicFragment target;

  /**
   * source is the root view to search; each id below must be in it, or construction stops with an
   * exception.
   */
  public HomeOfficialDynamicFragment_ViewBinding(final HomeOfficialDynamicFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails both when the id is missing and when the view has another type;
    // the quoted text names the field in that error message.
    target.mEditCircle = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'mEditCircle'", EditText.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mImgBtnBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'", ImageButton.class);
    target.mLlEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'", LinearLayout.class);
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.activity_personal_dynamics, "field 'mRlayoutPersonRoot'", RelativeLayout.class);
    target.mSpvDynamic = Utils.findRequiredViewAsType(source, R.id.springView_personal_dynamic, "field 'mSpvDynamic'", SwipeRefreshLayout.class);
    // Despite its name, mTxtSendMoment is bound as an ImageView; the same view also gets the click
    // listener below.
    target.mTxtSendMoment = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.plv_home_dynamic, "field 'rvDynamic'", RecyclerView.class);
    // One listener serves both views; ButterKnife's DebouncingOnClickListener ignores a click that
    // comes before the previous one has been handled, so a double tap sends one call.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views arrive here, so setClickListener must tell them apart by the view's id.
        target.setClickListener(p0);
      }
    };
    // findRequiredView is used because only an OnClickListener is needed here, not a typed field.
    Utils.findRequiredView(source, R.id.txt_titlebar_send_moment1, "method 'setClickListener'").setOnClickListener(click);
    // headerLayout is looked up only to attach the listener; no field keeps it.
    Utils.findRequiredView(source, R.id.headerLayout, "method 'setClickListener'").setOnClickListener(click);
  }

  @Override
  public void unbind() {
    HomeOfficialDynamicFragment target = this.target;
    // A second unbind fails at once instead of silently nulling fields that a new binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, this binding is
    // already marked as used.
    this.target = null;
    // Nulls the fields in the same set the constructor filled; the click listeners stay on the
    // views, which go away with the view tree.
    target.mEditCircle = null;
    target.mEmptyLayout = null;
    target.mImgBtnBack = null;
    target.mLlEditTextBody = null;
    target.mRlayoutPersonRoot = null;
    target.mSpvDynamic = null;
    target.mTxtSendMoment = null;
    target.mTxtTitle = null;
    target.rvDynamic = null;
  }
}
