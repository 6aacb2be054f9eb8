/*
 * Shows a sale banner that switches from a plain icon to discount text when bind receives a
 * ContentState. If a countdown is enabled and there is an end time, it starts KuCountdownView and
 * launches BannerLoadCoroutine. Otherwise it stops the countdown and animates the discount text in
 * over it. Both bind and onDetachedFromWindow cancel the stored job, so at most one coroutine from
 * bind runs at a time.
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

import banner.BannerLoadCoroutine

class KuxunVipSaleBannerView1 : KuxunVipSaleBaseView {
    /**
     * These are the incoming and outgoing views read by the animator. Both must be assigned before
     * animator starts, or the update listener throws.
     */
    lateinit var inTv: View
    lateinit var outTv: View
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
     * The outgoing view slides up by its own height while fading out, and the incoming view rises
     * from one height below while fading in. At fraction 0.5 with a 40 px height, out sits at -20
     * and in at +20, both at alpha 0.5.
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
     * Each constructor inflates the layout into this view and hides the text icon and divider, so
     * only the default icon shows until bind.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout._kuxun_iab_vip_sale_banner_view_1, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        textDivider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountTv = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)
        textIcon.visibility = GONE
        textDivider.visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout._kuxun_iab_vip_sale_banner_view_1, this)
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
        LayoutInflater.from(getContext()).inflate(R.layout._kuxun_iab_vip_sale_banner_view_1, this)
        defaultIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_default)
        textIcon = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        textDivider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountTv = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)
        textIcon.visibility = GONE
        textDivider.visibility = GONE
    }

    override fun bind(state: BillingState) {
        // Cancels the coroutine from the previous bind so that a rebind never leaves two running.
        job?.cancel()
        if (state is ContentState) {
            discountTv.text = state.discountText()
            val endTime = state.endTime
            if (state.isCountdownEnabled() && endTime != null) {
                // The remaining time in milliseconds; an end time 90000 ms from now starts a
                // 90-second countdown.
                countdownView.start(endTime - System.currentTimeMillis())
                // This is null when the view tree has no lifecycle owner, for example before
                // attach, and then no coroutine runs.
                job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
                    block = BannerLoadCoroutine(this@KuxunVipSaleBannerView1)
                )
            } else {
                countdownView.stop()
                inTv = this.discountTv
                outTv = this.countdownView
                animator.start()
            }
            defaultIcon.visibility = GONE
            textIcon.visibility = VISIBLE
            textDivider.visibility = VISIBLE
        } else {
            // Any other state brings back the default icon; the job was already cancelled at the
            // top.
            defaultIcon.visibility = VISIBLE
            textIcon.visibility = GONE
            textDivider.visibility = GONE
        }
    }

    // The next attach binds the current state again, which starts a new countdown.
    override fun onDetachedFromWindow() {
        // The lifecycle scope outlives the attachment, so the coroutine is stopped here when the
        // view leaves the window.
        job?.cancel()
        super.onDetachedFromWindow()
    }
}
