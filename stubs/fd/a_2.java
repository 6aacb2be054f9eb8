// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package fd;

public class a_2 {
    /** Finds Java classes through a class loader (a). */
    public static class Finder {
        public Object a;
    }

    /** Turns class data into a class descriptor. */
    public static class ClassDeserializer {
        public uc.f_2 a(sd.b_2 id, Object data) {
            return null;
        }
    }

    public static class Components {
        public ClassDeserializer t = new ClassDeserializer();
    }

    /** Reads the class data of Kotlin classes. */
    public static class Resolver {
        public Components components = new Components();

        public Components c() {
            return components;
        }

        public Object f(Object kotlinClass) {
            return null;
        }
    }

    public Finder b = new Finder();
    public Object c;
    public Resolver d = new Resolver();
    public Object j;
    public Object x;

    /** The storage manager the components are based on (app.network.RequestBuilder kind 12). */
    public ie.u_2 a;
    /** The module the components are linked to (app.network.RequestBuilder kind 12). */
    public uc.a0_2 o;
}
