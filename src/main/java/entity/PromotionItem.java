package entity;

/** One app of the cross-promotion list. */
public final class PromotionItem {
    public String packageName;
    public String title;
    public String desc;
    public String descKey;
    public String icon;
    public String banner;
    public String banner2;
    public String promotionText;
}
