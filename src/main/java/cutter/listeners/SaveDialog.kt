/*
 * Shows a save dialog that proposes a free output file name and lets the user pick a format.
 * onCreate requires seven views and binds four of them. It then starts an IO coroutine that asks
 * generateFileName for a name whose file doesn't exist yet and puts it into the input on the main
 * thread. The format button shows the current format, and the format, cancel and confirm buttons
 * each get a SaveDialogClickListener with indexes 0, 1 and 2. onStart, show and dismiss size the
 * window and handle focus and the keyboard the same way RenameDialog2 does.
 */
package cutter.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.fenvaro.basscutter.CutterActivity
import com.fenvaro.basscutter.`R$id`
import com.fenvaro.basscutter.`R$layout`
import databinding.CutterSaveBinding
import app.promotion.PromotionHelper
import callback.SaveHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveDialog(
    activity: CutterActivity,
    val trackName: String,
    val callback: SaveHandler
) : Dialog(activity) {
    lateinit var binding: CutterSaveBinding
    val activity: ComponentActivity = activity
    val prefix = "Cutter"
    /**
     * The default is "mp3". It is a plain field, readable and writable from Java. It is both the
     * extension checked in generateFileName and the label on the format button.
     */
    @JvmField var format = "mp3"

    /**
     * Recurses once for each name already taken. For a source "song", index 0 gives "Cutter_song".
     * If "Cutter_song.mp3" exists, it tries "Cutter_song(1)", then "Cutter_song(2)", and so on. It
     * returns the name without its extension. The check uses the format as it is at the time of
     * the call. It does file I/O, so the dialog calls it off the main thread.
     */
    fun generateFileName(index: Int, sourceName: String): String {
        val extra = if (index == 0) "_$sourceName" else "_$sourceName($index)"
        val outputName = prefix + extra
        // the folder the save writes to (SaveDialogClickListener), so the name is free there
        val outputPath = "${PromotionHelper(7).getRecordingDirectory()}/$outputName.${format}"
        val generate = File(outputPath).exists()
        return if (generate)
            generateFileName(index + 1, sourceName)
        else
            outputName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(`R$layout`.dialog_cutter_save, null, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = `R$id`.btn_format
        val btnFormat = view.findViewById<View>(missingId) as AppCompatTextView?
        if (btnFormat != null) {
            missingId = `R$id`.et_input
            val etInput = view.findViewById<View>(missingId) as EditText?
            if (etInput != null) {
                missingId = `R$id`.tv_cancel
                val btnCancel = view.findViewById<View>(missingId) as TextView?
                if (btnCancel != null) {
                    missingId = `R$id`.tv_confirm
                    val btnConfirm = view.findViewById<View>(missingId) as TextView?
                    if (btnConfirm != null) {
                        missingId = `R$id`.tv_file_name
                        // The file-name, format and title views are only checked for presence and
                        // are not kept in the binding.
                        if ((view.findViewById<View>(missingId) as TextView?) != null) {
                            missingId = `R$id`.tv_format
                            if ((view.findViewById<View>(missingId) as TextView?) != null) {
                                missingId = `R$id`.tv_title
                                if ((view.findViewById<View>(missingId) as TextView?) != null) {
                                    val root = view as ConstraintLayout
                                    binding = CutterSaveBinding(root, btnFormat, etInput, btnCancel, btnConfirm)
                                    setContentView(root)
                                    setCancelable(false)
                                    // The watcher is attached before the generated name arrives,
                                    // so it sees that text as well.
                                    binding.etInput.addTextChangedListener(CutterTextWatcher(this, 1))
                                    val owner = activity as? ComponentActivity
                                    if (owner != null) {
                                        // The coroutine runs on IO because generateFileName checks
                                        // the file system. It belongs to the activity's lifecycle
                                        // scope, so it is cancelled if the activity is destroyed
                                        // first.
                                        owner.lifecycleScope.launch(Dispatchers.IO) {
                                            val name = generateFileName(0, trackName)
                                            // Views may only be changed on the main thread. The
                                            // name can arrive after the dialog is already showing,
                                            // so until then the input may be empty.
                                            withContext(Dispatchers.Main) {
                                                binding.etInput.setText(name, TextView.BufferType.SPANNABLE)
                                                // This puts the cursor at the end of the generated
                                                // name.
                                                binding.etInput.setSelection(name.length)
                                            }
                                        }
                                    }
                                    // The label is set directly from the field, for example "mp3".
                                    // Changes to format elsewhere have to update the label
                                    // themselves.
                                    binding.btnFormat.text = format
                                    binding.btnFormat.setOnClickListener(SaveDialogClickListener(this, 0))
                                    binding.btnCancel.setOnClickListener(SaveDialogClickListener(this, 1))
                                    binding.btnConfirm.setOnClickListener(SaveDialogClickListener(this, 2))
                                    return
                                }
                            }
                        }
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
            // The width comes from the activity's display metrics: 90% of the screen width.
            val width = (activity.resources.displayMetrics.widthPixels * 0.9f).toInt()
            window.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        super.show()
        binding.etInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            postDelayed({ ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime()) }, 300)
        }
    }

    override fun dismiss() {
        if (binding.etInput != null && binding.etInput.context != null) {
            binding.etInput.clearFocus()
            val inputMethodManager =
                binding.etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.etInput.windowToken, 2)
        }
        super.dismiss()
    }
}
