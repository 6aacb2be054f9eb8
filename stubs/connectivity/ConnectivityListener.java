package connectivity;

/**
 * Stand-in for the image library's connectivity listener of a request manager (its lock and its
 * request tracker), as SoundRecorderReceiver's connectivity role (mode 0) reads it.
 */
public final class ConnectivityListener {
    public Object owner = new Object();
    public Object tracker;
}
