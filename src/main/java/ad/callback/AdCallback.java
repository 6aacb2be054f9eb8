package ad.callback;

import kotlin.jvm.functions.Function1;

/** A one-argument function (a mapper handed to the standard library, such as joinToString's transform). */
public interface AdCallback extends Function1 {
}
