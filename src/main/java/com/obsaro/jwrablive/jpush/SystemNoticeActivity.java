/*
 * Shows a dialog-style notice screen built from the force-logout layout, filled with "title" and
 * "content" extras from the launching intent. Only the single confirm button is shown, and every
 * button closes the screen. The back key is consumed without effect, so a button is the only way
 * out.
 */
package com.obsaro.jwrablive.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

public class SystemNoticeActivity extends Activity implements View.OnClickListener {
	
	private TextView contentText;
	private TextView cancelButton;
	private TextView loginButton;
	private TextView titleText;
	private View buttonContainer;
	private TextView sureButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The force-logout dialog layout is reused, and initViews then reshapes it for a plain
		// notice.
		setContentView(R.layout.force_logout_dialog);
		initViews();
	}

	protected void initViews() {
		contentText = (TextView) findViewById(R.id.force_log_content);
		cancelButton = (TextView) findViewById(R.id.force_log_cancel);
		loginButton = (TextView) findViewById(R.id.force_log_login);
		titleText = (TextView) findViewById(R.id.force_log_title);
		buttonContainer = findViewById(R.id.force_log_btn_container);
		sureButton = (TextView) findViewById(R.id.force_log_sure);
		cancelButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);



		// getExtras() returns null when the launching intent carries no extras, and the reads
		// below would then throw. Callers must always supply at least the "title" extra.
		Bundle bundle = getIntent().getExtras();
		String content = bundle.getString("content");
		String title = bundle.getString("title");
		titleText.setText(title);
		sureButton.setVisibility(View.VISIBLE);
		// The cancel/login pair lives in this container, so hiding it leaves only the confirm
		// button visible.
		buttonContainer.setVisibility(View.GONE);
		// An empty or missing content keeps whatever text the layout defines.
		if(!TextUtils.isEmpty(content)){
			contentText.setText(content);
		}

	}

	@Override
	public void onClick(View v) {
		// All three buttons simply finish the activity. They are kept as separate cases only by
		// their view IDs.
		switch (v.getId()) {
			case R.id.force_log_cancel:
				finish();
				break;
			case R.id.force_log_login:
				finish();
				break;
			case R.id.force_log_sure:
				finish();
				break;
		}
	}


	/**
	 * This override does not call super, so pressing back does not finish the activity.
	 */
	@Override
	public void onBackPressed() {
	}


}
