/*
 * Shows a sale banner that replaces its default icon with discount text once bind gets a
 * ContentState. If a countdown is enabled and an end time is known, KuCountdownView runs and
 * BannerRefreshCoroutine is launched. Otherwise the countdown stops and the discount text animates
 * in over it. The single job field is cancelled on every bind and on detach, so at most one banner
 * coroutine from bind is active.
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

import billing.state.BillingState
import billing.state.ContentState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import banner.BannerRefreshCoroutine

class KuxunVipSaleBannerView2 : KuxunVipSaleBaseView {
    @JvmField
    val defaultIcon: ImageView
    @JvmField
    val textIcon: ImageView
    @JvmField
    val textDivider: View
    @JvmField
    val discountTv: TextView
    @JvmField
    val countdownView: KuCountdownView
    @JvmField
    var job: Job? = null

    /**
     * The animator's update listener reads these, so both must be set before animator.start() or
     * it throws.
     */
    lateinit var inTv: View
    lateinit var outTv: View

    /**
     * Over 450 ms the outgoing view moves up one full height and fades out, while the incoming
     * view climbs from one height below and fades in. At fraction 0.25 with a height of 40 px, out
     * is at -10 with alpha 0.75, and in is at +30 with alpha 0.25.
     */
    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 450
        addUpdateListener { animation ->
            val value = animation.animatedFraction
            outTv.translationY = -outTv.height * value
            outTv.alpha = 1 - value
            inTv.translationY = inTv.height * (1 - value)
            inTv.alpha = value
        }
    }

    /**
     * All three constructors inflate the same layout into this view and start with the text icon
     * and divider hidden until bind.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout._kuxun_iab_vip_sale_banner_view_2, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        textDivider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountTv = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)
        textIcon.visibility = GONE
        textDivider.visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout._kuxun_iab_vip_sale_banner_view_2, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        textDivider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountTv = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)
        textIcon.visibility = GONE
        textDivider.visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout._kuxun_iab_vip_sale_banner_view_2, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        textDivider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountTv = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)
        textIcon.visibility = GONE
        textDivider.visibility = GONE
    }

    override fun bind(state: BillingState) {
        // Drops the previous bind's coroutine so that repeated binds never stack coroutines.
        job?.cancel()
        if (state is ContentState) {
            discountTv.text = state.discountText()
            val endTime = state.endTime
            if (state.isCountdownEnabled() && endTime != null) {
                // The remaining time is end minus now in milliseconds, so an end time 60000 ms
                // ahead counts down one minute.
                countdownView.start(endTime - System.currentTimeMillis())
                // This is null when no lifecycle owner is found up the view tree, for example
                // before attach, and then nothing is launched.
                job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
                    block = BannerRefreshCoroutine(this@KuxunVipSaleBannerView2)
                )
            } else {
                countdownView.stop()
                inTv = discountTv
                outTv = countdownView
                animator.start()
            }
            defaultIcon.visibility = GONE
            textIcon.visibility = VISIBLE
            textDivider.visibility = VISIBLE
        } else {
            // Non-content states fall back to the default icon; any job was already cancelled
            // above.
            defaultIcon.visibility = VISIBLE
            textIcon.visibility = GONE
            textDivider.visibility = GONE
        }
    }

    // The next attach binds the current state again, which starts a new countdown.
    override fun onDetachedFromWindow() {
        // The coroutine belongs to the lifecycle owner's scope, not the window, so it is cancelled
        // explicitly on detach.
        job?.cancel()
        super.onDetachedFromWindow()
    }
}
