// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package zd;

public final class d_2 {
    private d_2() {
    }

    /** The class id of a class descriptor, or null. */
    public static sd.b_2 f(Object descriptor) {
        if (descriptor instanceof uc.f_2 && ((uc.f_2) descriptor).z != null) {
            return new sd.b_2(new sd.FqName(""), new sd.FqName(String.valueOf(((uc.f_2) descriptor).z)));
        }
        return null;
    }
}
