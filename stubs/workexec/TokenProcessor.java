// Stand-in for WorkManager's processor, as the original build renamed it: stops the work of a token for a reason.
package workexec;

public interface TokenProcessor {
    boolean handle(WorkToken token, int reason);
}
