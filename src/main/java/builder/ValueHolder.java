package builder;

import player2.CutterParams;

/** Holds a new value of the kind that type names; type 22 is the cutter's export parameters. */
public final class ValueHolder {
    public final int type;
    public Object value;

    public ValueHolder(int type) {
        this.type = type;
        if (type == 22) {
            this.value = new CutterParams();
        }
    }
}
