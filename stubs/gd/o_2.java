// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package gd;

public class o_2 {
    /** The owner class. */
    public Object n;
    /** Names of nested classes, of generated classes, and the enum entries by name. */
    public kotlin.jvm.functions.Function0<Object> r;
    public kotlin.jvm.functions.Function0<Object> s;
    public kotlin.jvm.functions.Function0<Object> t;
    public final java.util.Map<sd.f_2, java.util.List<Object>> functions = new java.util.HashMap<>();
    public final java.util.Map<sd.f_2, java.util.List<Object>> properties = new java.util.HashMap<>();

    public static java.util.List<Object> v(o_2 scope, sd.f_2 name) {
        java.util.List<Object> found = scope.functions.get(name);
        return found == null ? new java.util.ArrayList<>() : found;
    }

    public static java.util.List<Object> w(o_2 scope, sd.f_2 name) {
        java.util.List<Object> found = scope.properties.get(name);
        return found == null ? new java.util.ArrayList<>() : found;
    }
}
