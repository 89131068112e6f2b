/*
 * Lists the states read from a language-dependent JSON asset. When one is tapped, it opens
 * CityToPersonActivity with that state's cities and name, then finishes. The state list comes from
 * StringUtils3.parseCities in initData and is read by both CityListAdapter and the item listener.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;

import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity {

	/*
	 *
	 *
	 * 城市列表
	 *
	 */
	@Bind(R.id.txt_titlebar_title)
	TextView mTxtTitleBarTitle;
	@Bind(R.id.titlebar_imgBtn_back)
	ImageButton mBack;
	@Bind(R.id.list_city)
	ListView cityList;

	private CityListAdapter listAdapter;
	/**
	 * Each map holds "state" (the shown text) and "cities", whose value the listener reads as a
	 * general object.
	 */
	private List<Map<String, String>> cities;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The raw Map cast lets Gson serialize "cities" whatever its runtime type; the result
			// is JSON array text that CityToPersonActivity trims back into names.
			String cityjson = new Gson().toJson(((Map) cities.get(position)).get(
					"cities"));
			Intent intent = new Intent(CityActivity.this,
					CityToPersonActivity.class);
			intent.putExtra("city", cityjson);
			intent.putExtra("data", "" + cities.get(position).get("state"));
			startActivity(intent);
			// Finishing here removes this list from the back stack, so leaving
			// CityToPersonActivity does not return to it.
			finish();
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.activity_city);
	}

	@Override
	public boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	protected void initData() {
		super.initData();
		// "en" in the language preference selects city_en.json; any other value, or the ""
		// default, selects city.json.
		String data = StringUtils3.readAsset("en".equals(PrefsUtil.getString(activity,
				"key_switch_language", "")) ? "city_en.json" : "city.json", activity);
		cities = StringUtils3.parseCities(data);
		listAdapter = new CityListAdapter();
		cityList.setAdapter(listAdapter);
		cityList.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		mTxtTitleBarTitle.setText(R.string.title_city);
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

	private class CityListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int pos) {
			return cities.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder cityViewHolder = new CityViewHolder();
			// Only a freshly inflated row receives a holder tag; rows handed back for reuse were
			// built here too, so the getTag call below finds a holder in both branches.
			if (convertView == null) {
				convertView = View.inflate(CityActivity.this,
						R.layout.item_city, null);
				convertView.setTag(cityViewHolder);
			}
			cityViewHolder = (CityViewHolder) convertView.getTag();
			cityViewHolder.name = (TextView) convertView
					.findViewById(R.id.txt_city_name);
			cityViewHolder.name
					.setText("" + cities.get(position).get("state"));
			return convertView;
		}
	}

	public static class CityViewHolder {
		TextView name;
	}
}
