/*
 * View holder for one recording row in a RecyclerView. The constructor only passes the row view to
 * the superclass, so every view field stays null until whoever creates the holder assigns it.
 */
package app.recorder.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecordItemViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView titleView;
    public TextView subtitleView;
    public TextView durationView;
    public TextView dateView;
    public View divider;
    public ImageView iconView;

    public ConstraintLayout container;

    public RecordItemViewHolder(View view) {
        super(view);
    }
}
