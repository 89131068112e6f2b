/*
 * Dialog that pre-fills the edit field from its arguments, sends the remark on save and fans the
 * outcome out to three optional listener types. save is guarded by the saving flag so only one
 * request runs at a time; onSuccess and onFailure clear it. Success needs response.result to be
 * true and then closes the dialog. Every failure path, including a thrown exception, reaches
 * notifyFailure with an empty string in place of a missing message.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.request.RelationRequest;

import okhttp3.Call;

/**
 * Edits the remark name the user gives another person. The arguments carry the shown name
 * ("name"), the person's nickname ("nickName"), "customerId" and "targetcustomerId"; save sends
 * the remark through RelationRequest.setRemarkName and reports the outcome to the listener the
 * caller set (each version of the callers uses its own listener type).
 */
public class ChangeNickNameDialogFragment extends BaseDialogFragment
        implements ApiClient.ResponseListener<BaseUrlBean> {

    ImageButton mTitlebarImgBtnBack;
    TextView mTxtTitlebarTitle;
    TextView mTitlebarTvSave;
    EditText mDetailEdtName;
    ImageView mDetailIvClean;

    /**
     * Each listener slot is independent; any mix may be set, and every set one is told.
     */
    private NickNameChangeListener nickNameChangeListener;
    private OnNameChangeListener onNameChangeListener;
    private NickNameCallback nickNameCallback;
    /**
     * Holds the name sent by the last save, so onSuccess reports that value even if the field has
     * changed since.
     */
    private String newName;
    /**
     * True from just before the request until a reply or failure comes back; taps on save
     * meanwhile are ignored.
     */
    private boolean saving;

    public interface NickNameChangeListener {
        /**
         * Default methods let a caller override only the pair it uses; notifySuccess calls both
         * onSuccess and onChanged.
         */
        default void onSuccess(String nickName) {
        }

        default void onFailure(String failureMsg) {
        }

        default void onChanged(String name) {
        }

        default void onFailed(String error) {
        }
    }

    public interface OnNameChangeListener {
        void onNameChanged(String nickName);

        void onError(String toastMessage);
    }

    public interface NickNameCallback {
        void onNickNameChanged(String newNickName);

        void onError(String error);
    }

    /**
     * Fills the same slot as setNickNameChangeListener, so the later call wins.
     */
    public void setListener(NickNameChangeListener listener) {
        this.nickNameChangeListener = listener;
    }

    public void setNickNameChangeListener(NickNameChangeListener listener) {
        this.nickNameChangeListener = listener;
    }

    public void setOnNameChangeListener(OnNameChangeListener listener) {
        this.onNameChangeListener = listener;
    }

    public void setOnNickNameListener(NickNameCallback callback) {
        this.nickNameCallback = callback;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_change_nick_name, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Missing arguments fall back to an empty bundle, leaving the text and hint untouched.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String name = args.getString("name");
        if (!TextUtils.isEmpty(name)) {
            mDetailEdtName.setText(name);
            // Puts the cursor at the end of the pre-filled name.
            mDetailEdtName.setSelection(name.length());
        }
        String nickName = args.getString("nickName");
        if (!TextUtils.isEmpty(nickName)) {
            // The nickname shows as the hint, which is also what a blank save sends.
            mDetailEdtName.setHint(nickName);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.titlebar_imgBtn_back) {
            dismiss();
        } else if (id == R.id.detail_iv_clean) {
            // Only clears the text; nothing is sent.
            mDetailEdtName.setText("");
        } else if (id == R.id.titlebar_tv_save) {
            save();
        }
    }

    private void save() {
        if (saving) {
            return;
        }
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Example: "  Amy " is sent as "Amy"; an all-space entry falls back to the nickName
        // argument, or to an empty string when that is absent.
        newName = mDetailEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            newName = args.getString("nickName", "");
        }
        RelationRequest request = new RelationRequest();
        // This fragment is registered on the request and also passed as the final argument of
        // setRemarkName.
        request.setListener(this);
        // Set before the call, so a reply that comes back at once clears it again in onSuccess or
        // onFailure.
        saving = true;
        try {
            request.setRemarkName(args.getString("customerId"), args.getString("targetcustomerId"), newName, this);
        } catch (Exception e) {
            // A thrown call never reaches the callbacks, so the flag is cleared here to allow
            // another save.
            saving = false;
            notifyFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseUrlBean response) {
        saving = false;
        // result false reports the server's message; a null response reports an empty string.
        if (response != null && response.result) {
            notifySuccess(newName);
            // The dialog closes only on success and after the listeners are told, so a failed save
            // leaves it open for another try.
            dismiss();
        } else {
            notifyFailure(response == null ? null : response.message);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        saving = false;
        // A null exception is reported as an empty message.
        notifyFailure(e == null ? null : e.getMessage());
    }

    private void notifySuccess(String name) {
        if (nickNameChangeListener != null) {
            // Both success methods fire on this one listener, so an implementation overriding both
            // handles the change twice.
            nickNameChangeListener.onSuccess(name);
            nickNameChangeListener.onChanged(name);
        }
        if (onNameChangeListener != null) {
            onNameChangeListener.onNameChanged(name);
        }
        if (nickNameCallback != null) {
            nickNameCallback.onNickNameChanged(name);
        }
    }

    private void notifyFailure(String msg) {
        // Null or empty becomes an empty string, so listeners never receive null.
        String text = TextUtils.isEmpty(msg) ? "" : msg;
        if (nickNameChangeListener != null) {
            // Both failure methods fire, mirroring the success pair.
            nickNameChangeListener.onFailure(text);
            nickNameChangeListener.onFailed(text);
        }
        if (onNameChangeListener != null) {
            onNameChangeListener.onError(text);
        }
        if (nickNameCallback != null) {
            nickNameCallback.onError(text);
        }
    }
}
