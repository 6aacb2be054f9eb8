package app.backup2

import app.databinding.BackupDescriptionBaseBinding
import com.drake.brv.BindingViewHolder
import android.view.View

/**
 * Binds the description text of a backup description item.
 */
object BackupDescriptionBinder : (BindingViewHolder) -> Unit {
    override fun invoke(viewHolder: BindingViewHolder) {
        // The item must be a String, or this cast throws.
        val descriptionText = viewHolder.getModel() as String
        val cached = viewHolder.viewBinding
        val binding: BackupDescriptionBaseBinding
        // The binding is created on the first bind of a view holder and cached in viewBinding, so
        // the reflective lookup runs once per holder.
        if (cached == null) {
            // The binding is created through its static bind method, looked up by name
            val bound = BackupDescriptionBaseBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, viewHolder.itemView)
                ?: throw NullPointerException("null cannot be cast to non-null type app.databinding.BackupDescriptionBaseBinding")
            binding = bound as BackupDescriptionBaseBinding
            viewHolder.viewBinding = binding
        } else {
            binding = cached as BackupDescriptionBaseBinding
        }
        binding.descriptionText.text = descriptionText
    }
}
