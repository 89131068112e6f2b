/*
 * Backs a picture-picker grid over a list of image paths, letting the user select up to maxCount
 * pictures. The selection lives in selectedPositions, keyed by grid position. It is changed by
 * click listeners set in getView, read back by getSelectedPositions or getSelectedFlags, and
 * restored by setSelectedFlags. Each change also sets whether the host activity's titlebar_tv_save
 * view is clickable. Once the cap is reached, a new pick replaces the most recent one instead of
 * being refused.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> paths;
    private GridView gridView;
    private boolean selecting;
    /**
     * lastPosition and lastCheckBox point at the most recent pick, which is the one dropped when a
     * new pick arrives at the cap.
     */
    private int lastPosition;
    protected LayoutInflater inflater;
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    private TextView sendText;
    private CheckBox lastCheckBox;
    private int maxCount;
    private float spacing;

    public PictureGridAdapter(Context context, List<String> paths, GridView gridView, float spacing, final int maxCount) {
        this.context = context;
        this.paths = paths;
        this.gridView = gridView;
        this.inflater = LayoutInflater.from(context);
        // The context has to be an Activity whose current layout contains titlebar_tv_save.
        // Otherwise the cast fails, or the later calls on sendText do.
        sendText = (TextView) ((Activity)this.context).findViewById(R.id.titlebar_tv_save);
        this.spacing = spacing;
        this.maxCount = maxCount;
        // A cap of zero or less becomes 1, so at least one picture can always be picked.
        if (this.maxCount <= 0) {
            this.maxCount = 1;
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        final String imagePath = paths.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pick_picture_detail_grid_item, null);
            viewHolder = new GridViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.child_image);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
            viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.checkbox_ll);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        // Both branches decode to a square one third of the screen width. An empty path shows
        // jmui_picture_not_found.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(context)
                    .load(imagePath)
                    .centerCrop()
                    .placeholder(R.drawable.jmui_picture_not_found)
                    .error(R.drawable.jmui_picture_not_found)
                    .override(ScreenUtil.getScreenWidth(context)/3, ScreenUtil.getScreenWidth(context)/3)
                    .into(viewHolder.imageView);
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.jmui_picture_not_found))
                    .centerCrop()
                    .override(ScreenUtil.getScreenWidth(context)/3, ScreenUtil.getScreenWidth(context)/3)
                    .into(viewHolder.imageView);
        }

        final GridViewHolder current = viewHolder;
        // Listeners are set again on every bind, so they capture this row's position and holder; a
        // recycled view would otherwise act on its old row. This layout listener decides from the
        // stored state, because clicking the layout does not toggle the box itself.
        current.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View checkLayoutView) {
                if (!selectedPositions.get(position)) {
                    if (selectedPositions.size() < maxCount) {
                        selectedPositions.put(position, true);
                        current.checkBox.setChecked(true);
                        animateView(current.checkBox);
                        lastPosition = position;
                        lastCheckBox = current.checkBox;
                        selecting = true;
                    } else {
                        // At the cap, the new position replaces the last pick. Example with
                        // maxCount 3, selection {2, 5, 7} and lastPosition 7: tapping 9 puts 9 and
                        // then deletes 7, leaving {2, 5, 9} with lastPosition 9. If lastCheckBox
                        // is null, the whole grid is redrawn to uncheck the dropped box.
                        selecting = false;
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        } else {
                            notifyDataSetChanged();
                        }
                        selectedPositions.put(position, true);
                        selectedPositions.delete(lastPosition);
                        lastPosition = position;
                        lastCheckBox = current.checkBox;
                        ToastUtil.showToast(context, String.format(context.getString(R.string.txt_more_pics), maxCount + ""));
                        current.checkBox.setChecked(selectedPositions.get(position));
                    }
                } else {
                    // Deselecting happens only while the selection is within the cap. A selection
                    // larger than maxCount, which only setSelectedFlags can create, is left
                    // unchanged here.
                    if (selectedPositions.size() <= maxCount) {
                        selectedPositions.delete(position);
                        selecting = false;
                        current.checkBox.setChecked(false);
                    }
                }
                // The label is jmui_send either way; only clickability follows whether anything is
                // selected.
                if (selectedPositions.size() > 0) {
                    sendText.setClickable(true);
                    sendText.setText(context.getString(R.string.jmui_send));
                } else {
                    sendText.setText(context.getString(R.string.jmui_send));
                    sendText.setClickable(false);
                }
            }
        });

        // The box has already toggled itself when this runs, so isChecked gives the new intended
        // state. The branches mirror the layout listener, including the replace-at-cap step.
        current.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View checkLayoutView) {
                if (current.checkBox.isChecked()) {
                    if (selectedPositions.size() < maxCount) {
                        selecting = true;
                        selectedPositions.put(position, true);
                        lastPosition = position;
                        lastCheckBox = current.checkBox;
                        animateView(current.checkBox);
                    } else {
                        selecting = false;
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        } else {
                            notifyDataSetChanged();
                        }
                        selectedPositions.put(position, true);
                        selectedPositions.delete(lastPosition);
                        lastPosition = position;
                        lastCheckBox = current.checkBox;
                        ToastUtil.showToast(context, String.format(context.getString(R.string.txt_more_pics), maxCount + ""));
                        current.checkBox.setChecked(selectedPositions.get(position));
                    }
                } else {
                    if (selectedPositions.size() <= maxCount) {
                        selecting = false;
                        selectedPositions.delete(position);
                    }
                }

                if (selectedPositions.size() > 0) {
                    sendText.setClickable(true);
                    sendText.setText(context.getString(R.string.jmui_send));
                } else {
                    sendText.setText(context.getString(R.string.jmui_send));
                    sendText.setClickable(false);
                }
            }
        });
        // This syncs the box with the stored state for this position, since a recycled view may
        // still show another row's check.
        current.checkBox.setChecked(selectedPositions.get(position));

        return convertView;
    }

    /**
     * Pops the checkbox: both scales grow from 0.5 to 1.3 and settle back at 1.0 over 150 ms.
     */
    private void animateView(View target) {
        float[] keyframes = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f,
                1.25f, 1.2f, 1.15f, 1.1f, 1.0f};

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", keyframes),
                ObjectAnimator.ofFloat(target, "scaleY", keyframes));
        animatorSet.setDuration(150L);
        animatorSet.start();
    }

    /**
     * Positions come back in ascending order, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList<Integer>();
        for (int i = 0; i < selectedPositions.size(); i ++) {
            int key = selectedPositions.keyAt(i);
            selected.add(key);
        }
        return selected;
    }

    /**
     * Turns the selection into one flag per path; for example, 4 paths with {1, 3} selected give
     * [0, 1, 0, 1]. Every selected position must be below paths.size(), or the array write throws.
     */
    public int[] getSelectedFlags() {
        int[] selected = new int[paths.size()];
        for (int i = 0; i < selected.length; i ++) selected[i] = 0;
        for (int i = 0; i < selectedPositions.size(); i ++) {
            int key = selectedPositions.keyAt(i);
            selected[key] = 1;
        }
        return selected;
    }

    /**
     * This is the inverse of getSelectedFlags. Only a value of exactly 1 selects. The selecting
     * flag is left as it was; the latest pick becomes the highest selected position.
     */
    public void setSelectedFlags(int flags[]) {
        // lastCheckBox is cleared because views from before the reset may no longer match their
        // positions. The next pick at the cap then redraws the grid instead of unchecking a stale
        // box. No maxCount check is made here.
        selectedPositions.clear();
        lastCheckBox = null;
        for (int i = 0; i < flags.length; i ++) {
            if (flags[i] == 1) {
                selectedPositions.put(i, true);
                lastPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    public static class GridViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        public LinearLayout checkLayout;
    }
}
