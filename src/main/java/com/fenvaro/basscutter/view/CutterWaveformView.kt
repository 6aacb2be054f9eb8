/*
 * Draws an audio waveform as vertical bars, with a draggable start/end selection and a playhead,
 * and turns touch drags into new positions measured in the same units as duration. Positions map
 * to x through toX, which scales them across the width inside the padding. Touch handling goes
 * down, then move, then up: ACTION_DOWN picks a press type (0 body/playhead, 1 start handle, 2 end
 * handle, -1 none), moves go through setTouchX, and release reports a position through
 * notifyPressPosition. The waveform path is built up over several drawContent calls, resuming at
 * drawnSampleIndex, and onSizeChanged restarts it. Every state change raises the inherited drawing
 * flag.
 */
package com.fenvaro.basscutter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import cutter.ui.CutterSeekListener
import com.fenvaro.basscutter.`R$color`
import com.fenvaro.basscutter.`R$drawable`
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import utils.FileUtils

class CutterWaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CutterTextureView(context, attrs, defStyleAttr) {
    /**
     * Divides the sample lookup in drawContent. For example, with 1000 amplitudes and a scale of
     * 2, the bar indexes only reach about 500, so the bars cover the first half of the list. No
     * bars are added while scale is 0 or less.
     */
    @JvmField var scale = 0f
    @JvmField var amplitudes: List<Number>? = null
    /**
     * The next bar index to append to waveformPath, so bars already added are not added again on
     * later frames.
     */
    private var drawnSampleIndex = 0
    @JvmField var currentPosition = 0
    @JvmField var duration = 0
    @JvmField var startPosition = 0
    @JvmField var endPosition = 0
    private var playing = false
    private var touching = false
    /**
     * -1 means no active press. 0, 1 and 2 are the body/playhead, start handle and end handle, as
     * chosen in onTouchEvent.
     */
    private var pressType = -1
    /**
     * Used only when trimMode is off, to choose which side of the selection the playhead is held
     * to while dragging.
     */
    private var draggingStart = false
    private var listener: CutterSeekListener? = null

    private val waveformPath = Path()
    private val linePaint = Paint()
    private val backgroundPaint = Paint()
    private val handlePaint = Paint()
    private val textPaint = TextPaint()
    private val exclusionRect = Rect()

    private val verticalMargin = FileUtils.dpToPx(context, 20f).toFloat()
    private val thinStroke = FileUtils.dpToPx(context, 1f).toFloat()
    private val handleStroke = FileUtils.dpToPx(context, 2f).toFloat()
    private val handleRadius = FileUtils.dpToPx(context, 3f).toFloat()
    private val handleDrawable = ContextCompat.getDrawable(context, `R$drawable`.cutter_ic_triangle)
    /**
     * The smallest allowed distance between startPosition and endPosition, in duration units. The
     * clamping in setStartPosition and setEndPosition enforces it.
     */
    @JvmField var minGap = 5000

    /**
     * 区間モード
     *
     * trueの場合、選択範囲の外側を暗く表示し、falseの場合、選択範囲の内側を暗く表示する。
     */
    private var trimMode = true

    /**
     * The number of bars that fit across the width. It is recomputed from barWidth in
     * onSizeChanged.
     */
    private var sampleCount = 50
    private var barWidth = thinStroke * 2f

    init {
        linePaint.color = ContextCompat.getColor(context, `R$color`.cutter_waveform_line)
        // Converts 10sp to pixels and rounds to a whole pixel, by adding 0.5 before truncating.
        textPaint.textSize =
            (10f * context.resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
        textPaint.color = ContextCompat.getColor(context, `R$color`.cutter_text_color)
        pressType = -1
    }

    /**
     * Marks a drag as started, pauses playback, and highlights the start or end position view that
     * matches the handle being dragged.
     */
    private fun setPressType(type: Int) {
        touching = true
        pressType = type
        listener?.let {
            val activity = (it as CutterSeekListener).activity
            activity.viewModel.pause()
            activity.binding.startPositionView.isSelected = type == 1
            activity.binding.endPositionView.isSelected = type == 2
        }

    }

    /**
     * Converts x to a time in proportion to the padded width. For example, with a width of 1000,
     * no padding and a duration of 60000, x = 250 gives 15000. The result is clamped to
     * 0..duration, and it is 0 when there is no duration or no usable width.
     */
    private fun setTouchX(x: Float) {
        var time = if (duration > 0 && width - paddingStart - paddingEnd > 0) {
            Math.round((x - paddingStart) * duration / (width - paddingStart - paddingEnd))
        } else {
            0
        }
        time = min(max(time, 0), duration)

        when (pressType) {
            1 -> setStartPosition(time, true)
            2 -> setEndPosition(time, true)
            // Body drags move only the playhead. In trim mode it is held between the handles.
            // Otherwise it stays outside the selection, on the side where the drag began.
            0 -> {
                if (trimMode) {
                    time = if (time < startPosition) startPosition else time
                    time = if (time > endPosition) endPosition else time
                    currentPosition = time
                    drawing = true
                } else {
                    if (draggingStart) {
                        time = if (time > startPosition) startPosition else time
                    } else {
                        time = if (time < endPosition) endPosition else time
                    }
                    currentPosition = time
                    drawing = true
                }
            }
        }
    }

    /**
     * Returns true only when amplitudes exist and bars could be laid out, which means the path was
     * extended by whatever bars were still missing. It returns false when there is nothing to add.
     */
    override fun drawContent(canvas: Canvas): Boolean {
        // 背景
        backgroundPaint.color = ContextCompat.getColor(context, `R$color`.cutter_waveform_background)
        canvas.drawRect(
            0f,
            verticalMargin,
            width.toFloat(),
            height.toFloat() - verticalMargin,
            backgroundPaint
        )

        // 波形バー
        linePaint.strokeWidth = barWidth
        canvas.drawPath(waveformPath, linePaint)

        if (duration > 0) {
            // 選択範囲ハンドル
            val startX = startPosition.toX()
            val endX = endPosition.toX()
            // A translucent shade is drawn over the part of the waveform that is not kept, which
            // depends on trimMode.
            backgroundPaint.color = Color.parseColor("#80000000")
            if (trimMode) {
                // 選択範囲の外側が少し暗くなる
                canvas.drawRect(0f, verticalMargin, startX, height - verticalMargin, backgroundPaint)
                canvas.drawRect(
                    endX, verticalMargin, width.toFloat(), height - verticalMargin, backgroundPaint
                )
            } else {
                // 選択範囲の内側が少し暗くなる
                canvas.drawRect(startX, verticalMargin, endX, height - verticalMargin, backgroundPaint)
            }

            // 区間選択の端を表示
            handlePaint.strokeWidth = handleStroke
            handlePaint.color = ContextCompat.getColor(context, `R$color`.cutterAccent)
            // Each handle line runs handleRadius past the bottom of the band, so it meets the
            // triangle drawable that hangs centred below the band.
            canvas.drawLine(
                startX, verticalMargin, startX, height - verticalMargin + handleRadius, handlePaint
            )
            handleDrawable?.apply {
                setBounds(
                    (startX - intrinsicWidth * 0.5f).roundToInt(),
                    (height - verticalMargin).roundToInt(),
                    (intrinsicWidth * 0.5f + startX).roundToInt(),
                    (height - verticalMargin + intrinsicHeight).roundToInt()
                )
                setTint(ContextCompat.getColor(context, `R$color`.cutterAccent))
                draw(canvas)
            }

            handlePaint.color = ContextCompat.getColor(context, `R$color`.cutterAccent)
            canvas.drawLine(
                endX, verticalMargin, endX, height - verticalMargin + handleRadius, handlePaint
            )
            handleDrawable?.apply {
                setBounds(
                    (endX - intrinsicWidth * 0.5f).roundToInt(),
                    (height - verticalMargin).roundToInt(),
                    (intrinsicWidth * 0.5f + endX).roundToInt(),
                    (height - verticalMargin + intrinsicHeight).roundToInt()
                )
                setTint(ContextCompat.getColor(context, `R$color`.cutterAccent))
                draw(canvas)
            }

            // プレイバックの位置
            if (playing || (touching && pressType == 0)) {
                handlePaint.strokeWidth = thinStroke
                handlePaint.color = ContextCompat.getColor(context, `R$color`.cutter_text_color)
                val currentX = currentPosition.toX()
                canvas.drawLine(
                    currentX, verticalMargin, currentX, height - verticalMargin, handlePaint
                )
                canvas.drawCircle(currentX, handleRadius / 2 + verticalMargin, handleRadius, handlePaint)
                canvas.drawCircle(
                    currentX, height - verticalMargin - handleRadius / 2, handleRadius, handlePaint
                )
                // 現在位置の時間表示
                val currentTimeText = com.bumptech.glide.d_2.T(currentPosition)
                canvas.drawText(
                    currentTimeText,
                    currentX - textPaint.measureText(currentTimeText) * 0.5f,
                    verticalMargin - handleRadius,
                    textPaint
                )
            }
        }

        if (sampleCount > 0 && 0f < scale) {
            amplitudes?.let {
                for (i in drawnSampleIndex until sampleCount) {
                    // Maps bar i to an amplitude index. For example, with sampleCount 83, 1000
                    // amplitudes and a scale of 1, i = 10 gives 10/83*1000 ≈ 120.5, which
                    // truncates to 120. Once the index passes the list end, the loop stops, and
                    // the remaining bars wait for a later frame.
                    val index = (1f * i.toFloat() / sampleCount * it.size / scale).toInt()
                    if (index >= it.size) {
                        break
                    }
                    val amplitude = it[index].toInt()
                    // Amplitudes are treated as percentages of 80% of the half-band height. For
                    // example, with a height of 300 and a verticalMargin of 60, an amplitude of 50
                    // gives (150-60)*0.8*0.5 = 36. The bar is at least half a bar width tall and
                    // is never taller than the half-band.
                    val ratio = (height * 0.5f - verticalMargin) * 0.8f * amplitude / 100
                    val halfHeight = max(barWidth * 0.5f, ratio)
                    val clampHeight = min(height * 0.5f - verticalMargin, halfHeight)
                    // Bars are spaced two bar widths apart, so each gap equals one bar width.
                    val left = 2 * barWidth * i + paddingStart
                    waveformPath.addRect(
                        left, height * 0.5f - clampHeight, left + barWidth, height * 0.5f + clampHeight,
                        Path.Direction.CW
                    )
                    drawnSampleIndex = i + 1
                }
                return true
            }
        }

        return false
    }

    /**
     * Maps a time to an x inside the padding. It returns 0 when duration is not positive, which
     * avoids dividing by zero.
     */
    fun Int.toX(): Float {
        return if (duration <= 0) 0f else {
            paddingStart.toFloat() + (width - paddingStart - paddingEnd) * 1f * this / duration
        }
    }

    // log が true の場合は開始位置を押し出して最小間隔を保ち、false の場合は終了位置側を制限する
    fun setEndPosition(progress: Int, log: Boolean) {
        if (log) {
            val ms = if (progress < minGap) minGap else min(progress, duration)
            endPosition = ms
            listener?.let {
                (it as CutterSeekListener).activity.viewModel.endPosition.setValue(ms)
            }
            val start = endPosition - minGap
            if (startPosition > start) {
                startPosition = start
                listener?.let {
                    (it as CutterSeekListener).activity.viewModel.startPosition.setValue(start)
                }
            }
        } else {
            endPosition = progress
            endPosition = min(
                max(progress, startPosition + minGap), duration
            )
            listener?.let {
                (it as CutterSeekListener).activity.viewModel.endPosition.setValue(endPosition)
            }
        }
        drawing = true
    }

    // log が true の場合は終了位置を押し出して最小間隔を保ち、false の場合は開始位置側を制限する
    fun setStartPosition(progress: Int, log: Boolean) {
        if (log) {
            val ms = if (progress > duration - minGap) duration - minGap else max(progress, 0)
            startPosition = ms
            listener?.let {
                (it as CutterSeekListener).activity.viewModel.startPosition.setValue(ms)
            }
            val end = startPosition + minGap
            if (endPosition < end) {
                endPosition = end
                listener?.let {
                    (it as CutterSeekListener).activity.viewModel.endPosition.setValue(end)
                }
            }
        } else {
            startPosition = progress
            startPosition = max(min(
                progress, endPosition - minGap
            ), 0)
            listener?.let {
                (it as CutterSeekListener).activity.viewModel.startPosition.setValue(startPosition)
            }
        }
        drawing = true
    }

    /**
     * Reports where playback should resume after a drag. In trim mode, releasing the end handle
     * seeks to minGap before the end, so a stretch of the selection can be heard. In the other
     * mode, releasing the start handle seeks to minGap before the start. Press types outside 0..2
     * report nothing.
     */
    fun notifyPressPosition(type: Int) {
        var ms: Int? = null
        if (trimMode) {
            ms = when (type) {
                0 -> {
                    currentPosition
                }
                1 -> {
                    startPosition
                }
                2 -> {
                    endPosition - minGap
                }
                else -> {
                    null
                }
            }
        } else {
            ms = when (type) {
                0 -> {
                    currentPosition
                }
                1 -> {
                    startPosition - minGap
                }
                2 -> {
                    endPosition
                }
                else -> {
                    null
                }
            }
        }

        ms?.let { position ->
            listener?.let { (it as CutterSeekListener).onSeekStopped(position) }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Since Android 10, the whole view is excluded from system edge gestures, so handle drags
        // near the screen edges are not taken as back swipes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            exclusionRect.set(0, 0, width, height)
            systemGestureExclusionRects = listOf(exclusionRect)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recalculate the bar count and bar width for the available width
        sampleCount = (0.5f * (((w - paddingStart - paddingEnd) / barWidth) + 1)).toInt()
        barWidth = (1f * (w - paddingStart - paddingEnd)) / ((sampleCount * 2) - 1)
        amplitudes?.let {
            if (it.isNotEmpty()) {
                // The old bars no longer match the new geometry, so the path is cleared and
                // rebuilt from bar 0.
                waveformPath.reset()
                drawnSampleIndex = 0
                drawing = true
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are not consumed until a duration is known, because positions cannot be mapped
        // without one.
        if (duration <= 0) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parents such as scroll containers from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                val startX = startPosition.toX()
                val endX = endPosition.toX()
                val handleImg = handleDrawable
                if (trimMode) {
                    // In trim mode, a tap inside the band between the handles grabs the playhead.
                    // A tap on or outside a handle grabs that handle, so the handle jumps to the
                    // tap through setTouchX.
                    if (event.y > verticalMargin && event.y < height - verticalMargin) {
                        if (event.x > startX && event.x < endX) {
                            setPressType(0)
                        } else if (event.x <= startX) {
                            setPressType(1)
                        } else if (event.x >= endX) {
                            setPressType(2)
                        }
                    } else {
                        handleImg?.let {
                            // Below the band, only the triangle areas count, each one drawable
                            // width wide and centred on its handle.
                            if (event.y >= height - verticalMargin && event.y <= height - verticalMargin + it.intrinsicHeight) {
                                if (event.x >= startX - it.intrinsicWidth * 0.5f && event.x <= it.intrinsicWidth * 0.5f + startX) {
                                    setPressType(1)
                                } else if (event.x >= endX - it.intrinsicWidth * 0.5f && event.x <= it.intrinsicWidth * 0.5f + endX) {
                                    setPressType(2)
                                }
                            }
                        }
                    }
                } else {
                    // In the other mode, a tap in the band grabs the playhead only outside the
                    // selection. A tap between the handles leaves touching false, so the moves
                    // that follow are ignored.
                    if (event.y > verticalMargin && event.y < height - verticalMargin) {
                        if (event.x < startX) {
                            setPressType(0)
                            draggingStart = true
                        } else if (event.x > endX) {
                            setPressType(0)
                            draggingStart = false
                        }
                    } else {
                        handleImg?.let {
                            if (event.y >= height - verticalMargin && event.y <= height - verticalMargin + it.intrinsicHeight) {
                                if (event.x >= startX - it.intrinsicWidth * 0.5f && event.x <= it.intrinsicWidth * 0.5f + startX) {
                                    setPressType(1)
                                } else if (event.x >= endX - it.intrinsicWidth * 0.5f && event.x <= it.intrinsicWidth * 0.5f + endX) {
                                    setPressType(2)
                                }
                            }
                        }
                    }
                }
                // Applies the down position at once, so a tap moves the grabbed item without any
                // movement.
                if (touching) {
                    setTouchX(event.x)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (touching) {
                    setTouchX(event.x)
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (touching) {
                    // Cancel is treated like up, so the listener still gets a seek position when
                    // the gesture is interrupted.
                    notifyPressPosition(pressType)
                }
                touching = false
                pressType = -1
                drawing = true
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                return true
            }
        }

        return true
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
        drawing = true
    }

    fun setOnWaveformListener(listener: CutterSeekListener?) {
        this.listener = listener
    }

    fun setPlaying(isPlaying: Boolean) {
        playing = isPlaying
        drawing = true
    }

    fun setTrim(trim: Boolean) {
        trimMode = trim
        drawing = true
    }

    companion object {
        const val TYPE_NONE = 0
    }
}
