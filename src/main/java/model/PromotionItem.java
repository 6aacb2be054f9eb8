package model;

/** A promoted app: its store link, texts and icon. */
public final class PromotionItem {
    public String link;
    public String title;
    public String description;
    public String imageUrl;
    public String url;
}
