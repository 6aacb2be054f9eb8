package core;

import ads.promotion.IAdsHelperConfig;
import app.callbacks.ExtendedStatusListener;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** The application base the ad SDK expects: it hosts the ads and takes part in the promotion. */
public abstract class BannerListenerAdapter extends AbstractApplication implements ExtendedStatusListener, IAdsHelperConfig {
}
