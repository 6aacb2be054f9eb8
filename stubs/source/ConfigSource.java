// Stand-in for the source an ads SDK's remote-config loader reads (the SDK is not served). Called members only: none.
package source;

public interface ConfigSource {
}
