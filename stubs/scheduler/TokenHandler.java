// Stand-in for WorkManager's work launcher, as the original build renamed it: the processor it hands tokens to.
package scheduler;

public class TokenHandler {
    public Object processor;
}
