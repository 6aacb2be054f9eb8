package callback;

/** The save dialog's callback: owner is the screen that opened it (kind 3: the cutter). */
public final class SaveHandler {
    public final Object owner;
    public final int kind;

    public SaveHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
