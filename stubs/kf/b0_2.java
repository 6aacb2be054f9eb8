// Stand-in: OkHttp's Request under the minified name the original build gave it (kf.b0_2; OkHttp is not in this
// build), built from the request builder role of app.network.RequestBuilder (kind 13): a = url, b = method,
// c = headers, d = body, e = tags keyed by class. The headers and tags are copied, so later changes to the builder
// leave the request as it was.
package kf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class b0_2 {
    public final r_2 a;
    public final String b;
    public final u4.b_2 c;
    public final e0_2 d;
    public final Map e;

    public b0_2(app.network.RequestBuilder builder) {
        this.a = (r_2) builder.first;
        this.b = (String) builder.second;
        this.c = ((u4.b_2) builder.third).e();
        this.d = (e0_2) builder.fourth;
        Map tags = (Map) builder.fifth;
        this.e = tags.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags));
    }
}
