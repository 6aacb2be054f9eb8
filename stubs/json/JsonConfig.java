// Stand-in for the JSON data encoder of Firebase's encoders library (not served): the encoders registered per type,
// the fallback encoder and whether null values are left out.
package json;

import java.util.Map;

public class JsonConfig {
    public Map encoders;
    public Map valueEncoders;
    public Object defaultEncoder;
    public boolean ignoreNulls;
}
