package work.progress;

import androidx.work.Data;

import kotlin.jvm.internal.Intrinsics;

public final class WorkProgress {
   public final String workSpecId;
   public final Data progress;

   /**
    * Both arguments are checked on entry, so neither field is expected to be null.
    */
   public WorkProgress(String workSpecId, Data progress) {
      Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
      Intrinsics.checkNotNullParameter(progress, "progress");
      this.workSpecId = workSpecId;
      this.progress = progress;
   }
}
