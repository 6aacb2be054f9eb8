// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package zc;

public class d_2 {
    /** The header of a class file. */
    public static class Header {
        public md.a_2 e;
    }

    public Object a;
    public Header b = new Header();
}
