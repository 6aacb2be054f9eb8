package u5;

/** The entry of placement 400 (a format the app does not load). */
public final class AdsEntryImpl {
}
