/*
 * Adapts promoted apps to a RecyclerView, inflating the caller's row layout and filling in its
 * icon and title. With skipFirst, every position shifts by one, so row 0 shows items[1] and the
 * count drops by one. Icons load through GiftCache.loadImage, with PromotionHelper.path plus the
 * package name as the cache path. A tap hands the row's item to actionListener, which is read at
 * tap time, so it may be set after binding.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.promotion.PromotionHelper;
import entity.PromotionItem;
import net.fenvaro.promotionsdk.R;
import promo.PromotionClickCallback;
import promotion.GiftCache;

/**
 * The promoted apps of an exit dialog, one row each in the given layout (icon and title); a tap goes
 * to actionListener. skipFirst leaves out the first app when the dialog shows it in its own card.
 */
public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.Holder> {

    public PromotionClickCallback actionListener;
    private final Context context;
    private final ArrayList<PromotionItem> items;
    private final int layout;
    private final boolean skipFirst;

    public GiftListAdapter(Context context, ArrayList<PromotionItem> items, int layout, boolean skipFirst) {
        this.context = context;
        this.items = items;
        this.layout = layout;
        this.skipFirst = skipFirst;
    }

    /**
     * The number of leading items hidden from the list: 1 with skipFirst, else 0.
     */
    private int offset() {
        return skipFirst ? 1 : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With skipFirst, adapter position 0 reads items[1] and position 2 reads items[3].
        PromotionItem item = items.get(position + offset());
        holder.title.setText(item.title);
        GiftCache.loadImage(holder.icon, item.icon, PromotionHelper.path + item.packageName);
        holder.itemView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPromotionClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. max keeps the count from going negative: with skipFirst,
        // one item gives 1 - 1 = 0 and no items gives 0 - 1, clamped to 0.
        return items == null ? 0 : Math.max(0, items.size() - offset());
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_gift_icon);
            title = view.findViewById(R.id.tv_gift_title);
        }
    }
}
