// Stand-in: androidx.lifecycle.Lifecycle.State under the minified name the original build gave it, as
// app.lambda.SwitchingLambda's composition role compares it.
package androidx.lifecycle;

public enum r_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
