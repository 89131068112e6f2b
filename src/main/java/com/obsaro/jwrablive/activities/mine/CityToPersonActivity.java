package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.EventMessage.CityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityToPersonActivity extends BaseActivity {

	/*
	 * Lists the cities of the chosen state and posts the picked
	 * "state-city" pair as a CityEvent.
	 */
	@Bind(R.id.txt_titlebar_title)
	TextView mTxtTitleBarTitle;
	@Bind(R.id.titlebar_imgBtn_back)
	ImageButton mBack;
	@Bind(R.id.list_city)
	ListView cityList;

	private String cityJson;
	private String stateName;
	/**
	 * One entry per list row; position n in the list reads cityNames[n].
	 */
	private String[] cityNames;
	private CityPersonAdapter personAdapter;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Example: stateName "A" and city "B" give "A-B", posted as "A-B". With the "国外" state
			// the prefix is removed, one part remains and only "B" is posted. Any parts after the
			// second "-" are dropped.
			String str = stateName + "-" + cityNames[position];
			str = str.replace("国外-", "");
			String[] strings = str.split("-");
			if (strings.length < 2) {
				EventBus.getDefault().post(new CityEvent("" + strings[0]));
			} else {
				EventBus.getDefault().post(
						new CityEvent(strings[0] + "-" + strings[1]));
			}
			finish();
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.activity_voice_tag);
	}

	@Override
	public boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	protected void initData() {
		super.initData();
		cityJson = "" + getIntent().getExtras().get("city");
		stateName = "" + getIntent().getExtras().get("data");
		// strip the JSON array brackets and quotes, leaving comma-separated names
		cityJson = cityJson.substring(1, cityJson.length() - 1);
		cityJson = cityJson.replaceAll("\"", "");
		cityJson = unescapeUnicode(cityJson);
		cityNames = cityJson.split(",");
		personAdapter = new CityPersonAdapter();
		cityList.setAdapter(personAdapter);
		cityList.setOnItemClickListener(itemClickListener);

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		mTxtTitleBarTitle.setText(R.string.title_city2);
		mBack.setOnClickListener(this);
		mBack.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_imgBtn_back:
			finish();
			break;

		}
	}

	/**
	 * Each match of a backslash, "u" and four hex digits is parsed in base 16 into one char.
	 * quoteReplacement keeps a "$" or "\" in the result from being read as a group reference, and
	 * appendTail copies the text after the last match. Input without escapes comes back unchanged.
	 */
	private static String unescapeUnicode(String s) {
		Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			char c = (char) Integer.parseInt(m.group(1), 16);
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private class CityPersonAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cityNames.length;
		}

		@Override
		public Object getItem(int pos) {
			return cityNames[pos];
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityPersonViewHolder cityViewHolder = new CityPersonViewHolder();
			if (convertView == null) {
				convertView = View.inflate(CityToPersonActivity.this,
						R.layout.item_city, null);
				convertView.setTag(cityViewHolder);
			}
			cityViewHolder = (CityPersonViewHolder) convertView.getTag();
			cityViewHolder.name = (TextView) convertView
					.findViewById(R.id.txt_city_name);
			cityViewHolder.name.setText(cityNames[position]);
			return convertView;
		}
	}

	public static class CityPersonViewHolder {
		TextView name;
	}
}
