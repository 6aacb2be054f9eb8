// Stand-in: org.greenrobot.eventbus.EventBus under the minified name the original build gave it: b() the
// default bus, e() post.
package wg;

public final class d_2 {
    private static final d_2 DEFAULT = new d_2();

    private d_2() {
    }

    public static d_2 b() {
        return DEFAULT;
    }

    public void e(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
