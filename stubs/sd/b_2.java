// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package sd;

public class b_2 {
    /** Package name. */
    public final FqName a;
    /** Class name relative to the package. */
    public final FqName b;
    /** Local class. */
    public boolean c;

    public b_2(Object packageName, Object relativeName) {
        this.a = packageName instanceof FqName ? (FqName) packageName : new FqName(String.valueOf(packageName));
        this.b = relativeName instanceof FqName ? (FqName) relativeName : new FqName(String.valueOf(relativeName));
    }

    /** The id of a nested class. */
    public b_2 d(f_2 name) {
        return new b_2(a, new FqName(b.name + "." + name.name));
    }

    public FqName h() {
        return a;
    }

    public FqName i() {
        return b;
    }
}
