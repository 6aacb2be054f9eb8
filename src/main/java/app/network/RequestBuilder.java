/*
 * Packs several unrelated builders and holders into one class whose five untyped slots mean
 * different things for each kind. Kind 13 and the request copy constructor form an HTTP request
 * builder, kind 14 is a version record used by getUserAgent and toString, and kind 0 holds a
 * database with statement adapters for insert, deleteAll, updateUploadTime and getUsers. Kind 6
 * copies an h0_2, and buildEvent, buildException and buildFrame check required slots before
 * building. Only toString reads the kind field; every other method simply casts the slots it
 * needs, so it must be called on an instance built for its role.
 */
package app.network;

import android.database.Cursor;

import androidx.preference.q_2;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import i.l_2;

import ie.u_2;

import j4.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import je.e1_2;

import work.progress.MarkUpsertAdapter;

import kf.b0_2;
import kf.e0_2;
import kf.r_2;

import kotlin.jvm.internal.Intrinsics;

import m9.g1_2;
import m9.h0_2;
import m9.l0_2;
import m9.l1_2;
import m9.m1_2;
import m9.n1_2;
import m9.o0_2;
import m9.t1;

import app.main.m_2;

import app.model.UploadRecord;

import db.sqlite.h_2;

import uc.a0_2;

import ve.z_2;

public final class RequestBuilder {
    // Selects which of the roles below this instance plays; the other fields are shared by all roles.
    public int kind;
    /**
     * Each role stores its own types here; casting a non-null slot that holds another role's type
     * throws ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;


    public RequestBuilder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.first = null;
                this.second = null;
                this.third = null;
                this.fourth = null;
                this.fifth = null;
                break;
            // A fresh request builder defaults to GET with no tags, and build still fails until
            // first is set.
            case 13:
                // emptyMap is immutable, which is why tag swaps in a LinkedHashMap before its
                // first put.
                this.fifth = Collections.emptyMap();
                this.second = "GET";
                this.third = new u4.b_2(1);
                break;
            default:
                break;
        }
    }


    /**
     * Builds an agent string from the release in the HttpClient version.properties resource; with
     * the resource missing it returns "Apache-HttpClient/UNAVAILABLE (Java/" plus the java.version
     * property plus ")".
     */
    public static String getUserAgent(Class cls) {
        Properties properties;
        RequestBuilder versionInfo;
        ClassLoader classLoader = cls.getClassLoader();
        // A class from the bootstrap loader has a null loader, so the thread's context loader is
        // searched instead.
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        try {
            // The package name becomes the resource path
            // org/apache/http/client/version.properties.
            InputStream resourceAsStream = classLoader.getResourceAsStream("org.apache.http.client".replace('.', '/') + "/version.properties");
            if (resourceAsStream != null) {
                try {
                    properties = new Properties();
                    properties.load(resourceAsStream);
                } catch (Throwable e) {
                    resourceAsStream.close();
                    throw e;
                }
                try {
                    resourceAsStream.close();
                } catch (IOException unused) {
                    // A failed close keeps the loaded properties.
                }
            } else {
                properties = null;
            }
        } catch (IOException unused) {
            properties = null;
        }
        if (properties != null) {
            String module = (String) properties.get("info.module");
            // Blank values count as absent, and the version constructor later turns each null into
            // "UNAVAILABLE".
            if (module != null && module.length() < 1) {
                module = null;
            }
            String release = (String) properties.get("info.release");
            // An unfilled "${pom.version}" placeholder is treated the same as a missing release.
            if (release != null && (release.length() < 1 || release.equals("${pom.version}"))) {
                release = null;
            }
            String timestamp = (String) properties.get("info.timestamp");
            if (timestamp != null && (timestamp.length() < 1 || timestamp.equals("${mvn.timestamp}"))) {
                timestamp = null;
            }
            String loaderName = classLoader != null ? classLoader.toString() : null;
            versionInfo = new RequestBuilder(module, release, timestamp, loaderName != null ? loaderName : null);
        } else {
            versionInfo = null;
        }
        StringBuilder sb = new StringBuilder("Apache-HttpClient/");
        // Only the release slot (third) of the version record is used here.
        sb.append(versionInfo != null ? (String) versionInfo.third : "UNAVAILABLE");
        sb.append(" (Java/");
        sb.append(System.getProperty("java.version"));
        sb.append(")");
        return sb.toString();
    }

    public final b0_2 build() {
        // Only first is checked; the no-argument kind 13 constructor already supplies "GET" and an
        // empty tag map, so the url is the one value callers must add.
        if (((r_2) this.first) != null) {
            return new b0_2(this);
        }
        throw new IllegalStateException("url == null");
    }


    public final h0_2 buildEvent() {
        // Each null required slot appends its name, and a non-empty result throws; for example,
        // null first and second give "Missing required properties: timestamp type", while fifth
        // may stay null.
        String missing = ((Long) this.first) == null ? " timestamp" : "";
        if (((String) this.second) == null) {
            missing = missing.concat(" type");
        }
        if (((l1_2) this.third) == null) {
            missing = com.google.android.gms.measurement.internal.a_2.k(missing, " app");
        }
        if (((m1_2) this.fourth) == null) {
            missing = com.google.android.gms.measurement.internal.a_2.k(missing, " device");
        }
        if (missing.isEmpty()) {
            return new h0_2((Long) this.first, (String) this.second, (l1_2) this.third, (m1_2) this.fourth, (n1_2) this.fifth);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final l0_2 buildException() {
        // first, third and fifth are required, and second and fourth are passed through even when
        // null; with only first null the message is "Missing required properties: type".
        String missing = ((String) this.first) == null ? " type" : "";
        if (((t1) this.third) == null) {
            missing = missing.concat(" frames");
        }
        if (((Integer) this.fifth) == null) {
            missing = com.google.android.gms.measurement.internal.a_2.k(missing, " overflowCount");
        }
        if (missing.isEmpty()) {
            return new l0_2((String) this.first, (String) this.second, (t1) this.third, (g1_2) this.fourth, (Integer) this.fifth);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final o0_2 buildFrame() {
        // first, second, fourth and fifth are required and third may be null; with only first null
        // the message is "Missing required properties: pc".
        String missing = ((Long) this.first) == null ? " pc" : "";
        if (((String) this.second) == null) {
            missing = missing.concat(" symbol");
        }
        if (((Long) this.fourth) == null) {
            missing = com.google.android.gms.measurement.internal.a_2.k(missing, " offset");
        }
        if (((Integer) this.fifth) == null) {
            missing = com.google.android.gms.measurement.internal.a_2.k(missing, " importance");
        }
        if (missing.isEmpty()) {
            return new o0_2((Long) this.first, (String) this.second, (String) this.third, (Long) this.fourth, (Integer) this.fifth);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }


    public final void deleteAll(List list) {
        o2.h0_2 database = (o2.h0_2) this.first;
        // c() and the finally j() enclose the work: o() is reached only when every entity ran
        // without throwing, while j() runs in all cases.
        database.b();
        database.c();
        try {
            m_2 adapter = (m_2) this.fourth;
            adapter.getClass();
            Intrinsics.checkNotNullParameter(list, "entities");
            // One statement from the fourth-slot adapter is reused for the whole list; q is called
            // with each entity followed by p, and n always receives the statement back.
            h_2 statement = adapter.a();
            try {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    adapter.q(statement, iterator.next());
                    statement.p();
                }
            } finally {
                adapter.n(statement);
            }
            database.o();
        } finally {
            database.j();
        }
    }

    /**
     * Passes uploadTime at index 1 and id at index 2 to the statement from the fifth-slot adapter,
     * then runs it between c() and o().
     */
    public final void updateUploadTime(long uploadTime, String id) {
        o2.h0_2 database = (o2.h0_2) this.first;
        database.b();
        l_2 updateStatement = (l_2) this.fifth;
        h_2 statement = updateStatement.a();
        statement.B(1, uploadTime);
        // A null id goes through Z(2) instead of n(2, id), so n never receives null.
        if (id == null) {
            statement.Z(2);
        } else {
            statement.n(2, id);
        }
        database.c();
        try {
            statement.p();
            database.o();
        } finally {
            // j() runs before the statement is handed back with n, whether or not p threw.
            database.j();
            updateStatement.n(statement);
        }
    }

    public final ArrayList getUsers() {
        ArrayList arrayList;
        // The query takes a count of 0 arguments and is released in the finally block together
        // with the cursor.
        o2.l0_2 query = o2.l0_2.d(0, "SELECT * FROM user");
        ((o2.h0_2) this.first).b();
        Cursor cursor = e_2.G((o2.h0_2) this.first, query);
        try {
            // Column indexes are looked up once before the loop, not for each row.
            int idIndex = d_2.w(cursor, "_id");
            int uploadTimeIndex = d_2.w(cursor, "upload_time");

            // The list is sized to the cursor's row count, and an empty table returns an empty
            // list.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL _id stays null in the record instead of being read as a string.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                long uploadTime = cursor.getLong(uploadTimeIndex);
                arrayList.add(new UploadRecord(id, uploadTime));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }


    public final void removeHeader(String name) {
        ((u4.b_2) this.third).b(name);
    }

    /**
     * Checks the method and body pair before storing them in second and fourth: ("GET", null)
     * passes, ("POST", null) throws IllegalArgumentException, and any body with a method that
     * z_2.E rejects throws too.
     */
    public final void method(String method, e0_2 body) {
        if (method == null) {
            throw new NullPointerException("method == null");
        }
        if (method.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        if (body != null && !z_2.E(method)) {
            throw new IllegalArgumentException(com.google.android.gms.measurement.internal.a_2.l("method ", method, " must not have a request body."));
        }
        if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT"))) {
            throw new IllegalArgumentException(com.google.android.gms.measurement.internal.a_2.l("method ", method, " must have a request body."));
        }
        this.second = method;
        this.fourth = body;
    }

    /**
     * Tags are keyed by class; a null value removes the entry, and cls.cast throws
     * ClassCastException when obj is not an instance of cls.
     */
    public final void tag(Class cls, Object obj) {

        if (cls == null) {
            throw new NullPointerException("type == null");
        }
        if (obj == null) {
            ((Map) this.fifth).remove(cls);
            return;
        }
        // An empty map may be the immutable emptyMap from construction, so it is replaced by a
        // LinkedHashMap before any put.
        if (((Map) this.fifth).isEmpty()) {
            this.fifth = new LinkedHashMap();
        }
        ((Map) this.fifth).put(cls, cls.cast(obj));
    }

    /**
     * Uses the user adapter in third (second is the event one), unlike deleteAll, which uses the one in fourth.
     */
    public final void insert(UploadRecord record) {
        // As in deleteAll, j() in the finally runs even if q or o0 throws, and o() runs only after
        // the statement has run.
        o2.h0_2 database = (o2.h0_2) this.first;
        database.b();
        database.c();
        try {
            m_2 adapter = (m_2) this.third;
            h_2 statement = adapter.a();
            try {
                adapter.q(statement, record);
                statement.o0();
            } finally {
                adapter.n(statement);
            }
            database.o();
        } finally {
            database.j();
        }
    }

    public final a0_2 getLinkedComponent() {
        // Valid only on a kind 12 instance, where first holds the fd.a_2 components.
        return ((fd.a_2) this.first).o;
    }

    public final u_2 getBaseComponent() {
        return ((fd.a_2) this.first).a;
    }




    public RequestBuilder(b0_2 request) {
        this.kind = 13;
        this.fifth = Collections.emptyMap();
        this.first = request.a;
        this.second = request.b;
        this.fourth = request.d;
        Map tags = request.e;
        // Tags are copied into a new LinkedHashMap, so tag calls on this builder leave the source
        // request's map untouched; an empty map stays the shared emptyMap.
        this.fifth = tags.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(tags);
        this.third = request.c.e();
    }

    /**
     * Any null argument is stored as "UNAVAILABLE", and toString compares each optional slot
     * against that marker.
     */
    public RequestBuilder(String module, String release, String timestamp, String loaderName) {
        this.kind = 14;
        this.first = "org.apache.http.client";
        this.second = module == null ? "UNAVAILABLE" : module;
        this.third = release == null ? "UNAVAILABLE" : release;
        this.fourth = timestamp == null ? "UNAVAILABLE" : timestamp;
        this.fifth = loaderName == null ? "UNAVAILABLE" : loaderName;
    }

    /**
     * Holds a base object and four providers in slot order, first through fifth.
     */
    public RequestBuilder(c_2 base, u3.a_2 firstProvider, u3.a_2 secondProvider, u3.a_2 thirdProvider, u3.a_2 fourthProvider) {
        this.kind = 2;
        this.first = base;
        this.second = firstProvider;
        this.third = secondProvider;
        this.fourth = thirdProvider;
        this.fifth = fourthProvider;
    }

    /**
     * All four adapters share the one database: insert uses third, deleteAll uses fourth and
     * updateUploadTime uses fifth.
     */
    public RequestBuilder(o2.h0_2 database) {
        this.kind = 0;
        this.first = database;
        this.second = new UserStatementAdapter(database, 0);
        this.third = new UserStatementAdapter(database, 1);
        // The fourth and fifth adapters also receive this instance.
        this.fourth = new MarkUpsertAdapter(this, database, 1);
        this.fifth = new i.a_2(this, database, 1);
    }

    public RequestBuilder(fd.a_2 components, fd.h_2 typeParameterResolver, ub.e_2 delegateForDefaultTypeQualifiers) {
        this.kind = 12;
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNullParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.first = components;
        this.second = typeParameterResolver;
        this.third = delegateForDefaultTypeQualifiers;
        // third and fourth both hold the same delegate.
        this.fourth = delegateForDefaultTypeQualifiers;
        g.b_2 resolverContext = new g.b_2();
        // The resolver context points back at this instance and the type parameter resolver, and
        // its q_2(0, 0, 0) state is also wrapped by e1_2.
        resolverContext.a = this;
        resolverContext.b = typeParameterResolver;
        q_2 qualifierState = new q_2(0, 0, 0);
        resolverContext.c = qualifierState;
        resolverContext.d = new e1_2(qualifierState);
        this.fifth = resolverContext;
    }

    public RequestBuilder(h0_2 event) {
        // Delegates with marker 0, so the copying is done in one constructor.
        this(event, 0);
    }


    @Override
    public final String toString() {

        switch (this.kind) {
            case 14:
                // Capacity is the five slot lengths plus 20 for the fixed text; for example,
                // module "httpclient" with every other slot "UNAVAILABLE" prints
                // "VersionInfo(org.apache.http.client:httpclient)".
                int length1 = ((String) this.first).length() + 20;
                int length2 = ((String) this.second).length() + length1;
                int length3 = ((String) this.third).length() + length2;
                int length4 = ((String) this.fourth).length() + length3;
                int length5 = ((String) this.fifth).length() + length4;
                StringBuilder sb = new StringBuilder(length5);
                sb.append("VersionInfo(");
                sb.append((String) this.first);
                sb.append(':');
                sb.append((String) this.second);
                // Release and timestamp are left out when unavailable, but the module is always
                // printed, even as "UNAVAILABLE".
                if (!"UNAVAILABLE".equals(this.third)) {
                    sb.append(':');
                    sb.append((String) this.third);
                }
                if (!"UNAVAILABLE".equals(this.fourth)) {
                    sb.append(':');
                    sb.append((String) this.fourth);
                }
                sb.append(')');
                // The loader name follows the closing parenthesis after '@', and only when it is
                // known.
                if (!"UNAVAILABLE".equals(this.fifth)) {
                    sb.append('@');
                    sb.append((String) this.fifth);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The int only selects this overload and its value is not read; the five event fields are
     * copied into the slots that buildEvent reads.
     */
    public RequestBuilder(h0_2 event, int marker) {
        this.kind = 6;
        this.first = event.a;
        this.second = event.b;
        this.third = event.c;
        this.fourth = event.d;
        this.fifth = event.e;
    }
}
