// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package gd;

public class u_2 extends com.google.android.play.core.appupdate.c_2 {
    public static final u_2 e = new u_2();
}
