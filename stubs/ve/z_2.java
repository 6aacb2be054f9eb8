// Minified kotlinx.coroutines Job() factory, as search.flow.ConstraintsMonitor calls it: a new job (the library's own)
// seen through its minified type.
package ve;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class z_2 {
    private z_2() {}

    /** Job() */
    public static a1_2 b() {
        kotlinx.coroutines.Job job = kotlinx.coroutines.JobKt.Job(null);
        return (a1_2) Proxy.newProxyInstance(a1_2.class.getClassLoader(), new Class<?>[]{a1_2.class}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class && method.getName().equals("equals")) {
                return proxy == args[0] || job.equals(args[0]);
            }
            try {
                return method.invoke(job, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    /** OkHttp's HttpMethod.permitsRequestBody, merged into this class: GET and HEAD carry no body. */
    public static boolean E(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
