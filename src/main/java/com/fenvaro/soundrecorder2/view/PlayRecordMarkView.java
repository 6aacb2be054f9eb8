/*
 * Draws playback mark indicators on a strip whose width grows with recording length. setTimeList
 * sets the width; without it the measured width is zero. onSizeChanged derives vertical
 * coordinates from the laid-out height. For each MarkEntity, onDraw draws a top triangle, a bottom
 * triangle and a vertical line at centerX plus the mark time divided by 10. setMarkEntity supplies
 * the marks and schedules a redraw.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.ArrayList;
import java.util.List;

import util.FileUtils;

public class PlayRecordMarkView extends View {
    public final Context context;
    public Paint paint;

    public int lineStartY;
    public int lineEndY;

    public int topMarkTopY;
    public int topMarkY;
    public int topMarkTipY;

    public int bottomMarkTopY;
    public int bottomMarkTipY;

    public int viewHeight;

    public int markW;
    public int lineTopY;


    public Path topMarkPath;
    public Path bottomMarkPath;

    /**
     * Half the screen width in pixels; marks are offset by it, so time 0 is drawn centerX pixels
     * from the view's left edge.
     */
    public float centerX;

    public PlayRecordMarkView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PlayRecordMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public List<MarkEntity> markEntities = new ArrayList<>();
    /**
     * One entry per pixel of width, and onMeasure uses only its size. Entries run 0, 10, 20 and so
     * on, one step of 10 per pixel, matching the divide-by-10 in onDraw.
     */
    public final ArrayList positions = new ArrayList();
    /**
     * Fills positions with ceil(centerX * 2 + length) entries, so the width is screen width plus
     * length pixels. Example: centerX 540 and length 300 give 1380 entries; a value of 1380.5
     * would give 1381. If memory runs out, filling stops early and the view is narrower.
     * requestLayout makes onMeasure pick up the new size.
     */
    public void setTimeList(long length) {
        positions.clear();
        float value = centerX * 2 + length;
        int i = 0;
        int time = 0;
        while (true) {
            if (!(i < value))
                break;
            try {
                positions.add(time);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                break;
            }
            time += 10;
            i++;
        }
        requestLayout();
    }
    /**
     * Keeps the caller's list itself, so later changes to it show on the next draw. postInvalidate
     * allows calling off the UI thread, and a null list draws nothing.
     */
    public void setMarkEntity(List<MarkEntity> mEs) {
        markEntities = mEs;
        postInvalidate();
    }

    public final void initView() {
        // markW is each triangle's half-width and also the bottom triangle's height. topMarkY and
        // lineTopY are 5dp apart, which sets the top triangle's height.
        markW = (int) getResources().getDimension(R.dimen.dp_5);
        int markH = (int) getResources().getDimension(R.dimen.dp_25);
        topMarkY = (int) getResources().getDimension(R.dimen.dp_55);
        lineTopY = (int) getResources().getDimension(R.dimen.dp_60);
        viewHeight = (int) getResources().getDimension(R.dimen.dp_205);

        centerX = FileUtils.getScreenWidth(context) / 2f;

        paint = new Paint();
        paint.setAntiAlias(true);
        int markColor = Color.parseColor("#0FFF3C");
        paint.setColor(markColor);
        paint.setStrokeWidth(2);

        bottomMarkPath = new Path();
        topMarkPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markEntities != null){
            int mSize = markEntities.size();
            for (int i=0; i<mSize; i++){
            // Example: markTime 1234 gives 123.4, rounded to 123; with centerX 540 the mark is
            // drawn at x = 663.
            float x = markEntities.get(i).getMarkTime() / 10f;
            //小数点四舍五入
            x = Math.round(x);
            x = (int) x;
            x = (int) (centerX + x);
            //画顶部标记 (转换二进制算了下，int值会取舍，采取四舍五入)
            topMarkPath.reset();
            //左上角坐标
            topMarkPath.moveTo((float) (x - markW), topMarkTopY);
            //下面的点
            topMarkPath.lineTo(x, topMarkTipY);
            //右上角坐标
            topMarkPath.lineTo((float) (x + markW), topMarkTopY);
            //封闭这个连续线
            topMarkPath.close();
            //画顶部标志
            canvas.drawPath(topMarkPath, paint);
            //画底部标记
            bottomMarkPath.reset();
            //右下角坐标
            bottomMarkPath.moveTo((float) (x + markW), bottomMarkTopY);
            //上面的点
            bottomMarkPath.lineTo(x, bottomMarkTipY);
            //左下角坐标
            bottomMarkPath.lineTo((float) (x - markW), bottomMarkTopY);
            //封闭这个连续线
            bottomMarkPath.close();
            //画底部标志
            canvas.drawPath(bottomMarkPath, paint);

            //画标志中间的线
            canvas.drawLine(x, lineStartY, x, lineEndY, paint);
        }
       }
    }



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the entry count of positions, one pixel each, set without consulting
        // widthMeasureSpec.
        setMeasuredDimension((int) (float) positions.size(), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Vertical geometry depends on the final height, so it is computed here, and until the
        // first size change these fields are 0. The line runs from lineTopY to markW above the
        // bottom edge. The bottom triangle's tip meets it there, and the top triangle's tip
        // touches its top.
        lineStartY = lineTopY;
        lineEndY = height - markW;

        topMarkTopY = topMarkY;
        topMarkTipY = lineStartY;

        bottomMarkTopY = height;
        bottomMarkTipY = lineEndY;
    }

}
