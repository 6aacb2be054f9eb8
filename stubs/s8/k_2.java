// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package s8;

public class k_2 {
    /** Reads annotations. */
    public static class Annotations {
        public Object a(Object annotation, boolean onlyValues) {
            return new java.util.ArrayList<Object>();
        }

        public Object b(Object qualifiers, Object annotations) {
            return qualifiers;
        }

        public Object c(Object annotated, Object name) {
            return null;
        }
    }

    public Annotations annotations = new Annotations();
    public boolean c;
    public cd.b_2 f;

    public Annotations b() {
        return annotations;
    }
}
