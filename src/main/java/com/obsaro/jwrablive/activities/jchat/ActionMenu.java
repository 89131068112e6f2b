/*
 * A dialog built in code that sits at the bottom of the screen. addItem stores titles and
 * listeners in two matching lists. onStart rebuilds the rows from those lists every time the
 * dialog is shown, so changes made while it is open appear at the next show. Each row dismisses
 * the menu before running its action.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of text actions that rises from the bottom of the screen; tapping one closes the menu
 * and runs it.
 */
public class ActionMenu extends Dialog {

    public interface ItemClickListener {
        void onClick();
    }

    /**
     * Matched by index with listeners. addItem and reset keep both lists the same size, which the
     * indexing in onStart needs.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<ItemClickListener> listeners = new ArrayList<>();
    private LinearLayout container;

    public ActionMenu(Activity activity) {
        super(activity);
        // The window feature has to be requested before any content is set, which is why the
        // request is made here in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);
        Window window = getWindow();
        // Bottom gravity, full width and wrapped height make the panel sit along the bottom edge,
        // sized to its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping outside closes the menu without running any action.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the rows from a previous show so that items are not duplicated.
        container.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Captured per row so that each row runs its own action.
            final ItemClickListener listener = listeners.get(i);
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setTextColor(Color.BLACK);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setGravity(Gravity.CENTER);
            // 14 dp of padding; at density 2.0 that is 28 px.
            int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the menu is already gone when the action opens
                    // whatever it opens.
                    dismiss();
                    listener.onClick();
                }
            });
            container.addView(item);
        }
    }

    /**
     * A null listener is stored as given and would throw when its row is tapped.
     */
    public void addItem(String title, ItemClickListener listener) {
        titles.add(title);
        listeners.add(listener);
    }

    /** Removes every action. */
    public void reset() {
        titles.clear();
        listeners.clear();
    }
}
