/*
 * View holder for one file row, holding references to the row's layout, texts, icons, check box
 * and selection overlay.
 */
package app.recorder.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout rootLayout;
    public TextView nameView, dateView, durationView, sizeView;
    public ImageView playIcon, moreIcon;
    public CheckBox checkBox;
    public View selectedOverlay;

    /**
     * Only the item view is set here; every other field stays null until assigned from outside.
     */
    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
