package functions;

import kotlin.jvm.functions.Function0;

/** A callback taking nothing (a Function0), under the name the restore code implements. */
public interface Callback extends Function0 {
}
