package com.fenvaro.tools.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog fragment built from one layout: the subclass names the layout and fills in its views, its click
 * listeners and its data, in that order, once the views exist.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** The inflated layout: the dialog's whole view. */
    var rootView: View? = null

    /** The subclass's own content (the same view as rootView here). */
    var mContentView: View? = null

    /** Runs with this dialog once its views are set up. */
    var onShown: ((BaseDialogFragment) -> Any?)? = null

    /** Runs with this dialog when it is dismissed. */
    var onDismissed: ((BaseDialogFragment) -> Any?)? = null

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun setClickListeners() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        mContentView = rootView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setClickListeners()
        initData()
        onShown?.invoke(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke(this)
    }

    /** Shows this dialog over the activity; onDismiss runs when it closes. */
    fun show(activity: FragmentActivity, onDismiss: ((BaseDialogFragment) -> Any?)?) {
        onDismissed = onDismiss
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    /** Shows this dialog over the activity; onReady runs with it once its views are set up. */
    fun showDialog(activity: FragmentActivity, onReady: ((BaseDialogFragment) -> Any?)?) {
        onShown = onReady
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}
