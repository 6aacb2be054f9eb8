// Stand-in: OkHttp's RequestBody under the minified name the original build gave it (kf.e0_2; OkHttp is not in this
// build): the body a request carries.
package kf;

public abstract class e0_2 {
}
