package file;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Collection helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The elements as a read-only list, in order. */
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
