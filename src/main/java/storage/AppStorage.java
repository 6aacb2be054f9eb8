package storage;

import app.promotion.PromotionHelper;

/** App-wide settings the application sets at start; one instance, reached through config. */
public final class AppStorage {
    public static final Config config = new Config();
    public static AppStorage instance;

    /** A fixed storage root, when one is set. */
    public String storageRoot;
    /** The provider the application registers at start. */
    public Object type;

    public static final class Config {
        public AppStorage getInstance() {
            return PromotionHelper.getInstance();
        }
    }
}
