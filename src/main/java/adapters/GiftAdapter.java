/*
 * Adapts the promoted apps in items to a RecyclerView grid, inflating item_gift_game for each cell
 * and filling in its icon and title. Icons load through GiftCache.loadImage, with
 * PromotionHelper.path plus the package name as the cache path. A tap hands the cell's item to
 * clickListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import entity.PromotionItem;
import net.fenvaro.promotionsdk.R;

/** The gift grid's cells: icon and title of each promoted app; a tap goes to clickListener. */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

    public interface OnGiftClickListener {
        void onGiftClick(PromotionItem item);
    }

    /**
     * The caller fills this raw list. Each element must be a PromotionItem, or binding it throws
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList();
    public OnGiftClickListener clickListener;
    private final Context context;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gift_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PromotionItem item = (PromotionItem) items.get(position);
        holder.title.setText(item.title);
        promotion.GiftCache.loadImage(holder.icon, item.icon, app.promotion.PromotionHelper.path + item.packageName);
        // The listener is looked up on each tap, so it can be set or changed after binding, and
        // while it is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onGiftClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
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
