/*
 * Base for the sale views: on each attach it launches BannerListenerAdapter with this view in the
 * lifecycleScope of the view tree's lifecycle owner, and cancels that job on detach.
 * onAttachedToWindow is final, so subclasses extend this class only through bind, a no-op here,
 * and onDetachedFromWindow, which should call super so bindJob is cancelled.
 */
package fenvaro.iab.lib.vip.cos_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import billing.state.BillingState

import task.BannerListenerAdapter

abstract class KuxunVipSaleBaseView : FrameLayout {

    private var bindJob: Job? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Drops any job from an earlier attach so repeated attaches do not stack launches.
        bindJob?.cancel(null)

        // Bound to the view's lifecycle owner; stays null when the view has none.
        bindJob = findViewTreeLifecycleOwner()?.run {
            lifecycleScope.launch(
                block = BannerListenerAdapter(this@KuxunVipSaleBaseView)
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bindJob?.cancel(null)
    }

    open fun bind(state: BillingState) {
    }
}
