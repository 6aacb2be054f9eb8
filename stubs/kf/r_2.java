// Stand-in: OkHttp's HttpUrl under the minified name the original build gave it (kf.r_2; OkHttp is not in this
// build): the URL a request goes to.
package kf;

public final class r_2 {
    public final String url;

    public r_2(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
