package ads.promotion;

/** Marks an application that takes part in the cross-promotion and the shared ad frequency. */
public interface IAdsHelperConfig {
}
