/*
 * Constraint state carrying an int reason code. Equality, hash and text depend only on that code,
 * so two instances built with 3 are equal and both print "ConstraintsNotMet(reason=3)".
 */
package search.flow;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet other = (ConstraintsNotMet) o;
        return this.reason == other.reason;
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.reason);
        return result;
    }

    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("ConstraintsNotMet(reason=");
        sb.append(this.reason);
        sb.append(')');
        String result = sb.toString();
        return result;
    }

}
