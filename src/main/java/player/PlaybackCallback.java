package player;

/** What listens to a Player's state changes (the cutter's saved sheet). */
public interface PlaybackCallback {
}
