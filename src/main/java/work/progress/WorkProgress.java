/*
 * Immutable record of a work spec id and its progress Data; both values are passed to Intrinsics.m
 * before being stored.
 */
package work.progress;

import androidx.work.Data;

import runtime.Intrinsics;

public final class WorkProgress {
   public final String workSpecId;
   public final Data progress;

   public WorkProgress(String workSpecId, Data progress) {
      Intrinsics.m(workSpecId, "workSpecId");
      Intrinsics.m(progress, "progress");
      this.workSpecId = workSpecId;
      this.progress = progress;
   }
}
