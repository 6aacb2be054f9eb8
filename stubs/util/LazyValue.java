// Kotlin's Lazy under the name the original build gave it: a value made on first use.
package util;

import kotlin.Lazy;

public interface LazyValue<T> extends Lazy<T> {
}
