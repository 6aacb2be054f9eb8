package promo;

import entity.PromotionItem;

/** A tap on a promoted app of an exit dialog's gift list. */
public interface PromotionClickCallback {
    void onPromotionClick(PromotionItem item);
}
