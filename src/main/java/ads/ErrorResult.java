/*
 * An InterstitialAd2 subtype whose only state is an integer code, set once.
 */
package ads;

public final class ErrorResult extends InterstitialAd2 {
    public final int code;

    public ErrorResult(int code) {
        this.code = code;
    }
}
