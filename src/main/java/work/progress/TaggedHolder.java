/*
 * A multipurpose holder: a kind tag and two untyped slots, first and second, are filled by one of
 * the constructors and then cast back by each callback, so every method works only on an instance
 * built with the objects it expects. Its roles include handing fetched data or failures to a
 * presenter, registering method signatures, confirming file-list actions, dispatching insets for a
 * pager, and storing an installation record as JSON. The installation methods share the lazily
 * created file in first, and writeInstallation and readInstallation both reach it through
 * getInstallationFile.
 */
package work.progress;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.i1_2;
import androidx.lifecycle.j0_2;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.soundrecorder2.activity.BaseActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.model.FileInfo;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.recorder.RecordingActions;
import app.recorder.ui.FileListAdapter;
import analytics.EventReceiver;
import app.AppInstance;
import bitmaps.BitmapStore;
import callbacks.AdCallback;
import collections.CollectionsKt;
import collections.Iterables;
import core.CachedDataKey;
import core.DiskStrategy;
import core.DiskStrategyVariant;
import core.InstallationEntryBuilder;
import core.RecycleBinPlayPresenter;
import decoding.DecodeListener;
import decoding.MarkableStream;
import dialogs.ConfirmListener;
import holders.RecycleBinViewHolder;
import installations.InstallationEntry;
import installations.InstallationStatus;
import jobs.JobRunnable;
import layout.RootCoordinates;
import loading.LoadData;
import pointer.PointerTracker;
import reports.ReportController;
import app.main.RoomDatabase;
import runtime.Intrinsics;
import signatures.FunctionEnhancementInfo;
import signatures.FunctionSignatureBuilder;
import signatures.TypeQualifiers;
import sources.DataSource;
import sources.ResourceKey;
import streams.ErrorTrackingStream;
import tracing.TraceContext;
import tuples.AdViewPair;

public final class TaggedHolder
   implements OnApplyWindowInsetsListener, com.bumptech.glide.load.data.d_2, DecodeListener, ConfirmListener, SuccessContinuation, com.google.gson.internal.n_2 {

   /**
    * kind only affects toString: 16 returns first as the string, and other kinds fall back to the
    * default identity form.
    */
   public int kind;
   public Object first;
   public Object second;

   /**
    * Builds a key className.name(params)ret from what block adds to a FunctionSignatureBuilder,
    * then maps it in the j0_2 map to the return and parameter qualifiers; it needs the kind-17
    * constructor, so that first is the class name and second the j0_2.
    */
   public final void registerMethod(String name, AdCallback block) {
      Map signatures = ((j0_2)this.second).a;
      FunctionSignatureBuilder builder = new FunctionSignatureBuilder(this, name);
      block.invoke(builder);
      String className = (String)this.first;
      ArrayList parameters = builder.parameters;
      ArrayList parameterTypes = new ArrayList<>(Iterables.sizeOrDefault(parameters));

      for(AdViewPair pair : (ArrayList<AdViewPair>)parameters) {
         parameterTypes.add((String)pair.first);
      }

      String returnType = (String)builder.returnType.first;
      String methodName = builder.name;
      Intrinsics.m(methodName, "name");
      Intrinsics.m(returnType, "ret");
      // JVM descriptor: name(parameters)returnType, with class names wrapped as L...;
      String descriptor = new StringBuilder().append(methodName).append('(')
            .append(CollectionsKt.k1(parameterTypes, "", null, null, RecycleBinViewHolder.INSTANCE, 30))
            .append(')').append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
      // For class java/lang/String, method length with no parameters and return type I, the key is
      // java/lang/String.length()I; a multi-character return such as java/lang/Object becomes
      // Ljava/lang/Object;.
      Intrinsics.m(className, "internalName");
      Intrinsics.m(descriptor, "jvmDescriptor");
      String signature = className + "." + descriptor;
      TypeQualifiers returnQualifiers = (TypeQualifiers)builder.returnType.second;
      ArrayList parameterQualifiers = new ArrayList<>(Iterables.sizeOrDefault(parameters));

      for(AdViewPair pair : (ArrayList<AdViewPair>)parameters) {
         parameterQualifiers.add((TypeQualifiers)pair.second);
      }

      // The qualifier list keeps the parameter order, and a second registration of the same key
      // replaces the first.
      signatures.put(signature, new FunctionEnhancementInfo(returnQualifiers, parameterQualifiers));
   }

   /**
    * Acts only when the stream has recorded an IOException: any decoded bitmap is first handed
    * back to the store so it is not lost, then the exception propagates.
    */
   @Override
   public final void onDecodeComplete(Bitmap bitmap, BitmapStore store) {
      try {
         IOException exception = ((ErrorTrackingStream)this.second).exception;
         if(exception != null) {
            if(bitmap != null) {
               store.put(bitmap);
            }

            throw exception;
         }
      } catch (Throwable thrown) {
         // rethrows the checked exception without declaring it
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reports the failure only while this LoadData is still the presenter's current load, compared
    * by reference, so a failure from a superseded load is dropped.
    */
   @Override
   public final void c(Exception exception) {
      RecycleBinPlayPresenter presenter = (RecycleBinPlayPresenter)this.second;
      LoadData loadData = (LoadData)this.first;
      LoadData current = presenter.loadingData;
      if(current != null && current == loadData) {
         RecycleBinPlayPresenter owner = (RecycleBinPlayPresenter)this.second;
         LoadData active = (LoadData)this.first;
         CachedDataKey originalKey = owner.originalKey;
         com.bumptech.glide.load.data.e_2 fetcher = active.fetcher;
         DataSource source = fetcher.d();
         owner.callback.onFetchFailed(originalKey, exception, fetcher, source);
      }
   }

   /**
    * With a selection handler, the file and the checkbox state go to it; without one, the file at
    * filePath is deleted directly, and a null FileInfo is skipped. Either way the keyboard is
    * hidden, which requires the adapter's activity to be a MainActivity.
    */
   @Override
   public final void onConfirm(boolean checked) {
      FileListAdapter adapter = (FileListAdapter)this.second;
      RecordingActions selection = adapter.selection;
      if(selection != null) {
         selection.onFileConfirmed((FileInfo)this.first, checked);
      } else {
         FileInfo fileInfo = (FileInfo)this.first;
         if(fileInfo != null) {
            (new File(fileInfo.filePath)).delete();
         }
      }

      BaseActivity activity = ((FileListAdapter)this.second).activity;
      ((MainActivity)activity).hideKeyboard((MainActivity)activity);
   }

   /**
    * Sets markLimit to the full buffer length while holding the stream's own monitor.
    */
   @Override
   public final void onObtainBounds() {
      MarkableStream stream = (MarkableStream)this.first;
      synchronized(stream) {
         stream.markLimit = stream.buffer.length;
      }
   }

   /**
    * Uses the same staleness check as c. Non-null data may be parked in dataToCache and the
    * callback rescheduled instead of delivered; otherwise the data, null included, goes to
    * onFetchReady with its source key, fetcher and the original key.
    */
   @Override
   public final void f(Object data) {
      RecycleBinPlayPresenter presenter = (RecycleBinPlayPresenter)this.second;
      LoadData loadData = (LoadData)this.first;
      LoadData current = presenter.loadingData;
      if(current != null && current == loadData) {
         RecycleBinPlayPresenter owner = (RecycleBinPlayPresenter)this.second;
         LoadData active = (LoadData)this.first;
         DiskStrategy strategy = owner.helper.diskStrategy;
         if(data != null) {
            DataSource source = active.fetcher.d();
            // the strategy variant decides whether fetched data is cached first
            switch(((DiskStrategyVariant)strategy).variant) {
            // Variant 1 never parks data, variant 2 parks anything not already from the disk or
            // memory cache, and every other variant parks only remote data; for example, variant 0
            // with a DATA_DISK_CACHE source delivers directly.
            case 1:
               break;
            case 2:
               if(source != DataSource.DATA_DISK_CACHE && source != DataSource.MEMORY_CACHE) {
                  owner.dataToCache = data;
                  owner.callback.reschedule();
                  return;
               }
               break;
            default:
               if(source == DataSource.REMOTE) {
                  owner.dataToCache = data;
                  owner.callback.reschedule();
                  return;
               }
               break;
            }
         }

         ResourceKey sourceKey = active.sourceKey;
         com.bumptech.glide.load.data.e_2 fetcher = active.fetcher;
         DataSource fetchedSource = fetcher.d();
         CachedDataKey originalKey = owner.originalKey;
         owner.callback.onFetchReady(sourceKey, data, fetcher, fetchedSource, originalKey);
      }

   }

   /**
    * Always throws, with first as the message; nothing is ever returned.
    */
   @Override
   public final Object g() {
      throw new com.google.gson.n_2((String)this.first);
   }

   /**
    * Creates filesDir/PersistedInstallation.<persistenceKey>.json once; the second null check
    * inside the lock stops two threads that both saw null from each building the path. Requires
    * the kind-14 constructor, so that second is the AppInstance.
    */
   public final File getInstallationFile() {
      if((File)this.first == null) {
         synchronized(this) {
            if((File)this.first == null) {
               AppInstance app = (AppInstance)this.second;
               app.checkNotDeleted();
               File filesDir = app.applicationContext.getFilesDir();
               String fileName = "PersistedInstallation." + ((AppInstance)this.second).persistenceKey() + ".json";
               this.first = new File(filesDir, fileName);
            }
         }
      }

      return (File)this.first;
   }

   /**
    * Writes the entry as JSON, with status stored by ordinal, into a temp file in the same
    * directory, then renames it over the installation file so the target is replaced whole rather
    * than rewritten in place. On a write error the temp file is removed.
    */
   public final void writeInstallation(InstallationEntry entry) {
      try {
         JSONObject json = new JSONObject();
         json.put("Fid", entry.fid);
         json.put("Status", entry.status.ordinal());
         json.put("AuthToken", entry.authToken);
         json.put("RefreshToken", entry.refreshToken);
         json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
         json.put("ExpiresInSecs", entry.expiresInSecs);
         json.put("FisError", entry.fisError);
         AppInstance app = (AppInstance)this.second;
         app.checkNotDeleted();
         File file = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
         try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(json.toString().getBytes("UTF-8"));
         } catch (IOException e) {
            file.delete();
            throw e;
         }
         if(!file.renameTo(getInstallationFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException e) {
         // write failures are ignored
      }
   }

   /**
    * Routes a named event to one of two receivers: params whose _o value is "clx" go to first, and
    * all others go to second. A bundle without a name, or a null receiver, sends nothing, and
    * absent params become an empty Bundle.
    */
   public final void logAnalyticsEvent(int origin, Bundle bundle) {
      Locale locale = Locale.US;
      bundle.toString();
      Log.isLoggable("FirebaseCrashlytics", 2);
      String name = bundle.getString("name");
      if(name != null) {
         Bundle params = bundle.getBundle("params");
         if(params == null) {
            params = new Bundle();
         }

         EventReceiver receiver;
         if("clx".equals(params.getString("_o"))) {
            receiver = (EventReceiver)this.first;
         } else {
            receiver = (EventReceiver)this.second;
         }

         if(receiver != null) {
            receiver.onEvent(params, name);
         }
      }

   }

   /**
    * Reads the whole file in 16 KiB chunks. A missing or unreadable file, or invalid JSON, falls
    * back to an empty object, so every field takes its default: null strings, zero times and
    * status ordinal 0.
    */
   public final InstallationEntry readInstallation() {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];
      JSONObject json;
      try {
         try (FileInputStream input = new FileInputStream(getInstallationFile())) {
            while(true) {
               int read = input.read(buffer, 0, 16384);
               if(read < 0) {
                  json = new JSONObject(output.toString());
                  break;
               }

               output.write(buffer, 0, read);
            }
         }
      } catch (IOException | JSONException e) {
         json = new JSONObject();
      }

      String fid = json.optString("Fid", null);
      int status = json.optInt("Status", 0);
      String authToken = json.optString("AuthToken", null);
      String refreshToken = json.optString("RefreshToken", null);
      long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
      long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
      String fisError = json.optString("FisError", null);
      int defaultState = InstallationEntry.DEFAULT_STATE;
      InstallationEntryBuilder builder = new InstallationEntryBuilder();
      builder.tokenCreationEpochInSecs = 0L;
      builder.setStatus(InstallationStatus.ATTEMPT_MIGRATION);
      builder.expiresInSecs = 0L;
      builder.fid = fid;
      // The stored ordinal indexes InstallationStatus.values(), overriding the ATTEMPT_MIGRATION
      // set above, so it relies on the same enum order that writeInstallation used.
      builder.setStatus(InstallationStatus.values()[status]);
      builder.authToken = authToken;
      builder.refreshToken = refreshToken;
      builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
      builder.expiresInSecs = expiresInSecs;
      builder.fisError = fisError;
      return builder.build();
   }

   /**
    * If the result of i1_2.j reports m() as true, it is returned untouched. Otherwise its four
    * sides go into the shared Rect, each child is passed the same insets through i1_2.b, and each
    * side keeps the minimum seen; for example, left 24 with children reporting 24 and 0 gives 0.
    * applied.f then receives those four sides.
    */
   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      WindowInsetsCompat applied = i1_2.j(view, insets);
      if(applied.a.m()) {
         return applied;
      } else {
         Rect bounds = (Rect)this.first;
         bounds.left = applied.b();
         bounds.top = applied.d();
         bounds.right = applied.c();
         bounds.bottom = applied.a();

         int index = 0;

         // keep the smallest inset each child consumes
         for(int childCount = ((ViewPager)this.second).getChildCount(); index < childCount; ++index) {
            WindowInsetsCompat childInsets = i1_2.b(((ViewPager)this.second).getChildAt(index), applied);
            bounds.left = Math.min(childInsets.b(), bounds.left);
            bounds.top = Math.min(childInsets.d(), bounds.top);
            bounds.right = Math.min(childInsets.c(), bounds.right);
            bounds.bottom = Math.min(childInsets.a(), bounds.bottom);
         }

         return applied.f(bounds.left, bounds.top, bounds.right, bounds.bottom);
      }
   }

   /**
    * Treats result as a Boolean, submits a JobRunnable of kind 4 carrying this holder and that
    * flag to the controller's worker, and returns the Task that submitTask gives back.
    */
   @Override
   public final Task then(Object result) {
      Boolean flag = (Boolean)result;
      return ((ReportController)this.second).worker.submitTask(new JobRunnable(4, this, flag));
   }

   @Override
   public final String toString() {
      switch(this.kind) {
      case 16:
         return (String)this.first;
      default:
         return super.toString();
      }
   }

   public TaggedHolder(int variant) {
      // the argument is ignored; this always builds the span-key holder
      this();
   }

   /**
    * Only kinds 10, 19 and 21 fill the slots: an empty string with an ArrayList, a single-thread
    * executor with a fixed pool of three threads, or a LinkedList with a HashMap. Any other kind
    * leaves both slots null.
    */
   public TaggedHolder(int kind, int unused) {
      this.kind = kind;
      if(kind != 10) {
         if(kind != 19) {
            if(kind != 21) {
               return;
            }

            this.first = new LinkedList<>();
            this.second = new HashMap<>();
         } else {
            this.first = Executors.newSingleThreadExecutor();
            this.second = Executors.newFixedThreadPool(3);
         }
      } else {
         this.first = "";
         this.second = new ArrayList<>();
      }

   }

   /**
    * Kind 18 keeps the value in first and remembers in second the thread that built the holder.
    */
   public TaggedHolder(Object first) {
      this.kind = 18;
      this.first = first;
      this.second = Thread.currentThread();
   }

   /**
    * first starts null and is filled on demand by getInstallationFile.
    */
   public TaggedHolder(AppInstance app) {
      this.kind = 14;
      this.second = app;
   }

   /**
    * Sets up kind 17, the form registerMethod needs.
    */
   public TaggedHolder(j0_2 builder, String className) {
      this.kind = 17;
      Intrinsics.m(className, "className");
      this.second = builder;
      this.first = className;
   }

   /**
    * The SharedAdapter in second is given this holder and the same database.
    */
   public TaggedHolder(RoomDatabase database) {
      this.kind = 0;
      this.first = database;
      this.second = new SharedAdapter(this, database, 3);
   }

   public TaggedHolder(RootCoordinates rootCoordinates) {
      this.kind = 1;
      Intrinsics.m(rootCoordinates, "rootCoordinates");
      this.first = rootCoordinates;
      this.second = new PointerTracker();
   }

   /**
    * The argument order puts second before first, unlike the (kind, first, second) constructor
    * below.
    */
   public TaggedHolder(Object second, Object first, int kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   /**
    * Kind 3 for onApplyWindowInsets; the single Rect is reused on every call.
    */
   public TaggedHolder(ViewPager pager) {
      this.kind = 3;
      this.second = pager;
      this.first = new Rect();
   }

   public TaggedHolder(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Kind 16, whose toString returns the key string held in first.
    */
   public TaggedHolder() {
      this.kind = 16;
      Logger logger = TraceContext.logger;
      this.first = "opencensus-trace-span-key";
      this.second = null;
   }

   /**
    * Because the generic cast is unchecked, any Throwable escapes without a throws clause; the
    * declared return type exists only so that callers can write throw in front of the call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
