/*
 * Shows a rename dialog that the user can't close with back or an outside tap. onCreate inflates a
 * layout and checks that the input, cancel, confirm and title views exist. It wraps the first
 * three in a CutterRenameBinding and attaches a text watcher and two click listeners that receive
 * this dialog. The other overrides share that binding. onStart sizes the window, show focuses the
 * input and raises the keyboard, and dismiss hides the keyboard before closing.
 */
package cutter.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import callbacks.ContinueWithHandler
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import databinding.CutterRenameBinding

class RenameDialog2(
    activity: FragmentActivity,
    val trackId: Long,
    val initialName: String,
    val prefix: String,
    val title: String,
    val callback: ContinueWithHandler
) : Dialog(activity) {
    /**
     * Set only in onCreate. Dialog.show runs onCreate the first time, so show and dismiss can read
     * it after that.
     */
    lateinit var binding: CutterRenameBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(`R$layout`.dialog_cutter_rename, null, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = `R$id`.et_input
        val etInput = view.findViewById<View>(missingId) as EditText?
        if (etInput != null) {
            missingId = `R$id`.tv_cancel
            val btnCancel = view.findViewById<View>(missingId) as TextView?
            if (btnCancel != null) {
                missingId = `R$id`.tv_confirm
                val btnConfirm = view.findViewById<View>(missingId) as TextView?
                if (btnConfirm != null) {
                    missingId = `R$id`.tv_title
                    // The title view is only checked for presence and is not kept in the binding.
                    if ((view.findViewById<View>(missingId) as TextView?) != null) {
                        val root = view as LinearLayout
                        binding = CutterRenameBinding(root, etInput, btnCancel, btnConfirm)
                        setContentView(root)
                        setCancelable(false)
                        binding.etInput.addTextChangedListener(CutterTextWatcher(this, 0))
                        // The text is set after the watcher is attached, so the watcher also sees
                        // the initial name.
                        binding.etInput.setText(initialName)
                        // This puts the cursor after the last character. An initial name of
                        // "Track" puts it at 5.
                        binding.etInput.setSelection(binding.etInput.text.length)
                        binding.btnCancel.setOnClickListener(RenameClickListener(this, 0))
                        binding.btnConfirm.setOnClickListener(RenameClickListener(this, 1))
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            // For example, a 1080 px wide screen gives a 972 px window.
            val width = (context.resources.displayMetrics.widthPixels * 0.9f).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun dismiss() {
        if (binding.etInput != null && binding.etInput.context != null) {
            binding.etInput.clearFocus()
            val inputMethodManager =
                binding.etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The input's focus is cleared and its window token is used, so the keyboard opened in
            // show is hidden before the window goes away.
            inputMethodManager.hideSoftInputFromWindow(binding.etInput.windowToken, 2)
        }
        super.dismiss()
    }

    override fun show() {
        super.show()
        binding.etInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // The keyboard is requested 300 ms after focus. If no insets controller is returned,
            // nothing is shown.
            postDelayed({ ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime()) }, 300)
        }
    }
}
