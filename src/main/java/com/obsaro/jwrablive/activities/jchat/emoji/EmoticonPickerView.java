/*
 * Builds its list once from the keys of EmoticonUtil.EMOJI, in insertion order, with the delete
 * entry last. The adapter and the click handler share that list, so a position means the same
 * entry in both. Only onEmojiSelected is called from here.
 */
package com.obsaro.jwrablive.activities.jchat.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji keyboard of the chat input: a grid of the emoji glyphs and a delete key. A tap hands
 * the emoji's key (or "/DEL") to the listener.
 */
public class EmoticonPickerView extends GridView {

    private static final String DELETE = "/DEL";

    private EmoticonSelectedListener listener;
    /**
     * Field initialisers run before the constructor body, so DELETE is appended after all twenty
     * emoji keys.
     */
    private final List<String> keys = new ArrayList<>(EmoticonUtil.EMOJI.keySet());

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keys.add(DELETE);
        // With seven columns, the 21 entries fill exactly three rows.
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                String key = keys.get(position);
                // The delete cell shows an erase symbol; every other cell shows the glyph mapped
                // to its key.
                view.setText(DELETE.equals(key) ? "\u232B" : EmoticonUtil.EMOJI.get(key));
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                return view;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, taps are ignored.
                if (listener != null) listener.onEmojiSelected(keys.get(position));
            }
        });
    }

    public void setEmojiSelectListener(EmoticonSelectedListener listener) {
        this.listener = listener;
    }
}
