/*
 * A multi-role object whose four untyped slots are filled differently by each constructor and cast
 * back by the methods that use them. As a data-access object it runs SQL deletes and inserts for
 * work progress rows, each bracketed by RoomDatabase calls with j() in a finally block.
 * runInTransaction and runInTransactionTask instead treat the slots as an executor, a tail Task
 * and a lock object, chaining callables one after another. Other constructors hold object pools or
 * sets, a captured error chain, emoji metadata read from a flat table, or four reflective methods.
 */
package work.progress;

import android.graphics.Typeface;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import checks.ViewUtils2;
import contracts.Contract;
import db.EntityDeletionAdapter;
import emoji.EmojiMetadata;
import emoji.MetadataNode;
import flatbuffer.FlatTable;
import flatbuffer.MetadataList;
import pools.ObjectPool;
import pools.PoolEntry;
import room.InsertAdapter;
import app.main.RoomDatabase;
import db.sqlite.SqlStatement;
import steps.TailStep;
import trace.StackTraceTrimmer;

public final class WorkProgressDao implements Contract {
   public Object database;
   public Object insertionAdapter;
   public Object deleteByIdStatement;
   public Object deleteAllStatement;
   /** The components a view-model factory is built from (the backup screen's factory builder role). */
   public Object appComponent;
   public Object retainedComponent;

   /**
    * Kind 2 fills three ObjectPool(256, 0) instances and a 32-entry PoolEntry array, and kind 8
    * fills two LinkedHashSets; any other kind leaves all slots null.
    */
   public WorkProgressDao(int kind) {
      if(kind != 2) {
         if(kind != 8) {
            return;
         }

         this.insertionAdapter = new LinkedHashSet<>();
         this.deleteByIdStatement = new LinkedHashSet<>();
      } else {
         this.database = new ObjectPool(256, 0);
         this.insertionAdapter = new ObjectPool(256, 0);
         this.deleteByIdStatement = new ObjectPool(256, 0);
         this.deleteAllStatement = new PoolEntry[32];
      }

   }

   /**
    * Binds the id at placeholder 1, using bindNull for a null id, so it fits a delete with one ?
    * such as the mode-0 WorkProgressDeleteQuery. The statement is released in finally, so it goes
    * back to its adapter even when execution throws.
    */
   public final void deleteByWorkSpecId(String workSpecId) {
      ((RoomDatabase)this.database).b();
      SqlStatement statement = ((EntityDeletionAdapter)this.deleteByIdStatement).acquire();
      if(workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      ((RoomDatabase)this.database).c();

      try {
         // o() is reached only when the update returns normally, while j() runs either way.
         statement.executeUpdateDelete();
         ((RoomDatabase)this.database).o();
      } finally {
         ((RoomDatabase)this.database).j();
         ((EntityDeletionAdapter)this.deleteByIdStatement).release(statement);
      }

   }

   /**
    * Uses the same bracket as deleteByWorkSpecId, with nothing to bind.
    */
   public final void deleteAll() {
      ((RoomDatabase)this.database).b();
      SqlStatement statement = ((EntityDeletionAdapter)this.deleteAllStatement).acquire();
      ((RoomDatabase)this.database).c();

      try {
         statement.executeUpdateDelete();
         ((RoomDatabase)this.database).o();
      } finally {
         ((RoomDatabase)this.database).j();
         ((EntityDeletionAdapter)this.deleteAllStatement).release(statement);
      }

   }

   public final void insert(WorkProgress progress) {
      ((RoomDatabase)this.database).b();
      ((RoomDatabase)this.database).c();

      // If insert throws, o() is skipped, but j() still runs in finally.
      try {
         ((InsertAdapter)this.insertionAdapter).insert(progress);
         ((RoomDatabase)this.database).o();
      } finally {
         ((RoomDatabase)this.database).j();
      }

   }

   /**
    * Serializes callables: each new one continues after the current tail Task on the executor held
    * in database, and the tail is then replaced by a TailStep continuation. The lock on
    * deleteByIdStatement stops two callers from chaining onto the same tail, and the caller
    * receives the callable's task, not the new tail.
    */
   public final Task runInTransaction(Callable callable) {
      synchronized(this.deleteByIdStatement) {
         Task task = ((Task)this.insertionAdapter).continueWith((Executor)this.database, new CallableStep(this, callable, 14));
         this.insertionAdapter = task.continueWith((Executor)this.database, new TailStep(this, 26));
         return task;
      }
   }

   /**
    * Chains in the same way, but through continueWithTask, so the returned task follows the Task
    * the step itself produces.
    */
   public final Task runInTransactionTask(Callable callable) {
      synchronized(this.deleteByIdStatement) {
         Task task = ((Task)this.insertionAdapter).continueWithTask((Executor)this.database, new CallableStep(this, callable, 14));
         this.insertionAdapter = task.continueWith((Executor)this.database, new TailStep(this, 26));
         return task;
      }
   }

   /**
    * Captures the message, the class name and the trimmed stack trace, then recurses on the cause,
    * giving a nested chain that ends with null in deleteAllStatement.
    */
   public WorkProgressDao(Throwable error, StackTraceTrimmer trimmer) {
      this.database = error.getLocalizedMessage();
      this.insertionAdapter = error.getClass().getName();
      this.deleteByIdStatement = trimmer.trim(error.getStackTrace());
      Throwable cause = error.getCause();
      this.deleteAllStatement = cause != null ? new WorkProgressDao(cause, trimmer) : null;
   }

   /**
    * Reads emoji metadata from a flat table: insertionAdapter gets two chars per entry holding its
    * id code point, and every entry is put into a MetadataNode(1024) held in deleteByIdStatement.
    */
   public WorkProgressDao(Typeface typeface, MetadataList metadataList) {
      this.deleteAllStatement = typeface;
      this.database = metadataList;
      this.deleteByIdStatement = new MetadataNode(1024);
      FlatTable list = (MetadataList)this.database;
      // length of the metadata vector, or 0 when the field is absent
      int listOffset = list.offset(6);
      int length;
      if(listOffset != 0) {
         // A non-zero field offset points at a relative int; adding that int to vector gives the
         // vector start, whose first int is the element count.
         int vector = listOffset + list.position;
         int start = list.buffer.getInt(vector) + vector;
         length = list.buffer.getInt(start);
      } else {
         length = 0;
      }

      // Two chars per entry fit any code point, since one outside the BMP needs a surrogate pair;
      // for example, 3 entries give 6 chars, with entry 2 at index 4.
      this.insertionAdapter = new char[length * 2];
      FlatTable sameList = (MetadataList)this.database;
      int countOffset = sameList.offset(6);
      int count;
      if(countOffset != 0) {
         int vector = countOffset + sameList.position;
         int start = sameList.buffer.getInt(vector) + vector;
         count = sameList.buffer.getInt(start);
      } else {
         count = 0;
      }

      for(int index = 0; index < count; ++index) {
         EmojiMetadata metadata = new EmojiMetadata(this, index);
         FlatTable item = metadata.metadataItem();
         int idOffset = item.offset(4);
         // A missing id field writes code point 0.
         Character.toChars(idOffset != 0 ? item.buffer.getInt(idOffset + item.position) : 0, (char[])this.insertionAdapter, index * 2);
         // Each entry needs at least one codepoint, or checkArgument rejects it; the put then
         // covers indices 0 to length - 1.
         ViewUtils2.checkArgument(metadata.codepointsLength() > 0, "invalid metadata codepoint length");
         ((MetadataNode)this.deleteByIdStatement).put(metadata, 0, metadata.codepointsLength() - 1);
      }

   }

   /**
    * Keeps four reflective Method handles in the slots.
    */
   public WorkProgressDao(Method database, Method insertionAdapter, Method deleteByIdStatement, Method deleteAllStatement) {
      this.database = database;
      this.insertionAdapter = insertionAdapter;
      this.deleteByIdStatement = deleteByIdStatement;
      this.deleteAllStatement = deleteAllStatement;
   }

   public WorkProgressDao() {
   }
}
