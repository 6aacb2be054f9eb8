/*
 * Reads the inherited array a two slots at a time from the inherited position c. Depending on
 * kind, each step yields an a_2 pair, the even slot or the odd slot.
 */
package app.persistent.map;

import app.persistent.map.a_2;
import app.persistent.map.p_2;

public final class MultiIterator extends p_2 {

    public final int kind;

    public MultiIterator(int i) {
        this.kind = i;
    }

    // Keys and values are stored interleaved, so each step advances by two.
    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                // Example: with c at 4, kind 0 returns an a_2 of a[4] and a[5], kind 1 returns
                // a[4], and any other kind returns a[5]. Each case leaves c at 6.
                int index = this.c;
                this.c = index + 2;
                return new a_2(this.a[index], this.a[index + 1]);
            }
            case 1: {
                int index = this.c;
                this.c = index + 2;
                return this.a[index];
            }
            default: {
                int index = this.c;
                this.c = index + 2;
                return this.a[index + 1];
            }
        }
    }
}
