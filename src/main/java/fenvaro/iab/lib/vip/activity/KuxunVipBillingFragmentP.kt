/*
 * Builds the portrait VIP purchase screen. onViewCreated fills in the background, title and
 * feature list from fragment arguments or built-in defaults, and wires four buttons to
 * OfferClickListenerP. It then passes the offer, purchase, progress and activated areas to
 * VipPageLoadCoroutine on the view lifecycle scope. The static helpers take the fragment as a
 * parameter and work on its public fields offers, selectedIndex and toast. A scroll listener keeps
 * a background panel aligned with a layout barrier as the content scrolls.
 */
package fenvaro.iab.lib.vip.activity

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import fenvaro.iab.lib.vip.utils.widget.KuScrollFixView

import billing.ui.BarrierTranslationListener
import billing.ui.OfferClickListenerP
import billing.ui.OfferItemViewHolder
import billing.ui.SetTextCoroutineP
import billing.ui.VipPageLoadCoroutine

import insets.ApplyInsetsListener

import kotlinx.coroutines.launch

import offers.SubscriptionProductItem

class KuxunVipBillingFragmentP: Fragment() {

    companion object{
        const val INITIAL_INDEX = 0

        /**
         * Only the holder whose index equals selectIndex gets true, so an out-of-range index such
         * as -1 clears every highlight. The purchase tips line shows only for a
         * SubscriptionProductItem offer, and getOrNull makes an out-of-range index hide it.
         * Nothing touches the views when the fragment has none.
         */
        @JvmStatic
        fun updateSelection(p: KuxunVipBillingFragmentP, selectIndex: Int) {
            p.selectedIndex = selectIndex
            p.offers.forEachIndexed { index, item ->
                item.updateSelection(selectIndex == index)
            }
            val offer = p.offers.getOrNull(selectIndex)?.offer
            p.view?.findViewById<View>(R.id._kuxun_iab_tv_purchase_tips)?.visibility =
                if (offer is SubscriptionProductItem) View.VISIBLE else View.GONE
        }

        /**
         * Cancels any toast still showing, so repeated calls replace the message instead of
         * queueing it. The new toast is stored so the next call can cancel it.
         */
        @JvmStatic
        fun showToast(p: KuxunVipBillingFragmentP, @StringRes resId: Int) {
            p.toast?.cancel()
            p.toast = Toast.makeText(p.activity, resId, Toast.LENGTH_LONG).apply { show() }
        }

    }

    @JvmField
    var toast: Toast? = null
    /**
     * Offer row holders in display order, whose indexes updateSelection matches against. The list
     * is emptied again in onDestroyView.
     */
    @JvmField
    var offers = emptyList<OfferItemViewHolder>()
    /**
     * -1 means no offer has been selected yet.
     */
    @JvmField
    var selectedIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout._kuxun_iab_vip_billing_portrait, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the holders along with the destroyed view hierarchy, so updateSelection finds
        // nothing stale.
        offers = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        run {
            ViewCompat.setOnApplyWindowInsetsListener(
                view.findViewById<View>(R.id._kuxun_iab_div_content),
                ApplyInsetsListener(4)
            )
        }

        view.findViewById<ImageView>(R.id._kuxun_iab_iv_default_background).let { iv ->
            arguments?.getInt("background_p", 0)?.takeIf { it != 0 }?.let {
                iv.setImageResource(it)
            }
        }

        // The back, restore, terms and purchase buttons each get an OfferClickListenerP bound to
        // this fragment with its own code, 0 to 3.
        view.findViewById<View>(R.id._kuxun_iab_btn_back).let {
            it.setOnClickListener(OfferClickListenerP(this, 0))
        }

        // A title argument wins. The elvis branch runs only when it is null, because the
        // assignment inside let yields Unit, and then SetTextCoroutineP fills in the text.
        view.findViewById<TextView>(R.id._kuxun_iab_tv_app_name).let { tv ->
            arguments?.getString("title")?.let {
                tv.text = it
            } ?: viewLifecycleOwner.lifecycleScope.launch(block = SetTextCoroutineP(tv, this@KuxunVipBillingFragmentP))
        }

        run {
            val markContainer =
                view.findViewById<ViewGroup>(R.id._kuxun_iab_div_default_feature)
            // A flat list of pairs, each a drawable id followed by a string id. Without the
            // argument, two default pairs are used.
            val features = arguments?.getIntegerArrayList("features") ?: listOf(
                R.drawable._kuxun_iab_vip_ic_feature_remove_ads,
                R.string.kuxun_iab_vip_RemoveAllAds,
                R.drawable._kuxun_iab_vip_ic_feature_unlock,
                R.string.kuxun_iab_vip_UnlockFeatures
            )
            markContainer.addView(
                layoutInflater.inflate(
                    R.layout._kuxun_iab_vip_feature_title,
                    markContainer,
                    false
                )
            )
            // Integer division drops an unpaired trailing entry, so 5 entries give 2 items. Item 1
            // reads its icon from features[2] and its text from features[3].
            val itemCount = features.size / 2
            for (index in 0 until itemCount) {
                layoutInflater.inflate(
                    R.layout._kuxun_iab_vip_feature_item,
                    markContainer,
                    false
                ).let {
                    markContainer.addView(it)
                    val iconImg = it.findViewById<ImageView>(R.id._kuxun_iab_feature_iv_icon)
                    val textView = it.findViewById<TextView>(R.id._kuxun_iab_feature_tv_feature)
                    val iconId = features[index * 2]
                    iconImg.setImageResource(iconId)
                    val textId = features[index * 2 + 1]
                    textView.setText(textId)
                }
            }
        }

        view.findViewById<TextView>(R.id._kuxun_iab_btn_restore).let {
            it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener(OfferClickListenerP(this, 1))
        }

        view.findViewById<TextView>(R.id._kuxun_iab_btn_terms).let {
            it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener(OfferClickListenerP(this, 2))
        }

        view.findViewById<View>(R.id._kuxun_iab_btn_purchase).apply {
            this.setOnClickListener(OfferClickListenerP(this@KuxunVipBillingFragmentP, 3))
        }

        val bgContent = view.findViewById<View>(R.id._kuxun_iab_bg_content)
        val barrier = view.findViewById<Barrier>(R.id._kuxun_iab_content_Barrier)
        val nestedScrollView = view.findViewById<NestedScrollView>(R.id._kuxun_iab_NestedScrollView)
        // With top 100, barrier bottom 400 and scrollY 150, translationY becomes 350. The panel
        // moves up one pixel for each pixel scrolled.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            bgContent.translationY = (nestedScrollView.top + barrier.bottom - nestedScrollView.scrollY).toFloat()
        })
        // The scroll listener fires only on scroll, so barrier layout changes are handled by
        // BarrierTranslationListener with the same three views.
        barrier.addOnLayoutChangeListener(BarrierTranslationListener(bgContent, nestedScrollView, barrier))

        // 获取组件实例
        val offers = view.findViewById<View>(R.id._kuxun_iab_div_offer)
        val purchase = view.findViewById<View>(R.id._kuxun_iab_div_purchase)
        val progressBar = view.findViewById<View>(R.id._kuxun_iab_div_progressbar)
        val activated = view.findViewById<View>(R.id._kuxun_iab_div_activated)
        val title = view.findViewById<TextView>(R.id._kuxun_iab_tv_title)
        val countdown = view.findViewById<KuCountdownView>(R.id._kuxun_iab_tv_countdown)
        val scrollFix = view.findViewById<KuScrollFixView>(R.id._kuxun_iab_KuScrollFixView)

        // Measures one offer row off-screen, inflated without a parent, at an exact 1440-pixel
        // width and unbounded height.
        val measure = LayoutInflater.from(requireContext()).inflate(R.layout._kuxun_iab_vip_offer_item, null)
        measure.measure(View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // 24 dp is converted to pixels and added. A row measuring 300 px at density 2 gives 348.
        val itemHeight = measure.measuredHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()

        // Launched on viewLifecycleOwner, so the loader is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = VipPageLoadCoroutine(this@KuxunVipBillingFragmentP, offers, purchase, title, countdown, progressBar, activated, scrollFix, itemHeight)
        )
    }

}
