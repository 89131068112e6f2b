// Stand-in for AndroidPicker's LinkagePicker (cn.qqtheme.framework.picker), which no registry
// serves: two linked wheels (the second shows the list that belongs to the first wheel's
// choice); Submit reports both choices (and "" for a third level).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

public class LinkagePicker extends WheelPicker {

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }

    private final ArrayList<String> firstList;
    private final ArrayList<ArrayList<String>> secondList;
    private OnLinkageListener onLinkageListener;
    private WheelView firstWheel;
    private WheelView secondWheel;

    public LinkagePicker(Activity activity, ArrayList<String> firstList, ArrayList<ArrayList<String>> secondList) {
        super(activity);
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        firstWheel = newWheel();
        secondWheel = newWheel();
        layout.addView(firstWheel, weighted());
        layout.addView(secondWheel, weighted());
        firstWheel.setItems(firstList, 0);
        secondWheel.setItems(second(0), 0);
        firstWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                secondWheel.setItems(second(selectedIndex), 0);
            }
        });
        return layout;
    }

    private ArrayList<String> second(int firstIndex) {
        return secondList != null && firstIndex >= 0 && firstIndex < secondList.size()
                ? secondList.get(firstIndex) : new ArrayList<String>();
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener != null) {
            onLinkageListener.onPicked(firstWheel.getSelectedItem(), secondWheel.getSelectedItem(), "");
        }
    }
}
