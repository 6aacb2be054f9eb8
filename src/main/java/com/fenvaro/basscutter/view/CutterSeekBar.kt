/*
 * Draws a horizontal seek bar with a background track, an accent fill up to the current position,
 * dots at registered key values and a thumb drawable with a gray halo that fades in while pressed.
 * The track spans the width minus padding on each side, and progress maps linearly onto it.
 * Touches go through setTouchX, which turns an x position into progress and keeps thumbX for
 * drawing. Moves snap to nearby key marks. Its setProgress override lets touch-driven updates
 * through while pressed and blocks the others.
 */
package com.fenvaro.basscutter.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.fenvaro.basscutter.`R$color`
import com.fenvaro.basscutter.`R$drawable`
import kotlin.math.roundToInt

class CutterSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CutterProgressView(context, attrs, defStyle) {
    private var thumbAnimator: ValueAnimator? = null
    /**
     * Thumb pixel x, used for drawing only while pressed; otherwise the position is recomputed
     * from mProgress.
     */
    private var thumbX = 0f
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val p = Paint()

    private val thumb:Drawable?
    private val keyProgresses = ArrayList<Int>()
    var thumbScale = 1f


    var progressBackgroundColor = ContextCompat.getColor(context, `R$color`.cutter_progress_background)
        set(value) {
            field = value
            invalidate()
        }
    private val accentColor = ContextCompat.getColor(context, `R$color`.cutterAccent)
    private val textColor = ContextCompat.getColor(context, `R$color`.cutter_text_color)
    // One dp, rounded to whole pixels
    private val mMarkSize: Float  = 6 * (context.resources.displayMetrics.density * 1f + 0.5f).toInt().toFloat()
    /**
     * Horizontal inset on each side, 20 times the rounded density, e.g. 60 px at density 3.
     */
    private val padding: Float = (context.resources.displayMetrics.density * 1f + 0.5f).toInt().toFloat() * 20
    init {
        thumb = ContextCompat.getDrawable(context, `R$drawable`.cutter_thumb)
        p.strokeWidth = mMarkSize
        p.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        thumbX = (((w - padding * 2)) * 1f) * mProgress / max
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is 1.5 times the thumb's intrinsic height, the scale the press animation reaches,
        // while the width keeps the default measurement; with no thumb the height is 0.
        val wireframeHeight = (thumb?.intrinsicHeight ?: 0) * 1.5f
        setMeasuredDimension(measuredWidth, wireframeHeight.toInt())
    }

    fun setKeyProgress(p_progress: Int) {
        // Duplicate keys are ignored, and no method removes a key once added.
        if (!keyProgresses.contains(p_progress)) {
            keyProgresses.add(p_progress)
            invalidate()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parent containers from taking over the drag while the finger is down.
                parent.requestDisallowInterceptTouchEvent(true)
                mPressed = true
                // Starting from the current thumbScale lets a press during the shrink animation
                // grow from wherever it is.
                animateThumb(thumbScale, 1.5f)
                mListener?.onStartTrackingTouch(this)
                setTouchX(event.x)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mPressed = false
                animateThumb(thumbScale, 1f)
                mListener?.onStopTrackingTouch(this)
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                var x = event.x
                if (max > 0) {
                    // The snap window is 1% of the track on each side, e.g. a 1000 px track gives
                    // 10 px. The first key in insertion order that falls within it wins, and x
                    // jumps to that key's exact pixel.
                    val d = (width - (padding * 2)) / 100
                    for (key in keyProgresses) {
                        val px = ((width - (padding * 2)) * 1f) * key / max + padding
                        if (x >= px - d && x <= px + d) {
                            x = px
                            break
                        }
                    }
                }
                setTouchX(x)
            }
            else -> {}
        }
        return true
    }

    private fun setTouchX(x: Float) {
        // Progress is (x - padding) * max / track width, e.g. padding 60, width 1120, max 100, x
        // 590 gives 530 * 100 / 1000 = 53. A position left of the track gives a negative value
        // that setProgress clamps to 0.
        val value = if (width - padding * 2 > 0) {
            (x - padding) * max / (width - padding * 2)
        } else {
            INITIAL_VALUE.toFloat()
        }
        setProgress(Math.round(value), true)
        thumbX = x
        // The thumb is kept on the track even when the finger goes past either end.
        thumbX = Math.max(thumbX, padding)
        thumbX = Math.min(thumbX, width - padding)
        invalidate()
    }

    override fun setProgress(p_progress: Int, fromUser: Boolean) {
        var progress = p_progress
        // While pressed, only touch updates pass, so outside calls cannot move the bar under the
        // finger; unlike the base class, fromUser is passed on to the listener.
        if (!mPressed || fromUser) {
            if (progress < 0) {
                progress = 0
            }
            if (progress > max) {
                progress = max
            }
            if (mProgress != progress || init) {
                init = false
                mProgress = progress
                mListener?.onProgressChanged(this, progress, fromUser)
            }
        }
    }

    private fun animateThumb(start: Float, end: Float) {
        // Ending a running animation jumps it to its end value first, so two animators never
        // update thumbScale at once.
        if(thumbAnimator?.isRunning == true)
            thumbAnimator?.end()
        thumbAnimator = ValueAnimator.ofFloat(start, end).apply{
            // app.view.ProgressAnimatorListener type 0 does this, but that class also serves the player screens
            addUpdateListener { thumbScale = it.animatedValue as Float; invalidate() }
            setDuration(133L)
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        thumbAnimator?.run {
            if(isRunning) end()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawFilter = drawFilter
        p.color = progressBackgroundColor
        val padding = padding
        canvas?.drawLine(padding, height * 0.5f, width - padding, height * 0.5f, p)
        if (max > 0) {
            val drawProgress: Float
            // While pressed, the fill follows the snapped finger position rather than the rounded
            // progress.
            if (mPressed) {
                drawProgress = thumbX
            } else {
                drawProgress = (((width - padding * 2) * 1f) * mProgress / max + padding)
            }
            // apply changes the shared paint's color, so every later draw sets its own color
            // first.
            canvas?.drawLine(padding, height * 0.5f, drawProgress, height * 0.5f, p.apply { color = accentColor })
            
            canvas?.let{
                p.color = textColor
                keyProgresses.forEach{
                    val k = ((width - padding * 2) * 1f) * it / max + padding
                    canvas.drawCircle(k, height * 0.5f, mMarkSize * 0.5f, p)
                }
            }

            if (isEnabled) {
                
                if (thumb != null) {
                    // Halo alpha grows with thumbScale - 1, e.g. scale 1 gives 0 (invisible) and
                    // scale 1.5 gives 127, kept within 0..255.
                    val a = (thumbScale - 1f)
                    val alpha = Math.min(255, Math.max(0, (a * 255).toInt()))
                    val color = Color.parseColor("#DDDDDD")
                    // Only the RGB bytes of the gray are kept, and the computed alpha is placed in
                    // the top byte.
                    val circleColor = color and 0xffffff
                    p.color = (alpha shl 24) + circleColor
                    if(canvas != null){
                        canvas.drawCircle(drawProgress, height * 0.5f, thumb.intrinsicWidth * thumbScale / 2, p)
                    }
                    // The thumb is drawn at its intrinsic size and centered on the fill end and
                    // the view's middle; only the halo circle grows with thumbScale.
                    val left = (drawProgress - thumb.intrinsicWidth / 2).roundToInt()
                    val top = ((height - thumb.intrinsicHeight) * 0.5f).roundToInt()
                    val right = (drawProgress + thumb.intrinsicWidth / 2).roundToInt()
                    val bottom = ((thumb.intrinsicHeight + height) * 0.5f).roundToInt()
                    thumb.setBounds(left, top, right, bottom)
                    canvas?.let{
                        thumb.draw(canvas)
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
