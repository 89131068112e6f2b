/*
 * ButterKnife binder for MainAvControlDialogFragment. The constructor finds each required view in
 * the inflated layout, casts it and stores it in the fragment's package-visible fields, and routes
 * the close button and both price edit labels to onViewClicked. unbind reverses all of this by
 * nulling the fields and removing the three click listeners, and it may run only once per binding.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SwitchButton;

public class MainAvControlDialogFragment_ViewBinding implements Unbinder {
    private MainAvControlDialogFragment target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View imgCloseView;
    private View audioPriceEditView;
    private View videoPriceEditView;

    @UiThread
    public MainAvControlDialogFragment_ViewBinding(MainAvControlDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has the wrong type.
        target.switchVideoLive = Utils.findRequiredViewAsType(source, R.id.switch_video_live, "field 'switchVideoLive'", SwitchButton.class);
        target.switchAudioLive = Utils.findRequiredViewAsType(source, R.id.switch_audio_live, "field 'switchAudioLive'", SwitchButton.class);
        target.switchPMsgPay = Utils.findRequiredViewAsType(source, R.id.switch_private_message_pay, "field 'switchPMsgPay'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
        target.imgDialogClose = Utils.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'", ImageView.class);
        imgCloseView = view;
        // DebouncingOnClickListener filters out a click that follows another too closely and
        // forwards the rest to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtVideoPrice = Utils.findRequiredViewAsType(source, R.id.txt_video_price, "field 'txtVideoPrice'", EditText.class);
        target.txtAudioPrice = Utils.findRequiredViewAsType(source, R.id.txt_audioPrice, "field 'txtAudioPrice'", EditText.class);
        target.rlVideoPrice = Utils.findRequiredViewAsType(source, R.id.rl_video_price, "field 'rlVideoPrice'", RelativeLayout.class);
        target.rlAudioPrice = Utils.findRequiredViewAsType(source, R.id.rl_audio_price, "field 'rlAudioPrice'", RelativeLayout.class);
        // The edit labels are bound the same way as the close button, and all three go to one
        // handler that switches on the view id.
        view = Utils.findRequiredView(source, R.id.txt_audio_price_edit, "field 'txtAudioPriceEdit' and method 'onViewClicked'");
        target.txtAudioPriceEdit = Utils.castView(view, R.id.txt_audio_price_edit, "field 'txtAudioPriceEdit'", TextView.class);
        this.audioPriceEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_video_price_edit, "field 'txtVideoPriceEdit' and method 'onViewClicked'");
        target.txtVideoPriceEdit = Utils.castView(view, R.id.txt_video_price_edit, "field 'txtVideoPriceEdit'", TextView.class);
        this.videoPriceEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAvControlDialogFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's callbacks check these fields for null to detect a torn-down view.
        target.switchVideoLive = null;
        target.switchAudioLive = null;
        target.switchPMsgPay = null;
        target.imgDialogClose = null;
        target.txtVideoPrice = null;
        target.txtAudioPrice = null;
        target.rlVideoPrice = null;
        target.rlAudioPrice = null;
        target.txtAudioPriceEdit = null;
        target.txtVideoPriceEdit = null;

        // Removes the listeners so the views no longer hold references back to the fragment.
        imgCloseView.setOnClickListener(null);
        this.imgCloseView = null;
        audioPriceEditView.setOnClickListener(null);
        this.audioPriceEditView = null;
        videoPriceEditView.setOnClickListener(null);
        this.videoPriceEditView = null;
    }
}
