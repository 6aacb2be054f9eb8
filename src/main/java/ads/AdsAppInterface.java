package ads;

/** Marks an application that hosts the ad SDK. */
public interface AdsAppInterface {
}
