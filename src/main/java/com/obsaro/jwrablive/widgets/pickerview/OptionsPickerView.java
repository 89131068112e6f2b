/*
 * Builds three wheels on a WheelPickerDialog and listens to their changes. setPicker fills the
 * first wheel from options1, then refill fills the second and third from the lists under the
 * current choices. With linkage on, turning the first or second wheel calls refill again. The
 * wheels to its right then show that choice's entries and start at their first item. The
 * rebuilding flag mutes onChanged while this class moves wheels itself, so one refill does not set
 * off another.
 */
package com.obsaro.jwrablive.widgets.pickerview;

import android.app.Activity;

import com.obsaro.jwrablive.widgets.wheelview.OnWheelChangedListener;
import com.obsaro.jwrablive.widgets.wheelview.WheelPickerDialog;
import com.obsaro.jwrablive.widgets.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks from up to three linked lists (e.g. province, city, district): the second and third
 * wheels show the entries under the item chosen before them. Confirm reports the three indexes.
 */
public class OptionsPickerView<T> extends WheelPickerDialog implements OnWheelChangedListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1 = new ArrayList<>();
    /**
     * options2.get(i) holds the second-level entries under first-level item i;
     * options3.get(i).get(j) holds those under i and j.
     */
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private boolean linkage = true;
    private OnOptionsSelectListener listener;
    /**
     * True while wheels are changed from code; onChanged ignores events during that time.
     */
    private boolean rebuilding;

    public OptionsPickerView(Activity activity) {
        super(activity);
        for (int i = 0; i < 3; i++) {
            wheels[i] = addWheel(new String[0]);
            wheels[i].addChangingListener(this);
        }
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        // Muted so the new adapter's change event does not refill; refill(1) below does that once.
        rebuilding = true;
        wheels[0].setAdapter(new com.obsaro.jwrablive.widgets.wheelview.StrericWheelAdapter(names(this.options1)));
        rebuilding = false;
        refill(1);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setCyclic(cyclic1);
        wheels[1].setCyclic(cyclic2);
        wheels[2].setCyclic(cyclic3);
    }

    /**
     * Each level is set and the next wheel is refilled for it before that wheel's own index is
     * set. For (2, 1, 0), wheel two is filled from options2.get(2) before it moves to 1.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        rebuilding = true;
        wheels[0].setCurrentItem(option1);
        rebuilding = false;
        refill(1);
        rebuilding = true;
        wheels[1].setCurrentItem(option2);
        rebuilding = false;
        refill(2);
        // The last wheel has no wheel to its right, so its change needs no muting.
        wheels[2].setCurrentItem(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private String[] names(List<?> list) {
        if (list == null) {
            return new String[0];
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(list.get(i));
        }
        return names;
    }

    private static <E> E at(List<E> list, int index) {
        // Gives null for a missing list or an out-of-range index, and names turns that into an
        // empty wheel.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * Level 1 refills wheels two and three; level 2 refills only wheel three. Without linkage the
     * first group is used whatever is chosen. Each refilled wheel is reset to its first item.
     */
    private void refill(int level) {
        rebuilding = true;
        int a = wheels[0].getCurrentItem();
        if (level <= 1) {
            List<T> second = options2 == null ? null : (linkage ? at(options2, a) : at(options2, 0));
            wheels[1].setAdapter(new com.obsaro.jwrablive.widgets.wheelview.StrericWheelAdapter(names(second)));
            wheels[1].setCurrentItem(0);
        }
        int b = wheels[1].getCurrentItem();
        // With linkage, the first wheel on 1 and the second on 2, the third wheel shows
        // options3.get(1).get(2).
        List<? extends List<T>> thirdGroup = options3 == null ? null : (linkage ? at(options3, a) : at(options3, 0));
        List<T> third = thirdGroup == null ? null : (linkage ? at(thirdGroup, b) : at(thirdGroup, 0));
        wheels[2].setAdapter(new com.obsaro.jwrablive.widgets.wheelview.StrericWheelAdapter(names(third)));
        wheels[2].setCurrentItem(0);
        rebuilding = false;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (rebuilding || !linkage) {
            return;
        }
        if (wheel == wheels[0]) {
            refill(1);
        } else if (wheel == wheels[1]) {
            refill(2);
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
        }
    }
}
