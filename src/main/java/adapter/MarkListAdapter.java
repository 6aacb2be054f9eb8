package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.fenvaro.soundrecorder2.view.SoundSpectrumView;

import java.util.ArrayList;
import java.util.List;

import marks.MarkCallback;

/**
 * The mark list of the recorder and the players: one row per mark (name and time), newest
 * first. A tap on a row seeks there (players); edit renames and delete removes the mark, unless the
 * list is read only (recycle bin). The recorder answers through markActionListener, the players
 * through callback (a MarkCallback or a MarkItemCallback).
 */
public final class MarkListAdapter extends BaseAdapter {
    public final Context context;
    public final int theme;
    public final boolean readOnly;
    public List data = new ArrayList();
    public MarkActionListener markActionListener;
    public Object callback;

    public MarkListAdapter(Context context, int theme, boolean readOnly) {
        this.context = context;
        this.theme = theme;
        this.readOnly = readOnly;
    }

    /** Shows a copy of the given marks; notify false leaves the redraw to the caller. */
    public void setData(List marks, boolean notify) {
        data = marks == null ? new ArrayList() : new ArrayList(marks);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_mark, parent, false);
        MarkEntity mark = (MarkEntity) data.get(position);
        TextView name = view.findViewById(R.id.text_name);
        TextView time = view.findViewById(R.id.text_time);
        View edit = view.findViewById(R.id.edit);
        View delete = view.findViewById(R.id.tv_delete);
        int textColor = context.getColor(R.color.text_color);
        name.setTextColor(textColor);
        time.setTextColor(context.getColor(R.color.text_des_color));
        name.setText(mark.getMarkName());
        time.setText(SoundSpectrumView.formatTime(mark.getMarkTime()));
        edit.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        delete.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        edit.setOnClickListener(v -> {
            if (markActionListener != null) {
                markActionListener.renameMark(mark);
            } else if (callback instanceof MarkCallback) {
                ((MarkCallback) callback).renameMark(mark);
            } else if (callback instanceof MarkItemCallback) {
                ((MarkItemCallback) callback).onMarkEdit(mark);
            }
        });
        delete.setOnClickListener(v -> {
            if (markActionListener != null) {
                markActionListener.deleteMark(mark);
            } else if (callback instanceof MarkCallback) {
                ((MarkCallback) callback).deleteMark(mark);
            } else if (callback instanceof MarkItemCallback) {
                ((MarkItemCallback) callback).onMarkDelete(mark);
            }
        });
        view.setOnClickListener(v -> {
            // The players' seekToMark counts from the oldest mark, the list shows the newest first.
            int index = data.size() - position - 1;
            if (callback instanceof MarkCallback) {
                ((MarkCallback) callback).seekToMark(index);
            } else if (callback instanceof MarkItemCallback) {
                ((MarkItemCallback) callback).onMarkClick(index);
            }
        });
        return view;
    }
}
