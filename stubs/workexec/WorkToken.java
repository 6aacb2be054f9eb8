// Stand-in for WorkManager's start/stop token, as the original build renamed it. Called members only: none.
package workexec;

public class WorkToken {
}
