/*
 * Draws the live recording view: a scrolling time ruler and amplitude bars, with the present at
 * the horizontal centre and the past to its left. The scale is 10 ms per pixel, so one 500 ms tick
 * spans 50 px. onDraw treats each value in marks as a bar half-height, except viewBottom, which
 * flags a user mark as stored by setMark; both currentTime and marks are read on every frame. The
 * ruler is drawn in two passes, rightward from the next 500 ms boundary until past the right edge
 * and leftward from the last boundary. Labelled big ticks fall on multiples of 2000 ms.
 * writeStorageVolume turns marks into the "index,height;" string that
 * PlaySoundRecordView.setStorageVolume parses.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.soundrecorder2.R;

import java.util.concurrent.ConcurrentHashMap;

public class SoundSpectrumView extends View {

    public int strokeWidth;
    public int markPadding;

    public int textSize;

    public int triangleHalfWidth;
    public int bigTickLength;
    public int smallTickLength;
    public int barBaseOffset;
    public int centerY;
    public int bigStepWidth;
    public int bigTickTop, bigTickBottom, bigTickTop2, bigTickBottom2;
    public int smallTickTop, smallTickBottom, smallTickTop2, smallTickBottom2;
    public int bottomPadding;
    public int measuredHeight;
    public int labelY;
    //This is render bottom pos
    public int viewBottom;

    public int viewRight;
    public int centerX;
    public int markTriangleBottom;
    public int markTriangleTop;
    public Paint barPaint;

    public Path markPath;
    public Path markFillPath;
    public Paint markPaint;
    public Paint textPaint;
    public Paint bigScalePaint;
    public Paint smallScalePaint;
    /**
     * A value of 2 selects sound_spectrum_bg for the band; any other value selects the dark
     * colour.
     */
    public int theme;

    public long currentTime;

    /**
     * Maps a time to a value; ConcurrentHashMap allows writes and reads from different threads
     * without external locking.
     */
    public ConcurrentHashMap<Long, Integer> marks = new ConcurrentHashMap<>();

    public SoundSpectrumView(Context context) {
        super(context);
        initPaints();
    }

    public SoundSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        strokeWidth = (int) getResources().getDimension(R.dimen.dp_1);
        getResources().getDimension(R.dimen.dp_2);
        triangleHalfWidth = (int) getResources().getDimension(R.dimen.dp_5);
        textSize = (int) getResources().getDimension(R.dimen.dp_10);
        markPadding = (int) getResources().getDimension(R.dimen.dp_13);
        bottomPadding = (int) getResources().getDimension(R.dimen.dp_17);
        barBaseOffset = (int) getResources().getDimension(R.dimen.dp_25);
        bigStepWidth = (int) getResources().getDimension(R.dimen.dp_45);
        bigTickLength = (int) getResources().getDimension(R.dimen.dp_48);
        smallTickLength = (int) getResources().getDimension(R.dimen.dp_52);
        markTriangleBottom = (int) getResources().getDimension(R.dimen.dp_55);
        markTriangleTop = (int) getResources().getDimension(R.dimen.dp_60);
        measuredHeight = (int) getResources().getDimension(R.dimen.dp_205);
        markPath = new Path();
        markFillPath = new Path();
        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setColor(getResources().getColor(R.color.sound_spectrum_mark));
        barPaint = new Paint();
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setColor(getResources().getColor(R.color.sound_spectrum));
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#B2B2B2"));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bigScalePaint = new Paint();
        bigScalePaint.setColor(getResources().getColor(R.color.sound_spectrum_scale_big));
        bigScalePaint.setStrokeWidth(strokeWidth);
        bigScalePaint.setAntiAlias(true);
        smallScalePaint = new Paint();
        smallScalePaint.setColor(getResources().getColor(R.color.sound_spectrum_scale_small));
        smallScalePaint.setAntiAlias(true);
        smallScalePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRight = w;
        viewBottom = h;
        centerX = viewRight / 2;
        // Bars are centred barBaseOffset below the vertical middle; the big ticks span dp 60 to 48
        // and h-17 to h-5, and the small ticks span dp 60 to 52 and h-13 to h-5.
        centerY = h / 2;
        labelY = bigStepWidth;
        bigTickTop = markTriangleTop;
        bigTickBottom = bigTickLength;
        bigTickTop2 = viewBottom - bottomPadding;
        bigTickBottom2 = viewBottom - triangleHalfWidth;
        smallTickTop = markTriangleTop;
        smallTickBottom = smallTickLength;
        smallTickTop2 = viewBottom - markPadding;
        smallTickBottom2 = viewBottom - triangleHalfWidth;
    }

    public void setMark(long mark) {
        // Storing viewBottom is what lets onDraw recognise this time as a mark; a bar already
        // stored at the same time is replaced.
        marks.put(mark, viewBottom);
        invalidate();
    }

    /**
     * Writes the bars collected so far as the player's cached waveform: "index,height;" parts in
     * rising order, index = time / 100 ms (the first bar of each 100 ms, a point of the player's
     * view), marks left out.
     */
    public void writeStorageVolume(StringBuilder out) {
        out.setLength(0);
        long last = -1;
        // Example: entries 1200→30, 1240→40, 1300→viewBottom and 1320→25 give "12,30;13,25;". The
        // entry 1240 repeats index 12, and the mark at 1300 is skipped without updating last.
        for (java.util.Map.Entry<Long, Integer> bar : new java.util.TreeMap<>(marks).entrySet()) {
            if (bar.getKey() / 100 != last && bar.getValue() != viewBottom) {
                last = bar.getKey() / 100;
                out.append(last).append(',').append(bar.getValue()).append(';');
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (marks != null) {

            int idx = 0;
            float startX;

            int save = canvas.save();
            // Fills the band from the top ticks down to triangleHalfWidth above the bottom;
            // restoring the canvas straight after keeps the ruler and marks unclipped.
            canvas.clipRect(new Rect(0, markTriangleTop, viewRight, viewBottom - triangleHalfWidth));
            if (theme == 2){
                canvas.drawColor(getResources().getColor(R.color.sound_spectrum_bg));
            }else {
                canvas.drawColor(getResources().getColor(R.color.sound_spectrum_bg_dark));
            }
            canvas.restoreToCount(save);

            //draw right time
            do {
                //Work out which is the current big step
                long time = currentTime;
                int bigStep = (int) (time / 500 + 1);
                int mod = bigStep % 4;
                long startValue = time - mod * 500 - time % 500;
                startX = (bigStep * 500 - time) * 1.0f / 500 * 50 + centerX + idx * 50;
                // Trace for currentTime 1200: bigStep 3, mod 3, startValue -500. At idx 0 the 1500
                // ms tick sits 30 px right of centre with offset -1, so it is small. At idx 1 the
                // 2000 ms tick has offset 0, so it is big and labelled -500+500+0+2000 = 2000,
                // shown as "00:02".
                int offset = idx - (4 - mod);
                // offset is a multiple of 4 exactly when the tick time is a multiple of 2000; with
                // mod 0 the first tick already has offset -4 and is big.
                if (offset % 4 == 0) {

                    String formatted = formatTime(startValue + 500 + offset * 500 + 2000);
                    canvas.drawText(formatted, startX, labelY, textPaint);
                    canvas.drawLine(startX, bigTickTop, startX, bigTickBottom, bigScalePaint);

                    canvas.drawLine(startX, bigTickTop2, startX, bigTickBottom2, bigScalePaint);

                } else {
                    canvas.drawLine(startX, smallTickTop, startX, smallTickBottom, smallScalePaint);
                    canvas.drawLine(startX, smallTickTop2, startX, smallTickBottom2, smallScalePaint);
                }
                idx++;
            } while (startX <= viewRight);

            //draw left time
            long time = currentTime;
            long bigStep = time / 500 + 1;
            long remainder = time % 500;
            // The fraction of a 500 ms step since the last boundary becomes a shift of 0 to 50 px,
            // so tick i sits at time (currentTime - remainder) - 500i.
            float smallTickOffset = remainder * 1.0f / 500;
            long mod = bigStep % 4;
            long startValue = time - mod * 500 - remainder;

            long count = centerX + 1;
            for (int i = 0; i < count; i++) {
                int lX = (int) (centerX - (smallTickOffset * 50) - (i * 50));
                // index of the nearest big tick left of the center
                long firstBigTick = mod - 1;
                // Tick i is big when it equals firstBigTick or lies a multiple of 4 steps after
                // it. For 1200 ms, firstBigTick is 2, so tick 2 (time 0) is big and labelled
                // startValue + 500 = 0, shown as "00:00".
                if (i != firstBigTick && (i <= firstBigTick || (i - firstBigTick) % 4 != 0)) {
                    canvas.drawLine(lX, smallTickTop, lX, smallTickBottom, smallScalePaint);
                    canvas.drawLine(lX, smallTickTop2, lX, smallTickBottom2, smallScalePaint);
                } else {
                    long l = startValue - (i - firstBigTick) / 4 * 2000 + 500;
                    // Big ticks before time zero keep their lines but get no label.
                    if (l >= 0) {
                        String formatted1 = formatTime(l);
                        canvas.drawText(formatted1, lX, labelY, textPaint);
                    }
                    canvas.drawLine(lX, bigTickTop, lX, bigTickBottom, bigScalePaint);
                    canvas.drawLine(lX, bigTickTop2, lX, bigTickBottom2, bigScalePaint);
                }
            }

            int currentVolume = 0;
            // Checks every 20 ms (2 px) back from currentTime. currentVolume keeps the last value
            // found, so a time with no entry repeats the previous step's decision.
            for (int i = 0; i < centerX; i = i + 2) {
                long markTime = currentTime - i * 10;
                if (markTime >= 0) {
                    if (marks.get(markTime) != null) {
                        currentVolume = marks.get(markTime);
                    }
                    if (currentVolume == viewBottom) {
                        // Draw mark icon
                        float startXMark = centerX - i;
                        markFillPath.reset(); // Clear the path
                        markFillPath.moveTo(startXMark - triangleHalfWidth, markTriangleBottom);
                        markFillPath.lineTo(startXMark, markTriangleTop);
                        markFillPath.lineTo(startXMark + triangleHalfWidth, markTriangleBottom);
                        markFillPath.close();
                        canvas.drawPath(markFillPath, markPaint);


                        markPath.reset(); // Clear the path
                        markPath.moveTo(startXMark + triangleHalfWidth, viewBottom);
                        markPath.lineTo(startXMark, viewBottom - triangleHalfWidth);
                        markPath.lineTo(startXMark - triangleHalfWidth, viewBottom);
                        markPath.close();
                        canvas.drawPath(markPath, markPaint);

                        canvas.drawLine(startXMark, markTriangleTop, startXMark, viewBottom - triangleHalfWidth, markPaint);
                    }
                }
            }

            int barHeight = 0;
            float sX = 0f;
            for (int i = 0; i < centerX; i = i + 2) {
                long markTime;
                sX = 0f;

                // Each bar covers 100 ms and sits 10 px from the next. The 20/40/60/80 cases align
                // markTime to the 100 ms boundary and shift x by remainder/10 px; for example,
                // currentTime 1240 reads 1200 - 50i and draws bar 0 at centerX - 4. Any other
                // remainder uses currentTime unaligned.
                if (currentTime % 100 == 20) {
                    markTime = currentTime - 20 - i * 50;
                    sX = 2f;
                } else if (currentTime % 100 == 40) {
                    markTime = currentTime - 40 - i * 50;
                    sX = 4f;
                } else if (currentTime % 100 == 60) {
                    markTime = currentTime - 60 - i * 50;
                    sX = 6f;
                } else if (currentTime % 100 == 80) {
                    markTime = currentTime - 80 - i * 50;
                    sX = 8f;
                } else {
                    markTime = currentTime - i * 50;
                }
                if (markTime >= 0) {
                    if (marks.get(markTime) != null) {
                        // Like currentVolume, barHeight carries over from the previous step when a
                        // time has no entry.
                        barHeight = marks.get(markTime);
                    }
                    // Mark entries are skipped here because the loop above already drew them.
                    if (barHeight != viewBottom) {
                        float startXBar = centerX - i * 5 - sX;
                        int startYBar = centerY + barBaseOffset;
                        canvas.drawLine(startXBar, startYBar - barHeight, startXBar, startYBar + barHeight, barPaint);
                    }
                }
            }
        }
    }

    /**
     * Minutes are zero-padded below 10 and seconds are rounded; for example, 125400 gives 2
     * minutes and round(5.4) = 5 seconds, so "02:05".
     */
    public static String formatTime(long time) {
        StringBuilder sb = new StringBuilder();
        long minutes = time / (60 * 1000);
        long seconds = Math.round((float) (time % (60 * 1000)) / 1000);
        sb.append((minutes < 10 ? "0" : "")).append(minutes).append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

    public void setTheme(int theme){
        this.theme = theme;
    }

}
