/*
 * Predicate over one source holder: it returns Boolean.TRUE when the declared classifier of its
 * type constructor is a ClassifierClass or a ClassifierAlias, and Boolean.FALSE otherwise.
 */
package app.filters;

import callbacks.AdCallback;

import functions.LambdaBase;

import common.NodeHolder;
import common.SourceHolder;

import runtime.ArgumentChecks;

import descriptors.Classifier;
import descriptors.ClassifierAlias;

import symbols.ClassifierClass;

public final class ClassifierKindFilter extends LambdaBase implements AdCallback {
    /**
     * Shared instance built with arity 1, which matches the single argument that invoke takes.
     */
    public static final ClassifierKindFilter INSTANCE = new ClassifierKindFilter(1);

    public ClassifierKindFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        NodeHolder nodeHolder = (SourceHolder) obj;
        ArgumentChecks.checkNotNull(nodeHolder, "it");
        Classifier classifier = nodeHolder.getTypeConstructor().getDeclaredClassifier();
        // A null classifier fails both instanceof tests, so it yields FALSE.
        if ((classifier instanceof ClassifierClass) || (classifier instanceof ClassifierAlias)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
