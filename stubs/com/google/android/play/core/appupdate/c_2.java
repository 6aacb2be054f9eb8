// Stand-in: a minified internal of kotlin-reflect (not in this build; a lookup result, placed in this package by the original build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package com.google.android.play.core.appupdate;

public abstract class c_2 {
}
