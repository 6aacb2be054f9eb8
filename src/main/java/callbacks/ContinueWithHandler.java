package callbacks;

/** The cutter's rename dialog callback: target is the saved sheet that opened it (kind 4). */
public final class ContinueWithHandler {
    public final Object target;
    public final int kind;

    public ContinueWithHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
