/*
 * Lets the user pick up to five topics from a comma-separated "chatThemes" extra. The topics
 * appear as tags in a TagFlowLayout, and those named in "myChatTheme" are preselected. On save,
 * the selected topics are joined with commas and returned under "topic" with RESULT_OK. The list
 * of topics is shared by initTopics and returnSelectedTopics, and tag positions in the flow layout
 * are indexes into it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.flowlayout.FlowLayout;
import com.obsaro.jwrablive.widgets.flowlayout.TagAdapter;
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class TopicActivity extends BaseActivity{


    @Bind(R.id.tflayout_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.txt_titlebar_save)
    TextView mSaveTxt;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Tag positions reported by mTagFlowLayout are indexes into this list, so it must not change
     * after the adapter is set.
     */
    private ArrayList<String> topics;

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_topic_select);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mSaveTxt.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mTxtTitleBarTitle.setText(R.string.title_person_topic);

    }
    @Override
    protected void initData() {
        super.initData();
        // Created before initTopics, so topics is never null, even without extras.
        topics=new ArrayList<>();
        initTopics();
        // Shows a toast when the flow layout reports the selection limit, which initTopics sets to
        // 5.
        mTagFlowLayout.setOnSelectMaxListener(new TagFlowLayout.OnSelectMaxListener() {
            @Override
            public void onSelectMaxTips() {
                ToastUtil.showToast(activity,getString(R.string.toast_5_topic));
            }
        });
    }

    private void initTopics() {
        // Without extras, or with empty chatThemes, no adapter is set and topics stays empty.
        if(getIntent().getExtras()!=null){
        String chatThemes=getIntent().getExtras().getString("chatThemes");
        String myChatTheme=getIntent().getExtras().getString("myChatTheme");
        if(!TextUtils.isEmpty(chatThemes)){
            // split drops trailing empty strings but keeps inner ones. For example, "A,,B" becomes
            // A, an empty tag and B. Entries equal to the txt_bux string are not added.
            String[] topicArray=chatThemes.split(",");
            for (int i = 0; i <topicArray.length ; i++) {
                if(!topicArray[i].equals(getString(R.string.txt_bux))){
                topics.add(topicArray[i]);
                }
            }
            final LayoutInflater inflater = LayoutInflater.from(activity);
            mTagFlowLayout.setMaxSelectCount(5);
            TagAdapter<String> tagAdapter=new TagAdapter<String>(topics) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createView(parent,position,s);
                }
                public View createView(FlowLayout parent, int position, String s) {
                    // Passing the parent supplies layout params, while false leaves adding the
                    // view to the flow layout.
                    TextView tv = (TextView) inflater.inflate(R.layout.item_topic,
                            mTagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mTagFlowLayout.setAdapter(tagAdapter);
            // preselect the topics the user already chose
            if(!TextUtils.isEmpty(myChatTheme)){
                // For each saved name, the inner loop keeps the last match, so a duplicate topic
                // resolves to its highest index. Unmatched names are skipped, and count tracks the
                // filled slots. For example, topics [A,B,C] with "C,Z,A" gives [2,0] after the
                // copyOf trim.
                String[] myTopicArray=myChatTheme.split(",");
                int[] selectPosition=new int[myTopicArray.length];
                int count=0;
                for (int i = 0; i <myTopicArray.length ; i++) {
                    int found=-1;
                    for (int j = 0; j <topics.size() ; j++) {
                        if(topics.get(j).equals(myTopicArray[i])){
                            found=j;
                        }
                    }
                    if(found>=0){
                        selectPosition[count++]=found;
                    }
                }
                // This runs after setAdapter, so the positions refer to the adapter's current
                // topics.
                tagAdapter.setSelectedList(Arrays.copyOf(selectPosition,count));
            }
        }
        }

    }

    /**
     * Save returns the chosen topics, and back closes the screen without setting a result.
     */
    @OnClick({R.id.txt_titlebar_save,R.id.titlebar_imgBtn_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.txt_titlebar_save:
                returnSelectedTopics();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }
    private void returnSelectedTopics() {
        StringBuilder topicStr = new StringBuilder();
        Set<Integer> positions=mTagFlowLayout.getSelectedList();
        // With nothing selected, a toast is shown and the screen stays open without a result.
        if(positions.size()<=0){
            ToastUtil.showToast(activity,getString(R.string.tost_topic_tips));
            return;
        }
        for (Integer integer:positions) {
            // Empty topic strings are left out of the result.
            if(!TextUtils.isEmpty(topics.get(integer))){
                topicStr.append(topics.get(integer)+",");
            }
        }
        int i=topicStr.length();
        // Drops the trailing comma, so "A,B," becomes "A,B". If every selected topic was empty,
        // "topic" is an empty string.
        if(i>0&&topicStr.toString().endsWith(",")){
            topicStr.replace(i-1,i,"");
        }
        Intent intent=new Intent();
        intent.putExtra("topic",topicStr.toString());
        // The caller receives RESULT_OK and the joined topics in the "topic" extra.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
