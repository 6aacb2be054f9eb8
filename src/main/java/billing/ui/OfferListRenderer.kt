/*
 * Acts as the collector for a flow of BillingState and renders each state into the VIP offer
 * screen. Every state first resets the views to a loading layout. EmptyState then only shows a
 * toast and leaves that layout as is. ContentState makes the list hold one row per offer, wraps
 * each row in a holder stored on the fragment, pushes a selection index, and sets the banner and
 * countdown before showing the content. ErrorState shows only the unsubscribe area.
 */
package billing.ui

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.core.view.isVisible
import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import billing.state.BillingState
import billing.state.ContentState
import billing.state.EmptyState
import billing.state.ErrorState
import drarozo.VipProductManager

class OfferListRenderer(
    private val contentView: View,
    private val descriptionText: TextView,
    private val countdownView: KuCountdownView,
    private val loadingView: View,
    private val unsubscribeView: View,
    private val fragment: KuxunVipBillingFragmentL,
    private val itemHeight: Int
) : FlowCollector<BillingState> {

    override suspend fun emit(value: BillingState) = render(value)

    suspend fun render(value: BillingState) {
        // Reset to the loading layout first, so nothing from the previous state stays visible;
        // EmptyState keeps exactly this layout.
        contentView.isVisible = false
        descriptionText.isVisible = false
        countdownView.isVisible = false
        loadingView.isVisible = true
        unsubscribeView.isVisible = false


        when (value) {
            EmptyState -> {
                Toast.makeText(fragment.activity, "vip.error:empty", Toast.LENGTH_LONG).show()
            }


            is ContentState -> {
                // 5) 填充数据
                val offers = value.offers
                val layout = contentView.findViewById<LinearLayout>(R.id._kuxun_iab_div_offer_list)

                // 5.1) 复用现有 itemView，不足的增量补
                if (layout.childCount > offers.size) {
                    // Surplus rows are dropped from the end; for example, 5 rows and 3 offers
                    // removes 2 rows starting at index 3.
                    layout.removeViews(offers.size, layout.childCount - offers.size)
                } else if (layout.childCount < offers.size) {
                    // Only inflation runs on Dispatchers.Default, and the rows are attached back
                    // in the calling context; for example, 2 rows and 5 offers inflates rows for
                    // indices 2 to 4.
                    val newViews = withContext(Dispatchers.Default) {
                        IntRange(layout.childCount, offers.size - 1).map {
                            fragment.layoutInflater.inflate(R.layout._kuxun_iab_vip_offer_item, null)
                        }
                    }
                    // Appends each row with width -1 (MATCH_PARENT) and WRAP_CONTENT height; the
                    // loop below then replaces that height.
                    newViews.forEach { layout.addView(it, -1, LinearLayout.LayoutParams.WRAP_CONTENT) }
                }

                // 5.2) 同步高度
                val h = itemHeight
                // Every row, reused or new, gets the fixed itemHeight.
                for (i in 0 until layout.childCount) layout.getChildAt(i).layoutParams.height = h

                // 5.3) 交给 holder 配置
                val holderFactory = OfferViewHolderFactory(offers, fragment, 0)
                // Holders are built in child order, so holder i pairs row i with offers[i] once
                // the counts have been matched above.
                fragment.offers = layout.children.mapIndexed { i, v -> holderFactory(i, v) as OfferItemViewHolder }.toList()

                // 5.4) 选中项（优先 BEST_VALUE，其次省钱最多）
                val bestIndex = offers.indexOfFirst { it.isSelected() }
                // With no offers, maxByOrNull returns null and indexOf(null) gives -1, so the
                // selection index becomes -1.
                val fallbackIndex = offers.indexOf(offers.maxByOrNull { it.score() })
                val selIndex = if (bestIndex >= 0) bestIndex else fallbackIndex
                KuxunVipBillingFragmentL.updateSelection(fragment, selIndex)

                // 6) 头部 banner + 倒计时
                val banner = value.subtitle(fragment.requireActivity())
                if (banner != null) {
                    descriptionText.text = banner
                    descriptionText.visibility = View.VISIBLE
                } else {
                    descriptionText.visibility = View.GONE
                }
                // 倒计时
                val endsAt = value.endTime
                // Null when there is no endTime; for example, an endTime 60000 ms from now gives
                // remainMs 60000 and starts the countdown.
                val remainMs = endsAt?.minus(System.currentTimeMillis())
                // The countdown runs only with a banner and positive time left; otherwise it is
                // stopped and hidden.
                if (banner != null && remainMs != null && remainMs > 0) {
                    countdownView.start(remainMs)
                    countdownView.visibility = View.VISIBLE
                } else {
                    countdownView.stop()
                    countdownView.visibility = View.GONE
                }

                // 7) 内容可见
                contentView.isVisible = true
                loadingView.isVisible = false
                unsubscribeView.isVisible = false
            }
            is ErrorState -> {
                val unsubsText = unsubscribeView.findViewById<TextView>(R.id._kuxun_iab_tv_unsubs)
                val unsubsIcon = unsubscribeView.findViewById<View>(R.id._kuxun_iab_iv_unsubs)
                unsubsText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                // The listener reads value.subscription only when clicked; the link is hidden
                // below when that is null.
                unsubsText.setOnClickListener { VipProductManager.openSubscriptionSettings(fragment.requireActivity(), value.subscription!!) }

                if (value.subscription == null) {
                    unsubsText.isVisible = false
                    unsubsIcon.isVisible = false
                } else {
                    unsubsText.isVisible = true
                    unsubsIcon.isVisible = true
                }

                // Error layout: only the unsubscribe area stays visible, and its link and icon
                // appear only when a subscription exists.
                contentView.isVisible = false
                descriptionText.isVisible = false
                countdownView.isVisible = false
                loadingView.isVisible = false
                unsubscribeView.isVisible = true
            }
        }

    }
}
