/*
 * Draws a fixed red playhead: a vertical line at the horizontal centre, running from dp_52 down to
 * dp_18 above the bottom, with a dot of radius dp_3 at each end. onSizeChanged computes the centre
 * and the line bottom from the new size, and onDraw reads them, so a draw before the first size
 * change would use zeros. onMeasure keeps the parent's width rules but caps the height at dp_200.
 */
package com.fenvaro.soundrecorder2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.soundrecorder2.R;

public class SoundRecordCenterLineView extends View {
    public Paint linePaint;
    public Paint circlePaint;
    public int centerX;
    public int lineBottom;

    public SoundRecordCenterLineView(Context context) {
        super(context);
        initPaints();
    }

    public SoundRecordCenterLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.RED);
        linePaint.setAntiAlias(true);
        int lineWidth = (int) getResources().getDimension(R.dimen.dp_1);
        linePaint.setStrokeWidth(lineWidth);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.RED);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is capped at dp_200; the width spec reaches View.onMeasure unchanged.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.dp_200), View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lineBottom = h - (int) getResources().getDimension(R.dimen.dp_18);
        centerX = w / 2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int circleRadius = (int) getResources().getDimension(R.dimen.dp_3);
        // dp_52 is the same offset at which the small top ticks end in both spectrum views.
        int circleY = (int) getResources().getDimension(R.dimen.dp_52);
        canvas.drawLine(centerX, circleY, centerX, lineBottom, linePaint);
        canvas.drawCircle(centerX, circleY, circleRadius, circlePaint);
        canvas.drawCircle(centerX, lineBottom, circleRadius, circlePaint);
    }
}
