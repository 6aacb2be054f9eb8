package app.backup2

import adapter.BindingViewHolder
import android.view.View
import databinding.ItemBackupDescriptionBinding

/**
 * Binds the description text of a backup description item.
 */
object BackupDescriptionBinder : (BindingViewHolder) -> Unit {
    override fun invoke(viewHolder: BindingViewHolder) {
        // The item must be a String, or this cast throws.
        val descriptionText = viewHolder.item() as String
        val cached = viewHolder.viewBinding
        val binding: ItemBackupDescriptionBinding
        // The binding is created on the first bind of a view holder and cached in viewBinding, so
        // the reflective lookup runs once per holder.
        if (cached == null) {
            // The binding is created through its static bind method, looked up by name
            val bound = ItemBackupDescriptionBinding::class.java
                .getMethod("n", View::class.java)
                .invoke(null, viewHolder.itemView)
                ?: throw NullPointerException("null cannot be cast to non-null type com.fenvaro.soundrecorder2.databinding.ItemBackupDescriptionBinding")
            binding = bound as ItemBackupDescriptionBinding
            viewHolder.viewBinding = binding
        } else {
            binding = cached as ItemBackupDescriptionBinding
        }
        binding.descriptionText.text = descriptionText
    }
}
