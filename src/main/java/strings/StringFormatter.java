package strings;

public final class StringFormatter {
    /** Appends the value and the suffix and returns the whole text. */
    public static String append(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
