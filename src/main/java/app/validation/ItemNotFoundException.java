/*
 * Runtime exception whose message names the missing item and shows both the names sought and those
 * found.
 */
package app.validation;

import java.util.Arrays;

public final class ItemNotFoundException extends RuntimeException {
    public ItemNotFoundException(String name, String[] lookedFor, String[] found) {
        super("Could not find '" + name + "'. Looked for: " + Arrays.toString(lookedFor) + ", but only found: " + Arrays.toString(found) + '.');
    }
}
