package fenvaro.iab.lib.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Keeps the room of count offer rows (count x itemHeight) in the scrolled content, however the rows are laid out. */
class KuScrollFixView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var count = 0
    private var itemHeight = 0

    fun setItemCount(count: Int, itemHeight: Int) {
        this.count = count
        this.itemHeight = itemHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), count * itemHeight)
    }
}
