// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package me;

public class j_2 {
    public Object z(Object type) { return null; }
    public Object r(Object type) { return null; }
    public Object C(Object type) { return null; }
    public Object P(Object constructor) { return new java.util.ArrayList<Object>(); }
    public Object c(Object type) { return new java.util.ArrayList<Object>(); }
    public boolean m(Object argument) { return false; }
    public je.a0_2 D(Object argument) { return new je.a0_2(); }
}
