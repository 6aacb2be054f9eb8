package app.lambda;

/** A scope that observes values; IdentityMultiMap files it under each value it reads. */
public class ObservedScope {
}
