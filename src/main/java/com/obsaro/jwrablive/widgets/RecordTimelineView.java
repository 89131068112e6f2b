/*
 * Keeps a list of finished clip lengths plus the length of the clip in progress. It draws them
 * left to right in the clip colour, scaled to the maximum duration, over a translucent background.
 * clipComplete moves the current length into the list, deleteLast drops the newest finished clip,
 * and clear resets both. getDuration sums the finished clips and the current one.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's timeline: the clips already recorded, the one being recorded, and a gap between
 * clips, drawn in proportion to the longest allowed recording.
 */
public class RecordTimelineView extends View {
    private final List<Integer> clips = new ArrayList<>();
    private final Paint clipPaint = new Paint();
    private final Paint gapPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    /**
     * Milliseconds; a value of zero or less draws only the background.
     */
    private int maxDuration = 15000;
    private int currentDuration;

    public RecordTimelineView(Context context) {
        this(context, null);
    }

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPaint.setColor(Color.rgb(250, 130, 158));
        gapPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(Color.argb(80, 0, 0, 0));
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    /** Length in ms of the clip being recorded. */
    public void setDuration(int duration) {
        this.currentDuration = duration;
        invalidate();
    }

    /** The clip being recorded is finished and kept. */
    public void clipComplete() {
        // Stores whatever setDuration last gave, even 0, so two calls in a row add an empty clip.
        clips.add(currentDuration);
        currentDuration = 0;
        invalidate();
    }

    public void deleteLast() {
        if (!clips.isEmpty()) {
            // Leaves the current clip as it is; only finished clips are removed.
            clips.remove(clips.size() - 1);
        }
        invalidate();
    }

    public void clear() {
        clips.clear();
        currentDuration = 0;
        invalidate();
    }

    public int getClipCount() {
        return clips.size();
    }

    /** Everything recorded so far, in ms. */
    public int getDuration() {
        int total = currentDuration;
        for (int clip : clips) {
            total += clip;
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        if (maxDuration <= 0) {
            return;
        }
        float x = 0;
        // A gap is a quarter of the height and at least 2 px, so a 12 px tall bar gets 3 px gaps.
        float gap = Math.max(2, height / 4f);
        for (int clip : clips) {
            // A 3000 ms clip on a 600 px view with a 15000 ms maximum is 120 px wide.
            float w = width * (float) clip / maxDuration;
            canvas.drawRect(x, 0, x + w, height, clipPaint);
            x += w;
            // The gap is painted over the end of the clip just drawn, so clip starts keep their
            // scaled places and the total stays proportional.
            canvas.drawRect(x - gap, 0, x, height, gapPaint);
        }
        // The current clip begins where the finished clips end, after the last gap.
        canvas.drawRect(x, 0, x + width * (float) currentDuration / maxDuration, height, clipPaint);
    }
}
