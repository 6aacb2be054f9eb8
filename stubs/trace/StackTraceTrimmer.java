// Stand-in for the crash reporter's stack trimmer: keeps at most the given number of frames.
package trace;

public final class StackTraceTrimmer {
    public final int maxFrames;

    public StackTraceTrimmer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public StackTraceElement[] trim(StackTraceElement[] frames) {
        if (frames.length <= maxFrames) {
            return frames;
        }
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(frames, 0, trimmed, 0, maxFrames);
        return trimmed;
    }
}
