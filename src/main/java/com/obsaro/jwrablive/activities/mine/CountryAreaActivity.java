/*
 * Shows a list of countries with their dialing numbers, read from a bundled JSON file chosen by
 * the saved language. The list is sorted by the first letter of each name's pinyin, a letter
 * header is shown on the first row of each group, and a side bar jumps to a letter. What a row tap
 * does depends on the launch intent. With extra flag "1", number 86 opens CityActivity, and any
 * other country is posted as a CityEvent. Otherwise the name and number are returned to the caller
 * as the activity result.
 */
package com.obsaro.jwrablive.activities.mine;

import android.app.Activity;
import android.content.Intent;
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
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.bean.CountryAreaBean;
import com.obsaro.jwrablive.bean.EventMessage.CityEvent;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.sortname.PinyinHelper;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.util.sortname.SortLetterComparator;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class CountryAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle ;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.plv_new_publish)
    ListView mListView;
    @Bind(R.id.net_load_view)
    EmptyLayout mEmptyLayout;
     @Bind(R.id.contact_right_sidrbar)
     SideBar mSideBar;
     @Bind(R.id.contact_right_dialog)
    TextView mRightTex;
    @Bind(R.id.txt_country_area_email)
    TextView mAreaEmail;
    private CountryAreaAdapter adapter;
    private ArrayList<CountryAreaBean> countries;
    /**
     * Set to true only when the launching intent carries flag "1"; onItemClick reads it to pick
     * between switching country and returning a result.
     */
    private boolean switchMode = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_country_area);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Flag "1" also hides the email link, since that mode is about switching country rather
        // than verifying an address.
        if (getIntent().getExtras() != null) {
            if ("1".equals(getIntent().getExtras().getString("flag"))) {
                switchMode = true;
                mAreaEmail.setVisibility(View.GONE);
                mTxtTitleBarTitle.setText(R.string.title_switch_county);
            }
        }else{
            mTxtTitleBarTitle.setText(R.string.title_country_area);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String json;
        // Only the exact value "en" selects country_en.json; any other stored value, and the case
        // where the key was never set, falls through to country.json.
        String lang = PrefsUtil.getString(activity, "key_switch_language","");
        if("en".equals(lang)){
            json = StringUtils3.readFile("country_en.json", activity);
        }else{
            json = StringUtils3.readFile("country.json", activity);
        }
        // countries has to be filled before the adapter is attached and before sortCountries runs,
        // because both read this field directly.
        countries = BeanParser.parseCountryAreaList(json);
        adapter = new CountryAreaAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mSideBar.setTextView(mRightTex);
        mSideBar.setOnTouchingLetterChangedListener(this);

        // A tap on the empty layout runs the sort again and then passes error type 2 to the
        // layout, with the value used as it stands.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortCountries();
                mEmptyLayout.setErrorType(2);
            }
        });
        // The sort reorders the same list object the adapter reads, so rows come out in sorted
        // order without the adapter being replaced.
        sortCountries();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mBack.setOnClickListener(this);
        mAreaEmail.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
    }

    /**
     * For each country, this takes the first character of toPinyin(Name) and uppercases it. If
     * that character is A to Z it becomes sortLetters; otherwise sortLetters is "#". For example,
     * a pinyin starting with "z" gives "Z", and one starting with a digit gives "#". An empty
     * pinyin string would make substring(0, 1) throw.
     */
    private void sortCountries(){
        PinyinHelper pinyinHelper = new PinyinHelper();
        for (int i = 0; i < countries.size(); i++) {
            CountryAreaBean countryAreaBean = countries.get(i);
            String sortString = pinyinHelper.toPinyin(countryAreaBean.Name).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                countryAreaBean.sortLetters = sortString.toUpperCase();
            } else {
                countryAreaBean.sortLetters = "#";
            }
        }
        Collections.sort(countries,new SortLetterComparator());
        // The null check lets the sort run even when the empty layout is not bound.
        if(mEmptyLayout != null){
            mEmptyLayout.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_country_area_email:
                startActivity( activity, VerifyEmailActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (switchMode) {
            // In switch mode, number "86" is sent to the city picker instead of posting an event;
            // the string comparison means a null Number simply takes the event branch.
            if ("86".equals(countries.get(position).Number)) {
                startActivity( activity, CityActivity.class);
                finish();
            } else {
                EventBus.getDefault().post(new CityEvent("" + countries.get(position).Name));
                finish();
            }
        } else {
            // Outside switch mode, the caller receives the picked name under "name" and the number
            // under "number", with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("name", countries.get(position).Name);
            intent.putExtra("number", countries.get(position).Number);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Reads the activity's countries field directly, so any reorder of that list shows up the next
     * time rows are drawn.
     */
    class CountryAreaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scans rows in order and returns the first index whose sortLetters starts with the given
         * character, or -1 if none does. For example, with sortLetters [A, B, B] and section 'B',
         * it returns 1. Rows with null sortLetters are skipped.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = countries.get(i).sortLetters;
                if (sortStr != null && sortStr.toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // A recycled row keeps its holder as the view tag, so only new rows are inflated; the
            // child lookups below still run on every call.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = View.inflate(activity, R.layout.item_country_area, null);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_country_area_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.txt_country_area_number);
            holder.headerView = (TextView) convertView.findViewById(R.id.item_contact_tv_header);
            holder.nameView.setText("" + countries.get(position).Name);
            holder.numberView.setText("" + countries.get(position).Number);
            // The header is shown only where this row is the first of its letter. With sortLetters
            // [A, B, B], row 1 finds itself (1 == 1) and shows "B", while row 2 gets 1 and hides
            // the header. The header is hidden explicitly because a recycled row may still have it
            // visible.
            int self =getPositionForSection(countries.get(position).sortLetters.charAt(0));
            if(self == position){
                holder.headerView.setText(countries.get(position).sortLetters);
                holder.headerView.setVisibility(View.VISIBLE);
            }else{
                holder.headerView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds one row's three text views and is stored as the row view's tag so that getView can
     * find it again.
     */
    static class ViewHolder2 {
        TextView nameView;
        TextView numberView;
        TextView headerView;
    }

    /**
     * Called with the letter the side bar is touched on; only its first character is used for the
     * lookup.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        // -1 means no country falls under that letter, so the list keeps its current scroll
        // position.
        if (position != -1) {
            mListView.setSelection(position);
        }
    }
}
