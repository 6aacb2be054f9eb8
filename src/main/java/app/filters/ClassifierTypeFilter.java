/*
 * Predicate over one source holder that is true only when its type's declared classifier is a
 * ClassifierAlias whose target is a ClassifierClass. A plain class, an alias to anything else, or
 * a null classifier all give FALSE.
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

public final class ClassifierTypeFilter extends LambdaBase implements AdCallback {
    public static final ClassifierTypeFilter INSTANCE = new ClassifierTypeFilter(1);

    public ClassifierTypeFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        NodeHolder nodeHolder = (SourceHolder) obj;
        ArgumentChecks.checkNotNull(nodeHolder, "it");
        boolean matches = false;
        Classifier classifier = nodeHolder.getTypeConstructor().getDeclaredClassifier();
        if (classifier != null) {
            // Because && short-circuits, the cast to ClassifierAlias runs only after the
            // instanceof test has succeeded.
            if ((classifier instanceof ClassifierAlias) && (((ClassifierAlias) classifier).getTarget() instanceof ClassifierClass)) {
                matches = true;
            }
        }
        return Boolean.valueOf(matches);
    }
}
