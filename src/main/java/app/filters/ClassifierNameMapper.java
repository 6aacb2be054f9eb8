/*
 * Mapping function of arity 1 that casts its argument to SourceHolder and returns whatever
 * ItemFormatter.format produces; an argument of any other type throws ClassCastException.
 */
package app.filters;

import callbacks.AdCallback;

import functions.LambdaBase;

import common.ItemFormatter;
import common.SourceHolder;

public final class ClassifierNameMapper extends LambdaBase implements AdCallback {
    public static final ClassifierNameMapper INSTANCE = new ClassifierNameMapper(1);

    public ClassifierNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return ItemFormatter.format((SourceHolder) obj);
    }
}
