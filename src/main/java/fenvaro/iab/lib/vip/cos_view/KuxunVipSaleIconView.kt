/*
 * Shows a sale icon that reveals a text image and divider once a ContentState is bound. It fills
 * in the discount text, then either starts a countdown or crossfades from the countdown view to
 * the discount text. All three constructors inflate the same layout, hide the text image and
 * divider, make the discount text opaque and the countdown transparent, and build one 450 ms
 * ValueAnimator that feeds crossfade. Because outView and inView get values in the constructors,
 * crossfade always has targets, unlike the lateinit pair in KuxunVipSaleBannerView3.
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

import task.InterstitialContinuation

class KuxunVipSaleIconView : KuxunVipSaleBaseView {

    private val iconImage: ImageView
    private val divider: View
    internal val discountText: TextView
    internal val countdownView: KuCountdownView

    /**
     * Job launched by the countdown branch of bind; null when no countdown ran or no lifecycle
     * owner was found.
     */
    private var countdownJob: Job? = null

    /**
     * Animates from 0 to 1 over 450 ms and hands each update's animated fraction to crossfade.
     */
    internal val animator: ValueAnimator

    /**
     * These start as countdownView out and discountText in, matching the constructors' alphas;
     * bind sets the same pair again before each animation.
     */
    internal var outView: View
    internal var inView: View

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(R.layout._kuxun_iab_vip_sale_icon_view, this)
        val bgImage = findViewById<ImageView>(R.id._kuxun_iab_vip_sale_icon_iv_bg)
        val fgImage = findViewById<ImageView>(R.id._kuxun_iab_vip_sale_icon_iv_fg)
        iconImage = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        divider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountText = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)

        iconImage.visibility = View.GONE
        divider.visibility = View.GONE

        // These alphas equal the end of a crossfade, so before any animation the discount text
        // shows and the countdown is hidden.
        discountText.alpha = 1f
        inView = discountText
        countdownView.alpha = 0f
        outView = countdownView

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
            .inflate(R.layout._kuxun_iab_vip_sale_icon_view, this)
        val bgImage = findViewById<ImageView>(R.id._kuxun_iab_vip_sale_icon_iv_bg)
        val fgImage = findViewById<ImageView>(R.id._kuxun_iab_vip_sale_icon_iv_fg)
        iconImage = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        divider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountText = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)

        iconImage.visibility = View.GONE
        divider.visibility = View.GONE

        discountText.alpha = 1f
        inView = discountText
        countdownView.alpha = 0f
        outView = countdownView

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
            .inflate(R.layout._kuxun_iab_vip_sale_icon_view, this)
        val bgImage = findViewById<ImageView>(R.id._kuxun_iab_vip_sale_icon_iv_bg)
        val fgImage = findViewById<ImageView>(R.id._kuxun_iab_vip_sale_icon_iv_fg)
        iconImage = findViewById(R.id._kuxun_iab_vip_sale_icon_iv_text)
        divider = findViewById(R.id._kuxun_iab_vip_sale_icon_div_text)
        discountText = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_discount)
        countdownView = findViewById(R.id._kuxun_iab_vip_sale_icon_tv_countdown)

        iconImage.visibility = View.GONE
        divider.visibility = View.GONE

        discountText.alpha = 1f
        inView = discountText
        countdownView.alpha = 0f
        outView = countdownView

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 450L
            addUpdateListener {
                val fraction = it.animatedFraction
                crossfade(fraction)
            }
        }
    }

    /**
     * Only a ContentState shows the text image and divider; unlike the banner variant, there is no
     * default icon to swap back to.
     */
    override fun bind(state: BillingState) {
        // Asks the previous bind's countdown job to stop first, so rebinding does not stack jobs.
        countdownJob?.cancel(null)

        when (state) {
            is ContentState -> {
                val text = state.discountText()
                discountText.text = text
                val cd = state.isCountdownEnabled()
                val endTime = state.endTime
                // Both must hold: a state with the flag set but a null endTime falls through to
                // the crossfade branch.
                if (cd && endTime != null) {
                    // Remaining time in ms: an endTime 300000 ms after now gives 300000; a past
                    // endTime gives zero or less, passed as is.
                    countdownView.start(endTime - System.currentTimeMillis())
                    // Bound to the view's lifecycle owner; stays null when the view has none.
                    countdownJob = findViewTreeLifecycleOwner()?.run {
                        lifecycleScope.launch(block = InterstitialContinuation(this@KuxunVipSaleIconView))
                    }
                } else {
                    countdownView.stop()
                    // Resets the targets so the animation always fades the countdown out and the
                    // discount text in, whatever they held before.
                    inView = discountText
                    outView = countdownView
                    animator.start()
                }
                iconImage.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }

            else -> {
                // Leaves the discount text and countdown view untouched; only the image and
                // divider are hidden again.
                iconImage.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }
    }

    // The next attach binds the current state again, which starts a new countdown.
    override fun onDetachedFromWindow() {
        // Cancelled before super, which separately cancels the base view's attach job.
        countdownJob?.cancel(null)
        super.onDetachedFromWindow()
    }

    // Slides the outgoing view up while fading it out, and the incoming view up from below while fading it in.
    private fun crossfade(fraction: Float) {
        // With a height of 30 px at fraction 0.25, outView moves to -7.5 with alpha 0.75 and
        // inView to 22.5 with alpha 0.25.
        outView.translationY = -outView.height * fraction
        outView.alpha = 1 - fraction
        inView.translationY = inView.height * (1 - fraction)
        inView.alpha = fraction
    }
}
