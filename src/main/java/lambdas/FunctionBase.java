package lambdas;

import kotlin.jvm.internal.Lambda;

/** The base of the restore code's function objects: a Lambda of the given arity. */
public abstract class FunctionBase extends Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
