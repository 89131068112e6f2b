/*
 * A test screen for Tinker hot patching. Its buttons load a signed patch file from a fixed name
 * under the external storage root, clean the installed patch, kill the process so a loaded patch
 * takes effect on the next start, show patch and build details in a dialog, and show a test toast.
 * The Tinker calls use TinkerAppHolder.application as their context rather than this activity.
 */
package com.obsaro.jwrablive.activities.message;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.tinkerutil.BaseBuildInfo;
import com.obsaro.jwrablive.util.tinkerutil.TinkerAppHolder;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public class TinkerMainActivity extends AppCompatActivity {
	private static final String TAG = "Tinker.MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trinker_main);

		// Logs which class loader supplied this class.
		Log.e(TAG, "i am on onCreate classloader:" + TinkerMainActivity.class.getClassLoader().toString());
		String string = "";
		Log.e(TAG, "i am on onCreate string:" + string);

		// The patch path is the external storage root plus a fixed file name, so the file must
		// already be there before this button is pressed.
		Button loadButton = (Button) findViewById(R.id.loadPatch);
		loadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//这里都包含一个参数，就是补丁文件在手机上的路径
				TinkerInstaller.onReceiveUpgradePatch(TinkerAppHolder.application, Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk");
			}
		});

		Button testBtn = (Button) findViewById(R.id.loadLibrary);
		testBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		Button cleanButton = (Button) findViewById(R.id.cleanPatch);
		cleanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//清除加载补丁文件。慎用
				Tinker.with(TinkerAppHolder.application).cleanPatch();
			}
		});

		Button restartButton = (Button) findViewById(R.id.killSelf);
		restartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//杀进程，让补丁文件生效
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		Button showInfoButton = (Button) findViewById(R.id.showInfo);

		Button showToastButton = (Button) findViewById(R.id.testBtn);
		showInfoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showTinkerInfo(TinkerMainActivity.this);

			}
		});

		showToastButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ToastUtil.showErrorToast(TinkerMainActivity.this,"8888888888888888888888888888888888888");

			}
		});
	}

	/**
	 * Builds one line per fact into a StringBuilder and shows it in a cancelable AlertDialog. When
	 * a patch is loaded, the lines also come from the load result's package config and the ROM
	 * space. It returns true after showing the dialog.
	 */
	public boolean showTinkerInfo(Context mContext) {
		StringBuilder info = new StringBuilder();
		Tinker tinker = Tinker.with(getApplicationContext());
		if (tinker.isTinkerLoaded()) {
			info.append(String.format("[patch is loaded] \n"));
			info.append(String.format("[buildConfig TINKER_ID] %s \n", com.obsaro.jwrablive.util.tinkerutil.BuildInfo.TINKER_ID));
			info.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", com.obsaro.jwrablive.util.tinkerutil.BuildInfo.TINKER_ID));
			info.append(String.format("[buildConfig CLIENTVERSION] %s \n", com.obsaro.jwrablive.util.tinkerutil.BuildInfo.CLIENTVERSION));
			info.append(String.format("[buildConfig MESSSAGE] %s \n", com.obsaro.jwrablive.util.tinkerutil.BuildInfo.MESSSAGE));

			// getTinkerLoadResultIfPresent is read only inside the isTinkerLoaded branch.
			info.append(String.format("[TINKER_ID] %s \n", tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("TINKER_ID")));
			info.append(String.format("[packageConfig patchMessage] %s \n", tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("patchMessage")));
			info.append(String.format("[TINKER_ID Rom Space] %d k \n", tinker.getTinkerRomSpace()));

		} else {
			info.append(String.format("[patch is not loaded] \n"));
			info.append(String.format("[buildConfig CLIENTVERSION] %s \n", com.obsaro.jwrablive.util.tinkerutil.BuildInfo.CLIENTVERSION));
			info.append(String.format("[buildConfig MESSSAGE] %s \n", com.obsaro.jwrablive.util.tinkerutil.BuildInfo.MESSSAGE));
			// Without a loaded patch, the Tinker ID is read from the app manifest instead.
			info.append(String.format("[TINKER_ID] %s \n", ShareTinkerInternals.getManifestTinkerID(getApplicationContext())));
		}
		info.append(String.format("[BaseBuildInfo Message] %s \n", BaseBuildInfo.MESSAGE));
		TextView v = new TextView(mContext);
		v.setText(info);
		v.setGravity(Gravity.LEFT | Gravity.CENTER);
		v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Opaque black text in a monospace font keeps the bracketed labels aligned.
		v.setTextColor(0xFF000000);
		v.setTypeface(Typeface.MONOSPACE);
		// setPadding takes pixels, so this is 16 px on each side, not 16 dp.
		final int padding = 16;
		v.setPadding(padding, padding, padding, padding);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setCancelable(true);
		builder.setView(v);

		final AlertDialog dialog = builder.create();
		dialog.show();
		return true;
	}

	@Override
	protected void onResume() {
		Log.e(TAG, "i am on onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
