/*
 * Landscape billing page. It inflates the landscape layout, pads the content for the system bars
 * and fills the background, title and feature list from arguments, falling back to defaults. The
 * back button finishes the activity, while restore, terms and purchase get click listeners that
 * receive this fragment and an action number. One measured offer item sets the row height, and a
 * coroutine tied to the view lifecycle then runs the refresh with the offer, progress, activated,
 * title and countdown views. offers and selectedIndex are public state, and static helpers let
 * outside code select an offer or show a toast.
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

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.utils.widget.KuCountdownView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import billing.ui.OfferClickListenerL
import billing.ui.OfferItemViewHolder
import billing.ui.RefreshCoroutine

import offers.SubscriptionProductItem

class KuxunVipBillingFragmentL : Fragment() {

  /**
   * Offer rows in display order, where a row's position is its selection index; cleared in
   * onDestroyView so rows from a destroyed view are not kept.
   */
  @JvmField
  var offers: List<OfferItemViewHolder> = emptyList()

  /**
   * Starts at -1, which matches no row.
   */
  @JvmField
  var selectedIndex: Int = -1

  /**
   * The last toast shown; it is cancelled before a new one is shown, so toasts do not queue up.
   */
  @JvmField
  var toast: Toast? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout._kuxun_iab_vip_billing_landscape, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    offers = emptyList()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Only the top and bottom are padded; the insets are returned unconsumed, so child views still
    // receive them.
    ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id._kuxun_iab_div_content)) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
      insets
    }

    view.findViewById<ImageView>(R.id._kuxun_iab_iv_default_background).apply {
      // A missing argument or a resource id of 0 keeps the layout's default image.
      val background = arguments?.getInt("background_l", 0).takeIf { it != 0 }
      background?.let { setImageResource(it) }
    }

    view.findViewById<View>(R.id._kuxun_iab_btn_back).setOnClickListener { activity?.finish() }

    view.findViewById<TextView>(R.id._kuxun_iab_tv_app_name).apply {
      // If a title argument is present, even an empty one, it is used as is and the label lookup
      // is skipped.
      arguments?.getString("title")?.let { text = it } ?: run {
        // Without a title argument the app's own label is shown
        viewLifecycleOwner.lifecycleScope.launch {
          val appContext = requireContext()
          // The label is loaded on the IO dispatcher and set back on the main thread; the
          // coroutine is cancelled if the view is destroyed first.
          text = withContext(Dispatchers.IO) { appContext.applicationInfo.loadLabel(appContext.packageManager) }
        }
      }
    }

    view.findViewById<ViewGroup>(R.id._kuxun_iab_div_default_feature).apply {
      // Pairs of icon and text resources
      val features = arguments?.getIntegerArrayList("features") ?: arrayListOf(
        R.drawable._kuxun_iab_vip_ic_feature_remove_ads, R.string.kuxun_iab_vip_RemoveAllAds,
        R.drawable._kuxun_iab_vip_ic_feature_unlock, R.string.kuxun_iab_vip_UnlockFeatures
      )

      // The title row is added first, before the feature items.
      addView(layoutInflater.inflate(R.layout._kuxun_iab_vip_feature_title, this@apply, false))
      // An odd count drops the last value; for example, 5 values give 2 feature items.
      for (i in 0 until features.size / 2) {
        val item = layoutInflater.inflate(R.layout._kuxun_iab_vip_feature_item, this@apply, false)
        addView(item)
        val iv = item.findViewById<ImageView>(R.id._kuxun_iab_feature_iv_icon)
        val tv = item.findViewById<TextView>(R.id._kuxun_iab_feature_tv_feature)
        iv.setImageResource(features[2 * i])
        tv.setText(features[2 * i + 1])
      }
    }

    view.findViewById<TextView>(R.id._kuxun_iab_btn_restore).apply {
      paintFlags = Paint.UNDERLINE_TEXT_FLAG
      // Restore, terms and purchase share one listener class and are told apart by the numbers 1,
      // 2 and 3.
      setOnClickListener(OfferClickListenerL(this@KuxunVipBillingFragmentL, 1))
    }

    view.findViewById<TextView>(R.id._kuxun_iab_btn_terms).apply {
      paintFlags = Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener(OfferClickListenerL(this@KuxunVipBillingFragmentL, 2))
    }

    view.findViewById<View>(R.id._kuxun_iab_btn_purchase).setOnClickListener(OfferClickListenerL(this, 3))

    val flOffers = view.findViewById<View>(R.id._kuxun_iab_div_offer)
    val pbLoading = view.findViewById<View>(R.id._kuxun_iab_div_progressbar)
    val flActivated = view.findViewById<View>(R.id._kuxun_iab_div_activated)
    val tvActivatedTitle = view.findViewById<TextView>(R.id._kuxun_iab_tv_title)
    val tvCountdown = view.findViewById<KuCountdownView>(R.id._kuxun_iab_tv_countdown)

    // One measured offer item gives the spacing between the offers
    val v = LayoutInflater.from(context).inflate(R.layout._kuxun_iab_vip_offer_item, null)
    // Measured at a fixed width of 1440 px with unbounded height, to get the item's natural
    // height.
    v.measure(
      View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val dp24Px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
    val paddingVertical = dp24Px
    // For example, a measured height of 200 px plus 24 dp at density 2 (48 px) gives a row height
    // of 248 px.
    val itemHeight = v.measuredHeight + paddingVertical

    // The landscape page loads its offers through the same manager as the portrait one; the
    // title and countdown show the current sale, the activated view an owned purchase.
    viewLifecycleOwner.lifecycleScope.launch {
      RefreshCoroutine(this@KuxunVipBillingFragmentL, flOffers, tvActivatedTitle, tvCountdown, pbLoading, flActivated, itemHeight)()
    }
  }

  /**
   * Marks the offer at [index] as selected; the purchase tips show only for a subscription.
   */
  private fun updateSelection(index: Int) {
    // Every row is updated, so the chosen row is turned on and the others off; an index outside
    // the list deselects all rows and hides the tips.
    selectedIndex = index
    offers.forEachIndexed { position, holder -> holder.updateSelection(index == position) }
    val offer = offers.getOrNull(index)?.offer
    view?.findViewById<View>(R.id._kuxun_iab_tv_purchase_tips)?.visibility =
      if (offer is SubscriptionProductItem) View.VISIBLE else View.GONE
  }

  private fun showToast(resId: Int) {
    toast?.cancel()
    toast = Toast.makeText(activity, resId, Toast.LENGTH_LONG)
    toast?.show()
  }

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * Static entry points let code outside the fragment reach its private methods.
     */
    @JvmStatic
    fun updateSelection(fragment: KuxunVipBillingFragmentL, index: Int) = fragment.updateSelection(index)

    @JvmStatic
    fun showToast(fragment: KuxunVipBillingFragmentL, resId: Int) = fragment.showToast(resId)
  }
}
