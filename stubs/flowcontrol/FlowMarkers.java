// Stand-in for kotlinx.coroutines' internal flow markers: the value that stands for "nothing received yet".
package flowcontrol;

public final class FlowMarkers {
    public static final Object NO_VALUE = new Object() {
        @Override
        public String toString() {
            return "NO_VALUE";
        }
    };

    private FlowMarkers() {
    }
}
