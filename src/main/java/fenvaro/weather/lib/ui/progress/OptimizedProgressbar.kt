/*
 * Draws a background drawable over the whole view and a foreground drawable on top of it, with the
 * foreground's bounds recomputed on every draw. In determinate mode the foreground is a
 * left-anchored bar of width times a 0–1 fraction; in indeterminate mode it is a moving segment
 * driven by a looping animator. Size changes cache the geometry, visibility changes and
 * setIndeterminate start or cancel the loop, and animator callbacks only store a value and
 * invalidate.
 */
package fenvaro.weather.lib.ui.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fenvaro.iab.lib.vip.R
import math.MathUtils

/**
 * A lightweight progress bar drawn from a background and a foreground drawable,
 * supporting determinate and indeterminate modes.
 */
class OptimizedProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var background: Drawable? = null
    private var foreground: Drawable? = null

    private var width = 0
    private var height = 0
    private var indeterminate = false
    /**
     * The pixel range the indeterminate segment travels; both values stay 0 until the first
     * non-empty size change.
     */
    private var indeterminateStart = 0f
    private var indeterminateEnd = 0f
    private var progress = 0f
    /**
     * Fraction of the current 1500 ms indeterminate cycle, from 0 to 1.
     */
    private var animFraction = 0f

    private val progressAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateProgress(this@OptimizedProgressbar, it) }
        }
    private val indeterminateAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateIndeterminateFraction(this@OptimizedProgressbar, it) }
        }

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.OptimizedProgressbar).apply {
            foreground = getDrawable(R.styleable.OptimizedProgressbar_progressForeground)
                ?: ContextCompat.getDrawable(context, R.drawable.optimized_progressbar_fg)
            background = getDrawable(R.styleable.OptimizedProgressbar_progressBackground)
                ?: ContextCompat.getDrawable(context, R.drawable.optimized_progressbar_bg)
            indeterminate = getBoolean(R.styleable.OptimizedProgressbar_progressIndeterminate, true)
            run {
                val curr = getFloat(R.styleable.OptimizedProgressbar_progressCurr, 0f)
                val min = getFloat(R.styleable.OptimizedProgressbar_progressMin, 0f)
                val max = getFloat(R.styleable.OptimizedProgressbar_progressMax, 100f)
                // Maps the value to a 0–1 fraction. The defaults (0, 0, 100) give 0, and curr 30
                // with min 10 and max 110 gives 0.2.
                progress = (curr - min) / (max - min)
            }
            // Layout previews show a static, half-filled determinate bar instead of an animation.
            if (isInEditMode) {
                indeterminate = false
                progress = 0.5f
            }
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        background?.draw(canvas)
        if (indeterminate) {
            // The two edges advance at different rates (f^3 and 2f - f^3) across the widened range.
            val fraction = animFraction
            // Both edge parameters are 0 at f = 0 and 1 at f = 1, so the segment has no width at
            // the ends of each cycle. In between, 2f - f^3 is larger than f^3; for example, f =
            // 0.5 gives 0.125 for the left edge and 0.875 for the right.
            val factor = fraction * fraction * fraction
            val leftStart = MathUtils.interpolate(indeterminateEnd, indeterminateStart, factor, indeterminateStart)
            val rightEnd = MathUtils.interpolate(indeterminateEnd, indeterminateStart, fraction - factor + fraction, indeterminateStart)
            // The travel range reaches past the view, so each edge is clamped to 0..width, and
            // off-screen parts collapse onto an edge.
            foreground?.setBounds(
                androidx.core.math.MathUtils.clamp(leftStart.toInt(), 0, getWidth()),
                0,
                androidx.core.math.MathUtils.clamp(rightEnd.toInt(), 0, getWidth()),
                getHeight()
            )
        } else {
            // For example, a 400 px wide view at progress 0.2 fills the first 80 px.
            val progressWidth = (getWidth() * progress).toInt()
            foreground?.setBounds(0, 0, progressWidth, getHeight())
        }
        foreground?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            // Zero sizes are ignored, so the cached geometry keeps its last valid values.
            if (width != w || height != h) {
                width = w
                height = h
                background?.setBounds(0, 0, w, h)
                // For w = 400 the segment travels from -100 to 500 px, a quarter width past each
                // side.
                indeterminateStart = -0.25f * w
                indeterminateEnd = 1.25f * w
            }
        }
    }

    /**
     * The loop runs only while the view is visible and indeterminate; hiding the view cancels it
     * in either mode.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        indeterminateAnimator.also {
            if (isVisible) {
                if (indeterminate) it.start()
            } else {
                it.cancel()
            }
        }
    }

    fun setIndeterminate(indeterminate: Boolean) {
        if (this.indeterminate != indeterminate) {
            this.indeterminate = indeterminate
            // When the view is detached, only the flag changes and starting the loop is left to
            // onVisibilityAggregated.
            if (isAttachedToWindow) {
                indeterminateAnimator.also {
                    if (indeterminate) {
                        progressAnimator.cancel()
                        it.start()
                    } else {
                        it.cancel()
                        // Redraws at once so the determinate bar replaces the last segment frame.
                        invalidate()
                    }
                }
            }
        }
    }

    companion object {
        internal fun updateProgress(progressbar: OptimizedProgressbar, animator: ValueAnimator) {
            progressbar.progress = animator.animatedValue as Float
            progressbar.invalidate()
        }

        internal fun updateIndeterminateFraction(progressbar: OptimizedProgressbar, animator: ValueAnimator) {
            // animatedFraction restarts at 0 on each repeat, so every 1500 ms cycle replays the
            // same segment motion.
            progressbar.animFraction = animator.animatedFraction
            progressbar.invalidate()
        }
    }
}
