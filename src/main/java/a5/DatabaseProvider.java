package a5;

/** A role of PromotionHelper for the promotion SDK. */
public interface DatabaseProvider {
}
