package functions;

import kotlin.jvm.functions.Function3;

/** A step report taking total, description and step (a Function3), under the name the restore code implements. */
public interface LogCallback extends Function3 {
}
