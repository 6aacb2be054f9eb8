/*
 * Renders VIP billing states from a flow into the offer page views. Each state first hides
 * everything except the loading view. An EmptyState then shows a toast and stops. An ErrorState
 * shows the root error view with an optional unsubscribe link. A ContentState rebuilds the offer
 * list, hands view holders and a selection index to the fragment, and sets the subtitle and
 * countdown.
 */
package billing.ui

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.children

import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import fenvaro.iab.lib.vip.utils.widget.KuScrollFixView

import billing.state.BillingState
import billing.state.ContentState
import billing.state.EmptyState
import billing.state.ErrorState

import drarozo.VipProductManager
import listeners.IndexedClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VipOfferRenderer(
    private val offersView: View,
    private val footerView: View,
    private val subtitleView: TextView,
    private val countdownView: KuCountdownView,
    private val loadingView: View,
    private val rootView: View,
    private val scrollView: KuScrollFixView,
    private val itemHeight: Int,
    private val fragment: KuxunVipBillingFragmentP
) : FlowCollector<BillingState> {

    /**
     * Collecting a flow calls this once per value, in order, so each state is fully rendered
     * before the next one is handled.
     */
    override suspend fun emit(state: BillingState) = renderState(state)

    suspend fun renderState(state: BillingState) {
        offersView.visibility = View.GONE
        footerView.visibility = View.GONE
        subtitleView.visibility = View.GONE
        countdownView.visibility = View.GONE
        // Until a branch below finishes, only the loading view is visible. An EmptyState returns
        // before any branch, so this loading layout stays in place.
        loadingView.visibility = View.VISIBLE
        rootView.visibility = View.GONE

        when (state) {
            is ContentState -> scrollView.setItemCount(state.offers.size, itemHeight)
            else -> scrollView.setItemCount(0, itemHeight)
        }

        if (state == EmptyState) {
            Toast.makeText(fragment.activity, "vip.error:empty", Toast.LENGTH_LONG).show()
            return
        }

        if (state is ErrorState) {
            // The click handler reads subscription only when it is clicked. The link is hidden
            // below whenever subscription is null.
            val unsubscribe = rootView.findViewById<TextView>(R.id._kuxun_iab_tv_unsubs).apply {
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { VipProductManager.openSubscriptionSettings(fragment.requireActivity(), state.subscription!!) }
            }
            val divider = rootView.findViewById<View>(R.id._kuxun_iab_iv_unsubs)
            if (state.subscription == null) {
                unsubscribe.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                unsubscribe.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }
            offersView.visibility = View.GONE
            footerView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            countdownView.visibility = View.GONE
            loadingView.visibility = View.GONE
            rootView.visibility = View.VISIBLE
        } else if (state is ContentState) {
            val offers = state.offers
            val container = offersView.findViewById<LinearLayout>(R.id._kuxun_iab_div_offer_list)
            // Matches the child count to the offer count. Surplus views are removed from the end:
            // with 5 children and 3 offers, the views at 3 and 4 go.
            if (container.childCount > offers.size) {
                container.removeViews(offers.size, container.childCount - offers.size)
            } else if (container.childCount < offers.size) {
                // Missing offer views are built off the main thread
                val items = withContext(Dispatchers.Default) {
                    // Only the shortfall is inflated, each with no parent; for example, 2 children
                    // and 5 offers inflate 3 views.
                    List(offers.size - container.childCount) {
                        fragment.layoutInflater.inflate(R.layout._kuxun_iab_vip_offer_item, null)
                    }
                }
                for (item in items) {
                    container.addView(item, -1, itemHeight)
                }
            }
            for (i in 0 until container.childCount) {
                // Reused children may carry an older height, so every child is reset to
                // itemHeight.
                container.getChildAt(i).layoutParams.height = itemHeight
            }
            fragment.offers = container.children.mapIndexed { position, itemView ->
                itemView.setOnClickListener(IndexedClickListener(position, 2, fragment))
                // After reconciliation the child count equals offers.size, so each child position
                // indexes its own offer.
                OfferItemViewHolder(itemView, offers[position])
            }.toList()
            // An offer marked selected wins; otherwise the highest score does, so scores 3, 7, 5
            // select index 1. With no offers, selected is null and indexOf gives -1.
            val selected = offers.firstOrNull { it.isSelected() } ?: offers.maxByOrNull { it.score() }
            KuxunVipBillingFragmentP.updateSelection(fragment, offers.indexOf(selected))
            val subtitle = state.subtitle(fragment.requireActivity())
            subtitleView.run {
                if (subtitle != null) {
                    text = subtitle
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            val endTime = state.endTime
            val remaining = endTime?.let { it - System.currentTimeMillis() }
            countdownView.run {
                // The countdown runs only alongside a visible subtitle and a future endTime.
                // Remaining is endTime minus System.currentTimeMillis(), so an endTime 90000 ahead
                // starts it with 90000. A past or missing endTime stops and hides it.
                if (subtitle != null && remaining != null && remaining > 0) {
                    start(remaining)
                    visibility = View.VISIBLE
                } else {
                    stop()
                    visibility = View.GONE
                }
            }
            offersView.visibility = View.VISIBLE
            footerView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            rootView.visibility = View.GONE
        } else {
            // Reached by any state that is not EmptyState, ErrorState or ContentState.
            throw NoWhenBranchMatchedException()
        }
    }
}
