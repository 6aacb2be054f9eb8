/*
 * Shows a sale banner that swaps a default icon for a text icon and divider once a ContentState is
 * bound. It fills in the discount text, then either starts a countdown or crossfades from the
 * countdown view to the discount text. All three constructors inflate the same layout, look up the
 * child views and build one 450 ms ValueAnimator whose updates feed crossfade with whatever pair
 * outTv and inTv hold at that moment. bind and onDetachedFromWindow both cancel the countdown job,
 * so each new bind or detach first asks the earlier job to stop.
 */
package fenvaro.iab.lib.vip.cos_view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import billing.state.BillingState
import billing.state.ContentState

import task.BannerLoadContinuation

class KuxunVipSaleBannerView3 : KuxunVipSaleBaseView {

    /**
     * Visible until a ContentState is bound; bind then hides it in favour of textIcon and divider,
     * and any other state brings it back.
     */
    private val defaultIcon: ImageView
    private val textIcon: ImageView

    private val divider: View

    internal val discountText: TextView
    internal val countdownView: KuCountdownView

    /**
     * Job launched by the countdown branch of bind; stays null when no countdown ran or the view
     * lacked a lifecycle owner.
     */
    private var countdownJob: Job? = null

    internal val animator: ValueAnimator

    /**
     * Assigned only in the non-countdown branch of bind, right before animator.start(); crossfade
     * reads both, so starting the animator before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var outTv: View
    internal lateinit var inTv: View

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(R.layout._kuxun_iab_vip_sale_banner_view_3, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        divider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountText = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)

        // The text icon and divider stay hidden until bind receives a ContentState.
        textIcon.visibility = View.GONE
        divider.visibility = View.GONE

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 450L
            addUpdateListener {
                val fraction = it.animatedFraction
                crossfade(fraction)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout._kuxun_iab_vip_sale_banner_view_3, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        divider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountText = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)

        textIcon.visibility = View.GONE
        divider.visibility = View.GONE

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 450L
            addUpdateListener {
                val fraction = it.animatedFraction
                crossfade(fraction)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout._kuxun_iab_vip_sale_banner_view_3, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        divider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountText = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)

        textIcon.visibility = View.GONE
        divider.visibility = View.GONE

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 450L
            addUpdateListener {
                val fraction = it.animatedFraction
                crossfade(fraction)
            }
        }
    }

    override fun bind(state: BillingState) {
        // Asks the job from the previous bind to stop before a new one may be launched, so
        // rebinding does not stack jobs.
        countdownJob?.cancel(null)

        when (state) {
            is ContentState -> {
                val text = state.discountText()
                discountText.text = text
                val cd = state.isCountdownEnabled()
                val endTime = state.endTime
                // A countdown needs both the flag and an end time; a flagged state with a null
                // endTime takes the crossfade branch instead.
                if (cd && endTime != null) {
                    // Passes the milliseconds left: an endTime 60000 ms after now gives 60000,
                    // while an endTime already passed gives zero or less, passed on unchanged.
                    countdownView.start(endTime - System.currentTimeMillis())
                    // Bound to the view's lifecycle owner; stays null when the view has none.
                    countdownJob = findViewTreeLifecycleOwner()?.run {
                        lifecycleScope.launch(block = BannerLoadContinuation(this@KuxunVipSaleBannerView3))
                    }
                } else {
                    // Without a countdown the countdown view is stopped, then slid up and faded
                    // out while the discount text comes in from below.
                    countdownView.stop()
                    inTv = discountText
                    outTv = countdownView
                    animator.start()
                }
                // The icon swap runs in both branches, after the countdown decision.
                defaultIcon.visibility = View.GONE
                textIcon.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }

            else -> {
                defaultIcon.visibility = View.VISIBLE
                textIcon.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }
    }

    // The next attach binds the current state again, which starts a new countdown.
    override fun onDetachedFromWindow() {
        // Cancelled before super, which then cancels the base view's separate attach job.
        countdownJob?.cancel(null)
        super.onDetachedFromWindow()
    }

    // Slides the outgoing view up while fading it out, and the incoming view up from below while fading it in.
    private fun crossfade(fraction: Float) {
        // Example with a height of 40 px: at fraction 0.5 outTv sits at -20 with alpha 0.5 and
        // inTv at +20 with alpha 0.5; at 1 outTv is a full height up and transparent while inTv
        // rests at 0, opaque.
        outTv.translationY = -outTv.height * fraction
        outTv.alpha = 1 - fraction
        inTv.translationY = inTv.height * (1 - fraction)
        inTv.alpha = fraction
    }
}
