/*
 * Base class for menu dialogs with positive, negative and neutral buttons, each made of a card and
 * a text label. initViews looks up those views under the root view and copies them into a second
 * set of alias fields. setClickListeners connects each card to its listener field, and the text
 * setters show or hide the cards. All view access uses nullable fields, so calls made before
 * initViews has filled them do nothing.
 */
package com.fenvaro.tools.dialog

import android.view.View
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import callback.AdCallback
import com.fenvaro.tools.R

abstract class BaseMenuDialogFragment : BaseDialogFragment() {

    /**
     * Card and label for each button; null until initViews runs, or if the root view has no view
     * with that id.
     */
    @JvmField
    var positiveLayout: MaterialCardView? = null
    @JvmField
    var positiveText: TextView? = null
    @JvmField
    var negativeLayout: MaterialCardView? = null
    @JvmField
    var negativeText: TextView? = null
    @JvmField
    var neutralLayout: MaterialCardView? = null
    @JvmField
    var neutralText: TextView? = null

    /**
     * Each handler is passed this dialog, and its return value is ignored.
     */
    @JvmField
    var positiveListener: ((BaseDialogFragment) -> Any?)? = null
    @JvmField
    var negativeListener: ((BaseDialogFragment) -> Any?)? = null
    @JvmField
    var neutralListener: ((BaseDialogFragment) -> Any?)? = null

    /** The same buttons under the names the backup screens use (set with the views). */
    @JvmField
    var confirmTextView: TextView? = null
    @JvmField
    var cancelTextView: TextView? = null
    @JvmField
    var cancelCardView: MaterialCardView? = null
    @JvmField
    var neutralTextView: TextView? = null
    @JvmField
    var neutralCardView: MaterialCardView? = null
    /** The cancel button's listener when no negativeListener is set. */
    @JvmField
    var cancelListener: ((BaseDialogFragment) -> Any?)? = null

    /**
     * Needs rootView to be set already; if rootView is null, every field stays null and later
     * button calls have no effect.
     */
    override fun initViews() {
        positiveLayout = rootView?.findViewById(R.id.dialog_positive_layout)
        positiveText = rootView?.findViewById(R.id.dialog_positive_tv)
        negativeLayout = rootView?.findViewById(R.id.dialog_negative_layout)
        negativeText = rootView?.findViewById(R.id.dialog_negative_tv)
        neutralLayout = rootView?.findViewById(R.id.dialog_neutral_layout)
        neutralText = rootView?.findViewById(R.id.dialog_neutral_tv)
        // The aliases hold the same view objects, so a change made through either name affects the
        // same view; they are copied only here, so reassigning a primary field later does not
        // update its alias.
        confirmTextView = positiveText
        cancelTextView = negativeText
        cancelCardView = negativeLayout
        neutralTextView = neutralText
        neutralCardView = neutralLayout
    }

    /**
     * 设置按钮点击事件
     */
    override fun setClickListeners() {
        // The listener field is read at click time, so a listener assigned after this call still
        // takes effect. A button without a listener closes the dialog.
        positiveLayout?.setOnClickListener { positiveListener.let { if (it != null) it(this) else dismiss() } }
        // negativeListener takes priority when both are set; cancelListener is used only when
        // negativeListener is null at click time.
        negativeLayout?.setOnClickListener { (negativeListener ?: cancelListener).let { if (it != null) it(this) else dismiss() } }
        neutralLayout?.setOnClickListener { neutralListener.let { if (it != null) it(this) else dismiss() } }
    }

    /**
     * 设置中间按钮的显示的文字
     */
    @Suppress("unused")
    fun setNeutralButton(string: String?) {
        // Null or empty text hides both card and label; for example, setNeutralButton("") hides
        // the neutral button and setNeutralButton("Later") shows it with that text.
        if (string.isNullOrEmpty()) {
            neutralLayout?.visibility = View.GONE
            neutralText?.visibility = View.GONE
        } else {
            neutralText?.text = string
            neutralLayout?.visibility = View.VISIBLE
            neutralText?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置确认按钮的显示的文字
     */
    fun setPositiveButton(string: String?) {
        // Follows the same rule as the neutral button: the text is set before the views are made
        // visible.
        if (string.isNullOrEmpty()) {
            positiveLayout?.visibility = View.GONE
            positiveText?.visibility = View.GONE
        } else {
            positiveText?.text = string
            positiveLayout?.visibility = View.VISIBLE
            positiveText?.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏取消按钮
     */
    fun hideNegativeButton() {
        if ("".isEmpty()) {
            negativeLayout?.visibility = View.GONE
            negativeText?.visibility = View.GONE
        } else {
            negativeText?.text = ""
            negativeLayout?.visibility = View.VISIBLE
            negativeText?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
