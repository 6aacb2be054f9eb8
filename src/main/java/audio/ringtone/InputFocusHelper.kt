/*
 * Empties a non-empty EditText, then makes it focusable, requests focus and asks
 * InputMethodManager to show the soft keyboard for it.
 */
package audio.ringtone

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

class InputFocusHelper(editText: EditText) {
    val editText: TextView = editText

    fun clear() {
        val str: String = editText.text.toString()
        // A field that is already empty is left alone, with no focus request and no keyboard.
        if (!TextUtils.isEmpty(str)) {
            editText.text = ""
            if (editText.context != null) {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager).showSoftInput(editText, 1)
            }
        }
    }
}
