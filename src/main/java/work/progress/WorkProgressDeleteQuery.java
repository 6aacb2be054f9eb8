/*
 * Supplies the SQL for a deletion adapter: mode 0 deletes the WorkProgress rows of one
 * work_spec_id bound at the single placeholder, and every other mode deletes all rows.
 */
package work.progress;

import db.EntityDeletionAdapter;
import app.main.RoomDatabase;

public final class WorkProgressDeleteQuery extends EntityDeletionAdapter {
   public final int mode;

   public WorkProgressDeleteQuery(RoomDatabase database, int mode) {
      super(database);
      this.mode = mode;
   }

   @Override
   public final String createQuery() {
      switch(this.mode) {
      case 0:
         return "DELETE from WorkProgress where work_spec_id=?";
      default:
         return "DELETE FROM WorkProgress";
      }
   }
}
