/*
 * Draws the playback waveform of a recording as one wide strip that a MyHorizontalScrollView pans.
 * setTimeList builds one list entry per pixel, with 10 ms per pixel as the ruler labels read it,
 * padded by a full screen width so that time zero sits at centerX. onMeasure takes that entry
 * count as the view width. onDraw paints a themed background band, then a ruler with small ticks
 * every 500 ms and labelled ticks every 2000 ms, then amplitude bars taken either from a float
 * list (setVolumeData) or from a cached "index,height;" string (setStorageVolume). Separately,
 * updateMarkStates compares currentTime with each MarkEntity and tells highlightListener whether
 * any mark lies within one second of it.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import action.ViewAction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import util.FileUtils;

import app.recorder.SelectionCallback;
import app.recorder.PlaybackListener;

import storage.StorageVolumeRepository;

public class PlaySoundRecordView extends View {

    public final Context context;
    /**
     * Holds the values 0, 10, 20 and so on, one per horizontal pixel; entry i is the time offset
     * for pixel i, and the list size becomes the view width.
     */
    public final ArrayList<Integer> timeMarks = new ArrayList<>();
    /**
     * Per-bar amplitudes used when isStorageMode is false; bar k is read for pixel 5k and scaled
     * by 500 before it is converted to pixels.
     */
    public List<Float> volumeData;

    public PlaybackListener highlightListener;

    public List<MarkEntity> markEntities;

    /**
     * Playback position that updateMarkStates compares with each mark time; callers set it
     * directly.
     */
    public int currentTime;

    public Paint linePaint, gridPaint, minorGridPaint, labelPaint;
    public int viewRight;
    public int viewBottom;
    public int barBaseY;
    public int labelY, bigTickTop, bigTickBottom, bigTickBottom2, bigTickEnd;
    public int smallTickTop, smallTickBottom, smallTickTop2, smallTickEnd;
    public int topMargin, rightMargin, bottomMargin, labelOffset, labelBottomMargin;
    public int shortTickTop, longTickTop;
    public int viewHeight;
    public int minBarHeight, maxBarHeight, lastBarHeight, currentBarHeight;
    public int clipTop;

    public int textSize;
    public int lineWidth;

    public SelectionCallback scrollCallback;

    public Handler handler = null;

    /**
     * Holds what FileUtils.getScreenWidth returns, not a density; centerX is half of it and is the
     * pixel where time zero falls.
     */
    public float density;
    public float centerX;

    public int lastScrollX = -999999999;

    public int timeOffset = 0;

    public int volumeIndex = 0;

    public final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * One entry per MarkEntity, rebuilt by updateMarkStates; an entry is true when that mark is
     * within 1000 of currentTime.
     */
    public final ArrayList<Boolean> markStates = new ArrayList<>();

    public MyHorizontalScrollView scrollView;

    /**
     * A value of 2 selects sound_spectrum_bg for the band; any other value selects the dark
     * colour.
     */
    public int theme;

    public boolean isStorageMode;

    /**
     * Cached waveform parts, each "index,height". They must be in rising index order, because
     * onDraw walks them with a single forward cursor.
     */
    public String[] storageVolumeParts;


    public PlaySoundRecordView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public PlaySoundRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        lineWidth = (int) getResources().getDimension(R.dimen.dp_1);
        minBarHeight = (int) getResources().getDimension(R.dimen.dp_2);
        bottomMargin = (int) getResources().getDimension(R.dimen.dp_5);
        textSize = (int) getResources().getDimension(R.dimen.dp_10);
        labelBottomMargin = (int) getResources().getDimension(R.dimen.dp_13);
        rightMargin = (int) getResources().getDimension(R.dimen.dp_17);
        topMargin = (int) getResources().getDimension(R.dimen.dp_25);
        labelOffset = (int) getResources().getDimension(R.dimen.dp_45);
        shortTickTop = (int) getResources().getDimension(R.dimen.dp_48);
        longTickTop = (int) getResources().getDimension(R.dimen.dp_52);
        getResources().getDimension(R.dimen.dp_55);
        maxBarHeight = (int) getResources().getDimension(R.dimen.dp_60);
        viewHeight = (int) getResources().getDimension(R.dimen.dp_205);
        // Background clipping starts at the top of the bar area, so the ruler labels above it stay
        // outside the band.
        clipTop = maxBarHeight;
        lastBarHeight = minBarHeight;
        density = FileUtils.getScreenWidth(context);
        centerX = density / 2;
        handler = new Handler(context.getMainLooper());
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#8C8C8C"));
        linePaint.setStrokeWidth(lineWidth);
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#808080"));
        gridPaint.setStrokeWidth(lineWidth);
        gridPaint.setAntiAlias(true);
        minorGridPaint = new Paint();
        minorGridPaint.setColor(Color.parseColor("#BFBFBF"));
        minorGridPaint.setAntiAlias(true);
        minorGridPaint.setStrokeWidth(lineWidth);
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#B2B2B2"));
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTheme(int theme){
        this.theme = theme;
    }

    public void setVolumeData(List<Float> data) {
        this.isStorageMode = false;
        volumeData = data;
    }

    public void setStorageVolume(String content){
        this.isStorageMode = true;
        this.storageVolumeParts = content.split(";");
    }

    /**
     * Adds one entry per pixel, screen width plus duration in total; for example, centerX 540 and
     * duration 3000 give 4080 entries ending at 40790. On OutOfMemoryError the partly filled list
     * is kept, and requestLayout makes onMeasure adopt the new width.
     */
    public void setTimeList(long duration) {
        timeMarks.clear();
        timeOffset = 0;
        try {
            for (int i = 0; i < centerX * 2 + duration; i++) {
                timeMarks.add(timeOffset);
                timeOffset = timeOffset + 10;
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        requestLayout();
    }

    public final ViewAction scrollRunnable = new ViewAction(this, 22);

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (float) timeMarks.size();
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.AT_MOST);
        setMeasuredDimension(width, heightMeasureSpec);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRight = w;
        viewBottom = h;
        // Bars are centred topMargin below the vertical middle; the big ticks span dp 60 to 48 and
        // h-17 to h-5, and the small ticks span dp 60 to 52 and h-13 to h-5.
        barBaseY = viewBottom / 2 + topMargin;
        labelY = labelOffset;
        bigTickTop = maxBarHeight;
        bigTickBottom = shortTickTop;
        bigTickBottom2 = viewBottom - rightMargin;
        bigTickEnd = viewBottom - bottomMargin;
        smallTickTop = maxBarHeight;
        smallTickBottom = longTickTop;
        smallTickTop2 = viewBottom - labelBottomMargin;
        smallTickEnd = viewBottom - bottomMargin;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        // Fills only the band between the top ticks and the bottom margin; restoring the canvas
        // straight after keeps the ticks and bars unclipped.
        canvas.clipRect(new Rect(0, clipTop, viewRight, viewBottom - bottomMargin));
        if (theme == 2){
            canvas.drawColor(getResources().getColor(R.color.sound_spectrum_bg));
        }else {
            canvas.drawColor(getResources().getColor(R.color.sound_spectrum_bg_dark));
        }
        canvas.restoreToCount(save);
        ArrayList<Integer> timeValues = this.timeMarks;
        int listSize = timeValues.size();
        // Once setTimeList has set the width, this is half the duration count. Bars are drawn only
        // left of this pixel because bar i sits at centerX + 2i, so the last one ends near
        // viewRight - centerX.
        int halfWidth = (viewRight - (int) density) / 2;
        if (isStorageMode) {
            // The cached parts are read with a forward cursor, so the cursor restarts on every
            // frame.
            volumeIndex = 0;
        }

        for (int i = 0; i < listSize; i++) {
            int timeOffset = timeValues.get(i);
            // Pixel i stands for 10*(i - centerX) ms. For example, with centerX 540, pixel 740 is
            // 2000 ms, which gets a big tick labelled 00:02; pixels left of centerX get ticks but
            // no label because their time is negative.
            long timeValue = (long) (timeOffset - centerX * 10);
            if (timeValue % 2000 == 0) {
                if (timeValue >= 0) {
                    long minutes = timeValue / (60 * 1000);
                    long seconds = Math.round((float) (timeValue % (60 * 1000)) / 1000);
                    String timeLabel = (minutes < 10 ? "0" : "") + minutes + ":";
                    if (seconds < 10) {
                        timeLabel += "0";
                    }
                    timeLabel += seconds;
                    canvas.drawText(timeLabel, i, labelY, labelPaint);
                }
                canvas.drawLine(i, bigTickTop, i, bigTickBottom, gridPaint);
                canvas.drawLine(i, bigTickBottom2, i, bigTickEnd, gridPaint);
            } else if (timeValue % 500 == 0) {
                canvas.drawLine(i, smallTickTop, i, smallTickBottom, minorGridPaint);
                canvas.drawLine(i, smallTickTop2, i, smallTickEnd, minorGridPaint);
            }
            if (halfWidth > i) {
                // One bar every 5 pixels, so bar k comes from pixel 5k and lands 10 px after bar
                // k-1.
                if (i % 5 == 0) {
                    if (!isStorageMode) {
                        int barIndex = i / 5;
                        if (barIndex >= volumeData.size()) {
                            // continue skips only the bar; the ticks for this pixel were already
                            // drawn above.
                            continue;
                        }
                        float barValue = volumeData.get(barIndex) * 500;
                        currentBarHeight = FileUtils.toPixels(context, barValue);
                        // Heights are clamped to the range dp 2 to dp 60.
                        if (currentBarHeight < minBarHeight) {
                            currentBarHeight = minBarHeight;
                        }
                        if (currentBarHeight >= maxBarHeight) {
                            currentBarHeight = maxBarHeight;
                        }
                    } else {
                        currentBarHeight = minBarHeight;
                        if (storageVolumeParts.length != 0 && volumeIndex < storageVolumeParts.length) {
                            // With the 10-step list this equals i/5, the bar number. The part
                            // under the cursor sets the height only when its index matches;
                            // otherwise the bar stays at minBarHeight. The cursor never moves past
                            // the last part, so every bar after that part stays at the minimum.
                            int timeIndex = timeValues.get(i) / 50;
                            String[] parts = storageVolumeParts[volumeIndex].split(",");
                            String timePart = parts[0];
                            if (timePart.equals(String.valueOf(timeIndex))) {
                                currentBarHeight = Integer.parseInt(storageVolumeParts[volumeIndex].split(",")[1]);
                                if (volumeIndex < storageVolumeParts.length - 1) {
                                    volumeIndex = volumeIndex + 1;
                                }
                            }

                        }
                    }
                    int barHeight = currentBarHeight;
                    float lineX = (int) (centerX + i * 2);
                    int lineY = barBaseY;

                    // The bar is symmetric about barBaseY, with one extra pixel below.
                    canvas.drawLine(lineX, lineY - barHeight, lineX, lineY + 1 + barHeight, linePaint);
                }
            }

        }
    }

    public void setDefaultScaleValue(int defaultValue) {
        // Works only after setHorizontalScrollView has been called; it animates the scroller to
        // horizontal offset defaultValue.
        scrollView.smoothScrollTo(defaultValue, 0);
    }

    public void setOnScrollListenerCallback(SelectionCallback listener) {
        this.scrollCallback = listener;
    }

    public void setMarkEntity(List<MarkEntity> markEntities) {
        this.markEntities = markEntities;
        updateMarkStates();
    }

    /**
     * A mark is active when currentTime is within 1000 of it on either side; for example,
     * currentTime 5000 and a mark at 4200 give a diff of 800, so the entry is true.
     * highlightListener must be set whenever markEntities is non-null, because it is always told
     * whether any mark is active.
     */
    public final void updateMarkStates() {
        if (markEntities == null) {
            return;
        }
        ArrayList<Boolean> states = markStates;
        states.clear();
        for (int i = 0; i < markEntities.size(); i++) {
            long targetTime = markEntities.get(i).getMarkTime();
            long timeDiff = currentTime - targetTime;
            if (timeDiff <= 1000) {
                if (timeDiff >= -1000) {
                    states.add(true);
                    continue;
                }
            }
            states.add(false);
        }
        highlightListener.onPlayStateChanged(states.contains(true));
    }

    public void setHorizontalScrollView(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        // The scroller's scroll events go to a StorageVolumeRepository that holds this view.
        scrollView.setOnScrollListener(new StorageVolumeRepository(this, 25));
    }

}
