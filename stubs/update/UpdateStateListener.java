package update;

/** Stand-in for the update library's install-state listener (SoundRecorderReceiver mode 5). */
public interface UpdateStateListener {
    void onStateUpdate(UpdateState state);
}
