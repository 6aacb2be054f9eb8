/*
 * Keeps a bounded integer progress value and its maximum for a custom view, reads both from XML
 * attributes, and reports changes to a CutterSeekListener. Setting max goes through setProgress
 * when the current progress no longer fits. setProgress ignores calls while mPressed is set and
 * clamps its input to 0..max. It notifies the listener only when the value changes, or on the
 * first call after construction, which init marks. Subclasses do the drawing and touch handling,
 * and detaching ends any running animator.
 */
package com.fenvaro.basscutter.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fenvaro.basscutter.`R$styleable`
import app.view.CutterSeekListener

abstract class CutterProgressView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyle : Int = 0) : View(context, attrs, defStyle){
    var mMax = 100
    var max : Int
        get() = mMax
        set(value) {
            mMax = value
            // Lowering max below the current progress pulls progress down to it, e.g. progress 80
            // with max set to 50 becomes 50 and notifies the listener.
            if(mProgress > value){
                setProgress(value)
            }else{
                invalidate()
            }
        }

    var mProgress = 0
    val progress: Int
        get() = mProgress
    var mPressed: Boolean = false
    var animator: ValueAnimator? = null
    var mListener: CutterSeekListener? = null
    var init = false

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, `R$styleable`.CutterProgressView)
            mProgress = a.getInteger(`R$styleable`.CutterProgressView_cutterProgress, 0)
            mMax = a.getInteger(`R$styleable`.CutterProgressView_cutterMax, 100)
            a.recycle()
        }
        // An XML progress above max is cut down, e.g. 150 with max 100 becomes 100, but a negative
        // value is kept until the next setProgress.
        mProgress = mProgress.coerceAtMost(mMax)
        init = true
    }

    fun setOnProgressChangedListener(listener: CutterSeekListener?) {
        mListener = listener
    }

    open fun setProgress(p_progress: Int, fromUser: Boolean) {
        if(!mPressed){
            var progress = p_progress
            if (progress < 0)
                progress = 0
            if (progress > max)
                progress = max
            // Because init is still true, the first call notifies the listener even when the value
            // equals the stored one.
            if (mProgress != progress || init) {
                init = false
                mProgress = progress
                mListener?.onProgressChanged(this, progress, false)
            }
        }
    }

    open fun setProgress(p_progress: Int){
        setProgress(p_progress, false)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.run {
            if(isRunning) end()
        }
    }
}
