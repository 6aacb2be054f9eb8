// Stand-in for the result half of AndroidX profileinstaller's diagnostics callback: the result code of an install
// and its data.
package diagnostics;

public interface DiagnosticsCallback {
    void onResultReceived(int code, Object data);
}
