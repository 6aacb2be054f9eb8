package fenvaro.weather.lib.ui.checkbox

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** The tick of an offer row; the row sets it checked when selected. */
class TickRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs)
