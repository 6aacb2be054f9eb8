// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package gd;

public class s_2 extends com.google.android.play.core.appupdate.c_2 {
    public final uc.f_2 e;

    public s_2(uc.f_2 descriptor) {
        this.e = descriptor;
    }
}
