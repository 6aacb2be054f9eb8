package listener;

/** What RecordDetailsDialog keeps of its caller (it only reads the caller's kind). */
public interface RecordDetailsListener {
}
