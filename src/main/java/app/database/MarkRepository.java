package app.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import config.SessionConfig;

import com.bumptech.glide.CursorColumns;
import com.bumptech.glide.DbQueries;
import com.bumptech.glide.ReportBuilder;
import com.fenvaro.soundrecorder2.database.AppDataBase;
import com.fenvaro.soundrecorder2.entity.MarkEntity;
import com.google.android.gms.measurement.internal.TextUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import shared.EntityDeletionAdapter;

import app.lambda.ReferenceHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;

import work.progress.DeleteConfirmListener;
import work.progress.MarkUpsertAdapter;

import crash.AppMetadata;
import crash.CrashDataCollector;
import crash.CrashReportingConfig;
import crash.FileStore;
import crash.PendingReport;
import crash.TaskUtils;

import report.ApplicationInfo2;
import report.AttributeList;
import report.CrashEvent;
import report.CrashReport;
import report.CustomAttribute;
import report.DeviceInfo;
import report.ReportData;

import app.main.EntityInsertionAdapter;
import app.main.RoomDatabase;
import app.main.RoomSQLiteQuery;

import db.sqlite.SqlStatement;

import events.EventBuilder;

import persistence.ReportContext;
import persistence.ReportFileStore;

import metadata.CustomAttributes;
import metadata.SessionData;

import fields.ReportFieldBuilder;

import transport.TransportRuntime;
import transport.TransportScheduler;
import backend.EncodingConfig;
import encoding.JsonEncoder;
import sending.ReportSender;
import sending.TransportQueue;
import serialization.ReportParser;
import installations.InstallationIdProvider;
import continuation.ContinueWithHandler;
import support.ReportRunnable;
import support.AttributeComparator;
import info.AppInfoProvider;

// Depending on the constructor used, the fields hold either the database and its statements
// or the crash report collaborators.
public final class MarkRepository {
    public Object database;
    public Object insertAdapter;
    public Object reporter;
    public Object upsertAdapter;
    public Object deleteByTimeAdapter;
    public Object deleteByMarkIdAdapter;

    /**
     * Database-backed instance. Note that reporter holds the MarkSet insert adapter (kind 1), and
     * upsertAdapter holds a MarkUpsertAdapter built with kind 2.
     */
    public MarkRepository(AppDataBase appDataBase) {
        super();
        this.database = appDataBase;
        this.insertAdapter = new MarkInsertAdapter(appDataBase, 0);
        this.reporter = new MarkInsertAdapter(appDataBase, 1);
        this.upsertAdapter = new MarkUpsertAdapter(this, appDataBase, 2);
        this.deleteByTimeAdapter = new MarkDeleteAdapter(appDataBase, 0);
        this.deleteByMarkIdAdapter = new MarkDeleteAdapter(appDataBase, 1);
    }

    /**
     * Leaves every field null. create() fills them with crash reporting collaborators instead of
     * database objects.
     */
    public MarkRepository() {
        super();
    }

    /**
     * Each attribute map is copied while holding its holder's lock, so a concurrent writer cannot
     * change it during the copy. The event is rebuilt only when at least one list is non-empty.
     * Otherwise the general report's event is kept as is. Throws IllegalStateException when the
     * event has no execution.
     */
    public static CrashReport createReport(CrashReport generalReport, SessionData sessionData, ReportContext reportContext) {
        EventBuilder eventBuilder = new EventBuilder(generalReport);
        String log = sessionData.logStore.readLog();
        if(log != null) {
            ReportFieldBuilder fieldBuilder = new ReportFieldBuilder(27);
            fieldBuilder.content = log;
            eventBuilder.log = fieldBuilder.build();
        }
        else {
            Log.isLoggable("FirebaseCrashlytics", 2);
        }
        CustomAttributes customAttributes = (CustomAttributes)((AtomicMarkableReference)((ReferenceHolder)reportContext.customAttributes).reference).getReference();
        Map customMap;
        synchronized(customAttributes) {
            customMap = Collections.unmodifiableMap(new HashMap<>(customAttributes.values));
        }
        ArrayList customList = sortEntries(customMap);
        CustomAttributes internalAttributes = (CustomAttributes)((AtomicMarkableReference)((ReferenceHolder)reportContext.internalAttributes).reference).getReference();
        Map internalMap;
        synchronized(internalAttributes) {
            internalMap = Collections.unmodifiableMap(new HashMap<>(internalAttributes.values));
        }
        ArrayList internalList = sortEntries(internalMap);
        if(!customList.isEmpty() || !internalList.isEmpty()) {
            CrashEvent crashEvent = (CrashEvent)generalReport.crashEvent;
            crashEvent.getClass();
            int flags = crashEvent.flags;
            AttributeList customAttributeList = new AttributeList(customList);
            AttributeList internalAttributeList = new AttributeList(internalList);
            ApplicationInfo2 execution = crashEvent.execution;
            String missing;
            if(execution == null) {
                missing = " execution";
            }
            else {
                missing = "";
            }
            if(!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            eventBuilder.event = new CrashEvent(execution, customAttributeList, internalAttributeList, crashEvent.state, flags);
        }
        return eventBuilder.build();
    }

    /**
     * The field mapping here is what sendReports casts back: insertAdapter is the file store,
     * reporter is the sender, and deleteByMarkIdAdapter is the config. TransportRuntime.initialize
     * must run before getInstance.
     */
    public static MarkRepository create(Context context, CrashReportingConfig config, ReportContext reportContext, AppMetadata appMetadata, SessionData sessionData, ReportContext reportContext1, AppInfoProvider appInfoProvider, SessionConfig sessionConfig, DeleteConfirmListener deleteConfirmListener, FileStore fileStore) {
        CrashDataCollector crashDataCollector = new CrashDataCollector(context, config, appMetadata, appInfoProvider, sessionConfig);
        ReportFileStore reportFileStore = new ReportFileStore(reportContext, sessionConfig, fileStore);
        ReportParser reportParser = ReportSender.parser;
        TransportRuntime.initialize(context);
        TransportScheduler transportScheduler = TransportRuntime.getInstance().newFactory(new EncodingConfig(ReportSender.endpoint, ReportSender.endpointKey)).getTransport("FIREBASE_CRASHLYTICS_REPORT", new JsonEncoder("json"), ReportSender.transform);
        TransportQueue reportQueue = new TransportQueue(transportScheduler, sessionConfig.getSettings(), deleteConfirmListener);
        ReportSender reportSender = new ReportSender(reportQueue);
        MarkRepository markRepository = new MarkRepository();
        markRepository.database = crashDataCollector;
        markRepository.insertAdapter = reportFileStore;
        markRepository.reporter = reportSender;
        markRepository.upsertAdapter = sessionData;
        markRepository.deleteByTimeAdapter = reportContext1;
        markRepository.deleteByMarkIdAdapter = config;
        return markRepository;
    }

    /**
     * A null key or null value throws NullPointerException. Sorting gives the same attribute order
     * for equal maps, whatever order the HashMap iterates in.
     */
    public static ArrayList sortEntries(Map map) {
        ArrayList attributes = new ArrayList();
        attributes.ensureCapacity(map.size());
        for(Object entry: map.entrySet()) {
            String key = (String)((Map.Entry)entry).getKey();
            if(key == null) {
                throw new NullPointerException("Null key");
            }
            String value = (String)((Map.Entry)entry).getValue();
            if(value == null) {
                throw new NullPointerException("Null value");
            }
            attributes.add(new CustomAttribute(key, value));
        }
        Collections.sort(attributes, new AttributeComparator(6));
        return attributes;
    }

    /**
     * Reads the fields as Double, Integer, Boolean, Integer, Long, Long. This is valid only on an
     * instance whose fields hold those types; any other type throws ClassCastException. database
     * may be null. Every other missing field is named in the exception message.
     */
    public final DeviceInfo buildDeviceInfo() {
        String missing = ((Integer)this.insertAdapter) == null ? " batteryVelocity" : "";
        if(((Boolean)this.reporter) == null) {
            missing = missing + " proximityOn";
        }
        if(((Integer)this.upsertAdapter) == null) {
            missing = TextUtil.join(missing, " orientation");
        }
        if(((Long)this.deleteByTimeAdapter) == null) {
            missing = TextUtil.join(missing, " ramUsed");
        }
        if(((Long)this.deleteByMarkIdAdapter) == null) {
            missing = TextUtil.join(missing, " diskUsed");
        }
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new DeviceInfo(((Double)this.database), ((Integer)this.insertAdapter), ((Boolean)this.reporter), ((Integer)this.upsertAdapter), ((Long)this.deleteByTimeAdapter), ((Long)this.deleteByMarkIdAdapter));
    }

    /**
     * A null markId binds NULL and deletes nothing. The outer finally releases the statement even
     * when the transaction throws.
     */
    public final void deleteByMarkId(String markId) {
        ((RoomDatabase)this.database).checkThread();
        SqlStatement statement = ((EntityDeletionAdapter)this.deleteByMarkIdAdapter).acquire();
        if(markId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, markId);
        }
        try {
            ((RoomDatabase)this.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase)this.database).setTransactionSuccessful();
            }
            finally {
                ((RoomDatabase)this.database).endTransaction();
            }
        }
        finally {
            ((EntityDeletionAdapter)this.deleteByMarkIdAdapter).release(statement);
        }
    }

    /**
     * If insert throws, endTransaction runs without setTransactionSuccessful, so the transaction
     * rolls back.
     */
    public final void insertMark(MarkEntity markEntity) {
        ((RoomDatabase)this.database).checkThread();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter)this.insertAdapter).insert(markEntity);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    /**
     * Newest marks come first. No match, or a null markId, gives an empty list rather than null.
     */
    public final ArrayList getMarksByMarkId(String markId) {
        String name;
        ArrayList marks;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM markEntity WHERE markId = ? ORDER BY markTime DESC");
        if(markId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, markId);
        }
        ((RoomDatabase)this.database).checkThread();
        Cursor cursor = DbQueries.query(((RoomDatabase)this.database), query);
        try {
            int idIndex = CursorColumns.indexOf(cursor, "id");
            int markIdIndex = CursorColumns.indexOf(cursor, "markId");
            int markNameIndex = CursorColumns.indexOf(cursor, "markName");
            int markTimeIndex = CursorColumns.indexOf(cursor, "markTime");
            marks = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                boolean markIdNull = cursor.isNull(markIdIndex);
                String id = markIdNull ? null : cursor.getString(markIdIndex);
                if(cursor.isNull(markNameIndex)) {
                    name = null;
                }
                else {
                    name = cursor.getString(markNameIndex);
                }
                long markTime = cursor.getLong(markTimeIndex);
                MarkEntity markEntity = new MarkEntity(id, name, markTime);
                markEntity.setId(cursor.getInt(idIndex));
                marks.add(markEntity);
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        return marks;
    }

    /**
     * A file that cannot be read is deleted and skipped. With a null sessionId, every report goes
     * through queue.send. Otherwise only that session's reports are sent, on the on-demand path.
     * The returned Task completes when every continuation has completed.
     */
    public final Task sendReports(String sessionId, Executor executor) {
        ArrayList reportFiles = ((ReportFileStore)this.insertAdapter).listReportFiles();
        ArrayList pendingReports = new ArrayList();
        Iterator fileIterator = reportFiles.iterator();
        while(fileIterator.hasNext()) {
            File file = (File)fileIterator.next();
            try {
                ReportParser reportParser = ReportFileStore.reportParser;
                String text = ReportFileStore.readText(file);
                reportParser.getClass();
                ReportData reportData = ReportParser.parseReport(text);
                String name = file.getName();
                pendingReports.add(new PendingReport(reportData, name, file));
            }
            catch(IOException unused) {
                Objects.toString(file);
                file.delete();
            }
        }
        ArrayList tasks = new ArrayList();
        Iterator reportIterator = pendingReports.iterator();
        while(reportIterator.hasNext()) {
            PendingReport pendingReport = (PendingReport)reportIterator.next();
            if(sessionId != null && !sessionId.equals(pendingReport.sessionId)) {
                continue;
            }
            ReportSender reportSender = (ReportSender)this.reporter;
            // awaitResult blocks the calling thread. On any failure installationId stays null and
            // the report is still sent.
            if(pendingReport.report.installationId == null) {
                Task idTask = ((InstallationIdProvider)((CrashReportingConfig)this.deleteByMarkIdAdapter).installationIdProvider).getId();
                String installationId = null;
                try {
                    installationId = (String)TaskUtils.awaitResult(idTask);
                }
                catch(Exception unused) {
                }
                ReportBuilder reportBuilder = pendingReport.report.toBuilder();
                reportBuilder.installationId = installationId;
                ReportData updatedReport = reportBuilder.build();
                pendingReport = new PendingReport(updatedReport, pendingReport.sessionId, pendingReport.file);
            }
            boolean onDemand = sessionId != null;
            TransportQueue reportQueue = reportSender.queue;
            TaskCompletionSource completionSource;
            // Holding this lock makes the capacity check and the enqueue atomic with respect to
            // other senders.
            synchronized(reportQueue.pendingReports) {
                completionSource = new TaskCompletionSource();
                if(onDemand) {
                    ((AtomicInteger)reportQueue.counters.enqueued).getAndIncrement();
                    if(reportQueue.pendingReports.size() < reportQueue.capacity) {
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        reportQueue.pendingReports.size();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        reportQueue.executor.execute(new ReportRunnable(reportQueue, pendingReport, completionSource));
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        // The task completes once the report is handed to the executor, not when
                        // delivery finishes.
                        completionSource.trySetResult(pendingReport);
                    }
                    else {
                        // Queue is full: the report is counted as dropped and completed at once.
                        reportQueue.onQueueFull();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        ((AtomicInteger)reportQueue.counters.dropped).getAndIncrement();
                        completionSource.trySetResult(pendingReport);
                    }
                }
                else {
                    reportQueue.send(pendingReport, completionSource);
                }
            }
            // Each continuation runs on the caller's executor, not on the queue's.
            tasks.add(completionSource.getTask().continueWith(executor, new ContinueWithHandler(this, 24)));
        }
        return Tasks.whenAll(tasks);
    }

    /**
     * Binds and executes inside the same transaction. The statement is released before commit, so
     * a failure releases it and still rolls back.
     */
    public final void upsertMark(MarkEntity markEntity) {
        ((RoomDatabase)this.database).checkThread();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            EntityInsertionAdapter adapter = (EntityInsertionAdapter)this.upsertAdapter;
            SqlStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, markEntity);
                statement.executeUpdateDelete();
            }
            finally {
                adapter.release(statement);
            }
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }
}
