/*
 * Shows a two-pane picker: categories read from a bundled JSON asset on one side, and the entries
 * of the selected category beside them. initData parses the asset into jobs, attaches an icon to
 * each map and hands both adapters their data. onItemClick on the category list swaps the entry
 * list and moves the highlight, which ParentJobAdapter reads from the shared selectedPosition. A
 * tapped entry goes back through setResult with RESULT_OK under the "job" extra, and then the
 * activity finishes.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe The Class : 选择行业界面
 */
public class ChooseJobActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * These four fields are filled by ChooseJobActivity$$ViewBinder, so they are usable only after
	 * binding.
	 */
	@Bind(R.id.txt_titlebar_title)
	TextView mTxtTitleBarTitle;
	@Bind(R.id.list_job_parent)
	ListView mListJobParent;
	@Bind(R.id.list_job_sub)
	ListView mListJobSub;
	@Bind(R.id.titlebar_imgBtn_back)
	ImageButton mBack;

	/**
	 * Each map carries "state" (the category label), "cities" (the ArrayList<String> shown in the
	 * right list) and, after initData, "pic" (an icon resource id).
	 */
	private List<Map<String, Object>> jobs;
	private SubCityAdapter subAdapter;
	private ParentJobAdapter parentAdapter;
	/**
	 * Index of the highlighted category row; it starts at 0 because the entry list first shows the
	 * entries of jobs.get(0).
	 */
	private int selectedPosition = 0;
	/**
	 * Matched to jobs by index after the first parsed entry is removed, so icon i belongs to
	 * jobs.get(i).
	 */
	private int[] jobIcons = new int[] { R.drawable.ic_job_play,
			R.drawable.ic_job_it, R.drawable.ic_job_culture,
			R.drawable.ic_job_gold, R.drawable.ic_job_study,
			R.drawable.ic_job_yl, R.drawable.ic_job_public_utilities,
			R.drawable.ic_job_project, R.drawable.ic_job_cy,
			R.drawable.ic_job_null };

	@Override
	public void initView() {
		setContentView(R.layout.activity_choose_job);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		mTxtTitleBarTitle.setText(R.string.title_job);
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

	@Override
	protected void initData() {
		super.initData();
		// Only the exact preference value "en" picks job_en.json; any other value, including the
		// "" default, reads job.json.
		String data = StringUtils3.readAsset(
				"en".equals(PrefsUtil.getString(activity,
						"key_switch_language", "")) ? "job_en.json"
						: "job.json", activity);
		jobs = StringUtils3.parseJobs(data);
		// The first parsed entry is dropped before icons are attached, so jobIcons[0] goes to what
		// was the second entry.
		jobs.remove(0);
		for (int i = 0; i < jobs.size(); i++) {
			jobs.get(i).put("pic", jobIcons[i]);
		}
		// Starts as an empty list so the entry adapter has data even when jobs is empty.
		ArrayList<String> cities = new ArrayList<>();
		if (jobs != null && jobs.size() > 0) {
			cities = (ArrayList<String>) jobs.get(0).get("cities");
		}
		parentAdapter = new ParentJobAdapter();
		mListJobParent.setAdapter(parentAdapter);
		subAdapter = new SubCityAdapter();
		subAdapter.setCities(cities);
		mListJobSub.setAdapter(subAdapter);
		// Only the category list gets an item listener; entry rows handle their own clicks in
		// SubCityAdapter.getView.
		mListJobParent.setOnItemClickListener(this);

	}

	/**
	 * Both adapters are refreshed: the category list so the background highlight moves, and the
	 * entry list so it shows the new category's entries.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<String> cities = (ArrayList<String>) jobs.get(position).get(
				"cities");
		subAdapter.setCities(cities);
		parentAdapter.setSelectedPosition(position);
		parentAdapter.notifyDataSetChanged();
		subAdapter.notifyDataSetChanged();
	}

	public class SubCityAdapter extends BaseAdapter {
		ArrayList<String> cities;

		/**
		 * Replaces the list reference without redrawing, so callers follow it with
		 * notifyDataSetChanged.
		 */
		public void setCities(ArrayList<String> cities) {
			this.cities = cities;
		}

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
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			JobViewHolder viewHolder = new JobViewHolder();
			if (convertView == null) {
				convertView = View.inflate(getApplication(),
						R.layout.item_job_choose, null);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (JobViewHolder) convertView.getTag();
			}
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.txt_job_item);
			viewHolder.title.setText("" + cities.get(position));
			// The listener is set again on every getView call, so a recycled row returns the entry
			// at its current position, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("job", "" + cities.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			return convertView;
		}
	}

	public class ParentJobAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return jobs.size();
		}

		@Override
		public Object getItem(int pos) {
			return jobs.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JobViewHolder viewHolder = new JobViewHolder();
			if (convertView == null) {
				convertView = View.inflate(getApplication(),
						R.layout.item_job_choose_1, null);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (JobViewHolder) convertView.getTag();
			}
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.txt_job_item);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.layout_job_item);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.img_job_pic);

			viewHolder.title.setText("" + jobs.get(position).get("state"));
			// "pic" holds an Integer; it is turned into text and parsed back to an int resource
			// id.
			viewHolder.icon.setImageResource(Integer.valueOf(jobs
					.get(position).get("pic") + ""));

			if (selectedPosition == position) {
				viewHolder.container
						.setBackgroundResource(R.color.text_while);
			} else {
				viewHolder.container
						.setBackgroundResource(R.color.divider_line_color);
			}
			return convertView;
		}

	}

	/**
	 * Shared by both adapters; the entry rows fill only title.
	 */
	static class JobViewHolder {
		TextView title;
		LinearLayout container;
		ImageView icon;
	}
}
