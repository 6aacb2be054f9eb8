/*
 * Bundles many small callback and adapter roles into one class. The constructor used sets the type
 * number and the target object; each role method casts target to what it needs, while build,
 * toString and create branch on type. As a crash sink it receives a crash event through attach,
 * then turns each analytics bundle given to onEvent into a JSON log line written on the reporter's
 * log worker. Other roles cover reflective field writes, nested float lookups, font style reads,
 * URI loading, billing and ad callbacks, WebView boundary proxies, JSON serialization and typed
 * field writes delegated to the output in target. Only methods matching the constructor's role may
 * be called on an instance.
 */
package app.crashreport;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.datastore.preferences.protobuf.a0_2;
import androidx.datastore.preferences.protobuf.b_2;
import androidx.datastore.preferences.protobuf.d1_2;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.k_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.h_2;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.dialog.DialogLoading;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import styling.StyleExtractor;

import adsconfig.AdsConfigHolder;
import adsconfig.AdsConfigLoader;

import popup.PopupHost;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import digest.DigestHolder;
import digest.DigestPool;

import reporting.CrashEvent;
import reporting.CrashReporter;
import reporting.LogTask;
import reporting.LogWriter;

import accessibility.CommandArguments;
import accessibility.ViewCommand;

import model.BytesConverter;
import model.LoaderFactory;
import model.LoaderRegistry;
import model.ModelLoader;
import model.ResourceUriLoader;
import model.UriFetcherFactory;
import model.UriLoader;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import inputcontent.InputContentInfoApi25;

import factory.ObjectFactory;

import ads.promotion.ConsentListener;

import compat.TaggedValues;

import app.recorder.ui.PlaySoundPresenter;
import analytics.AnalyticsEventReceiver;
import boundary.BoundaryProxies;
import callbacks.LevelsCallback;
import coroutines.CompletableResult;
import coroutines.ResultJob;
import crashlog.CrashSink;
import diagnostics.DiagnosticsCallback;
import app.dispatch.DispatchTask;
import typeface.FontStyle;
import info.AppInfoProvider;
import json.JsonConfig;
import json.JsonValueWriter;
import mediation.NativeAdMapper;
import pool.PoolFactory;
import result.ResultCallback;
import source.ConfigSource;
import webviewcompat.WebViewFactory;

public final class Dispatcher implements StyleExtractor, DiagnosticsCallback, ViewCommand, LevelsCallback, ResultCallback, PoolFactory, BytesConverter, LoaderFactory, UriFetcherFactory, g_2, ObjectFactory, ConsentListener, WebViewFactory, MediaViewListener,
        AnalyticsEventReceiver, CrashSink, SuccessContinuation {
    // Selects which of the implemented roles this instance serves.
    public int type;
    /**
     * Methods that read this cast it to the type their role needs, so they must only be called on
     * an instance built for that role.
     */
    public Object target;

    @Override
    public void onEvent(Bundle bundle, String s) {
        CrashEvent crashEvent = (CrashEvent) target;
        // Built through Dispatcher(Object), the target stays null until attach runs, so events
        // arriving earlier are dropped.
        if (crashEvent != null) {
            try {
                // Write the event as a prefixed JSON line, timed from the reporter's start.
                String message = "$A$:" + eventToJson(bundle, s);
                CrashReporter reporter = crashEvent.reporter;
                // Wall-clock milliseconds since the reporter's start time; for example, start 1000
                // and now 4500 give 3500.
                long elapsed = System.currentTimeMillis() - reporter.startTime;
                LogWriter logWriter = reporter.logWriter;
                LogTask task = new LogTask(logWriter, elapsed, message);
                // The write runs on the log writer's worker, so onEvent returns without waiting
                // for it to finish.
                logWriter.worker.submit(task);
            } catch (JSONException exception) {
                // An event that cannot be encoded is dropped.
            }
        }

    }

    /**
     * Builds {"name": str, "parameters": {...}} with one entry per bundle key; name "open" with
     * bundle {id=5} gives {"name":"open","parameters":{"id":5}}. An empty bundle gives an empty
     * parameters object, a key with a null value is left out, and a NaN or infinite number throws
     * JSONException.
     */
    public static String eventToJson(Bundle bundle, String str) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", str);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void attach(CrashEvent crashEvent) {
        // Replaces any earlier event, so later onEvent calls go to the newest event's reporter.
        target = crashEvent;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Starts target as an empty HashMap, the shape getFloatValue reads: object to a map from name
     * to float array.
     */
    public Dispatcher() {
        this.type = 2;
        target = new HashMap();
    }


    public Dispatcher(Field field) {
        this.type = 25;
        target = field;
        // Access is enabled once here so setFieldValue can write fields that are not normally
        // accessible.
        field.setAccessible(true);
    }

    public Dispatcher(Field field, int i) {
        this(field);
    }

    public void setFieldValue(Object obj, Object obj2) {
        try {
            ((Field) target).set(obj, obj2);
        } catch (IllegalAccessException e) {
            // Access was enabled in the constructor, so the checked exception is rethrown as an
            // AssertionError instead of being declared.
            throw new AssertionError(e);
        }
    }

    /**
     * Looks up target[obj][str] and returns its first element. A missing outer key, a missing or
     * null inner map, a missing or null array, or an empty array all give NaN. With {view ->
     * {"alpha" -> [0.5, 1.0]}}, str "alpha" and obj view return 0.5.
     */
    public float getFloatValue(String str, Object obj) {
        if (!((HashMap) target).containsKey(obj)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) ((HashMap) target).get(obj);
        if (hashMap != null && hashMap.containsKey(str)) {
            float[] values = (float[]) hashMap.get(str);
            if (values == null) {
                return Float.NaN;
            }
            if (values.length <= 0) {
                return Float.NaN;
            }
            return values[0];
        }
        return Float.NaN;
    }

    /**
     * Forwards the code i unchanged as the receiver's result code, whatever its value.
     */
    @Override
    public void onResultReceived(int i, Object obj) {
        if (i == 6 || i == 7 || i == 8) {
            Throwable error = (Throwable) obj;
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * The int only selects this constructor. The pool receives this instance, and with type 17,
     * create() takes its default branch and returns a SHA-256 DigestHolder.
     */
    public Dispatcher(int i) {
        this.type = 17;
        target = new DigestPool(this);
    }

    /**
     * Matches convert, which always yields an InputStream.
     */
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void b() {

    }

    @Override
    public ModelLoader build(LoaderRegistry registry) {
        // Type 18 builds a ResourceUriLoader over the Resources in target, backed by the
        // registry's Uri-to-InputStream loader; any other type wraps this instance in a UriLoader.
        switch (this.type) {
            case 18:
                return new ResourceUriLoader((Resources) this.target, registry.build(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public Object convert(byte[] bytes) {
        // The stream reads the given array itself from position 0 to its end, so later changes to
        // the array show through.
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Weight and italic flag are read straight from the FontStyle passed in; obj must be one.
     */
    @Override
    public int getWeight(Object obj) {
        return ((FontStyle) obj).weight;
    }

    @Override
    public boolean isItalic(Object obj) {
        return ((FontStyle) obj).italic;
    }

    /**
     * Returns the same ByteBuffer on every call after resetting its position to 0; limit and
     * contents are left as they are, so callers share one buffer.
     */
    @Override
    public Object e() {
        ((Buffer) ((ByteBuffer) target)).position(0);
        return (ByteBuffer) target;
    }

    public Dispatcher(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 6;
        // API 25 and later get InputContentInfoApi25; older releases keep the three values in a
        // TaggedValues with tag 3.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.target = new TaggedValues(3, uri, clipDescription, uri2);
        }
    }

    @Override
    public void onLevelsReady(ArrayList arrayList) {
        // The loading dialog, if any, is dismissed first; without a UI handler the levels list is
        // then dropped.
        DialogLoading loading = ((PlaySoundPresenter) target).host.loadingDialog;
        if (loading != null) {
            loading.dismiss();
        }
        Handler handler = ((PlaySoundPresenter) target).host.uiHandler;
        if (handler != null) {
            // The levels are delivered later on the handler's thread, through a DispatchTask
            // tagged 17 that holds this instance and the list.
            handler.post(new DispatchTask(17, this, arrayList));
        }
    }

    @Override
    public e_2 buildFetcher(Uri uri) {
        // Each fetcher reads its uri through the ContentResolver stored in target.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    public Dispatcher(PopupHost owner) {
        this.type = 1;
        this.target = owner;
    }


    @Override
    public void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        Intent data = activityResult.getData();
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver resultReceiver = proxyBillingActivityV2.q;
        if (resultReceiver != null) {
            // The receiver gets the billing response code rather than the activity result code,
            // plus the intent extras or null when there is no data.
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        // Logs only when the activity result is not RESULT_OK (-1) or billing did not report 0;
        // result -1 with response 0 logs nothing.
        if (activityResult.getResultCode() != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity finishes in every case, after the receiver has been notified.
        proxyBillingActivityV2.finish();
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) view;
        k_2 provider = (k_2) this.target;
        // The item is taken from the pager passed in, while the move is applied to the provider's
        // pager; current item 3 targets 2, and item 0 targets -1.
        int item = pager.getCurrentItem() - 1;
        ViewPager2 owner = provider.A;
        // The move is smooth and happens only while user input is enabled; the command reports
        // handled in both cases.
        if (owner.isUserInputEnabled()) {
            owner.setCurrentItem(item, true);
        }
        return true;
    }
    @Override
    public void onPlay(MediaView mediaView) {

    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {

    }

    @Override
    public void onPause(MediaView mediaView) {

    }

    @Override
    public void onComplete(MediaView mediaView) {
        NativeAdMapper mapper = (NativeAdMapper) target;
        // Video completion is forwarded only when a callback is set; the other media events do
        // nothing.
        if (mapper.callback != null) {
            mapper.callback.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {

    }
    /**
     * Consent success shows the banner through the activity's lifecycle-aware call; onError does
     * nothing.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        ((MainActivity) target).showBannerAdWithLifecycle();
    }

    @Override
    public void onError(String str) {

    }

    /**
     * target must be both a CompletableResult and a ResultJob; the billing result completes that
     * job.
     */
    public void completeDeferred(h_2 result) {
        CompletableResult deferred = (CompletableResult) target;
        ((ResultJob) deferred).complete(result);
    }

    /**
     * Produces the JSON text that serializeTo writes for obj, using the encoders of the JsonConfig
     * in target.
     */
    public String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            serializeTo(obj, stringWriter);
        } catch (IOException unused) {
            // A StringWriter does not fail; whatever was written is returned.
        }
        return stringWriter.toString();
    }

    /**
     * These four calls forward to the boundary factory in target. Returned objects are wrapped by
     * BoundaryProxies.castTo as the matching boundary interface, while feature names pass through
     * unchanged.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryProxies.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        return (DropDataContentProviderBoundaryInterface) BoundaryProxies.castTo(DropDataContentProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getDropDataProvider());
    }

    /**
     * Ignores the Void result and returns an already completed task holding TRUE, so a chain
     * continued with this reports success.
     */
    @Override
    public Task then(Object result) {
        Void ignored = (Void) result;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public String toString() {
        // Type 21 appends the fragment in target as "{fragment=...}"; every other type uses
        // Object's default text.
        switch (this.type) {
            case 21:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public Object create() {
        // Type 14 builds an AdsConfigLoader from the config and source of the AppInfoProvider in
        // target; every other type returns a new SHA-256 DigestHolder.
        switch (this.type) {
            case 14:
                AppInfoProvider appInfoProvider = (AppInfoProvider) this.target;
                return new AdsConfigLoader((AdsConfigHolder) appInfoProvider.config, (ConfigSource) appInfoProvider.source);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 is a standard algorithm on the platform, so its absence is rethrown
                    // unchecked instead of being handled.
                    throw new RuntimeException(e);
                }
        }
    }

    public void serializeTo(Object obj, Writer writer) throws IOException {
        JsonConfig config = (JsonConfig) this.target;
        // Each call gets a fresh value writer carrying the config's encoders, default encoder and
        // null-skipping flag.
        JsonValueWriter valueWriter = new JsonValueWriter(writer, config.encoders, config.valueEncoders, config.defaultEncoder, config.ignoreNulls);
        valueWriter.add(obj);
        valueWriter.finish();
        // Flushing pushes any text still held by the JSON writer into the caller's writer before
        // returning.
        valueWriter.jsonWriter.flush();
    }

    /**
     * Generic role constructor: the caller passes the type number together with a target of the
     * matching kind.
     */
    public Dispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Leaves target null, so as a crash sink this instance ignores events until attach stores one.
     */
    public Dispatcher(Object obj) {
        this.type = 26;
    }

    /**
     * The raw IEEE-754 bits go through the same call writeFixed64 uses; 1.0 becomes
     * 0x3FF0000000000000, and NaN payloads are kept.
     */
    public void writeDouble(double d, int i) throws IOException {
        o_2 output = (o_2) this.target;
        output.P(i, Double.doubleToRawLongBits(d));
    }

    /**
     * Float bits go through the same call writeFixed32 uses; 1.0f becomes 0x3F800000.
     */
    public void writeFloat(float f, int i) throws IOException {
        o_2 output = (o_2) this.target;
        output.N(i, Float.floatToRawIntBits(f));
    }

    /**
     * Unsigned and signed 64-bit values share one call; -1 is passed as the long -1, not
     * sign-changed.
     */
    public void writeUInt64(int i, long j) throws IOException {
        ((o_2) this.target).a0(i, j);
    }

    public void writeInt64(int i, long j) throws IOException {
        ((o_2) this.target).a0(i, j);
    }

    /**
     * Int32 and enum values share one call, separate from the one writeUInt32 and writeSInt32 use.
     */
    public void writeInt32(int i, int i2) throws IOException {
        ((o_2) this.target).R(i, i2);
    }

    public void writeFixed64(int i, long j) throws IOException {
        ((o_2) this.target).P(i, j);
    }

    /**
     * Fixed32 and sfixed32 share one call, as do fixed64 and sfixed64.
     */
    public void writeFixed32(int i, int i2) throws IOException {
        ((o_2) this.target).N(i, i2);
    }

    public void writeBool(int i, boolean z) throws IOException {
        ((o_2) this.target).J(i, z);
    }

    public void writeBytes(int i, androidx.datastore.preferences.protobuf.h_2 bytes) throws IOException {
        ((o_2) this.target).L(i, bytes);
    }

    public void writeUInt32(int i, int i2) throws IOException {
        ((o_2) this.target).Y(i, i2);
    }

    public void writeEnum(int i, int i2) throws IOException {
        ((o_2) this.target).R(i, i2);
    }

    public void writeSFixed32(int i, int i2) throws IOException {
        ((o_2) this.target).N(i, i2);
    }

    public void writeSFixed64(int i, long j) throws IOException {
        ((o_2) this.target).P(i, j);
    }

    // ZigZag-encodes the value before writing it as a varint.
    public void writeSInt32(int i, int i2) throws IOException {
        ((o_2) this.target).Y(i, (i2 >> 31) ^ (i2 << 1));
    }

    // ZigZag-encodes the value before writing it as a varint.
    public void writeSInt64(int i, long j) throws IOException {
        ((o_2) this.target).a0(i, (j >> 63) ^ (j << 1));
    }

    /**
     * Delegates with the field number, the message cast to the output's message type, and its
     * schema.
     */
    public void writeMessage(int i, d1_2 schema, Object obj) throws IOException {
        ((o_2) this.target).T(i, (b_2) obj, schema);
    }

    // Writes the message between start-group (3) and end-group (4) tags.
    public void writeGroup(int i, d1_2 schema, Object obj) throws IOException {
        o_2 output = (o_2) this.target;
        b_2 message = (b_2) obj;
        // Tag type 3 opens the group. The schema then writes the message's fields through
        // output.c, which the constructor set to this instance, so nested fields come back through
        // these write methods.
        output.X(i, 3);
        schema.b(message, output.c);
        // The closing tag 4 must use the same field number i as the opening tag.
        output.X(i, 4);
    }


    public Dispatcher(o_2 output) {
        this.type = 7;
        a0_2.a(output, "output");
        this.target = output;
        // Links the output back to this writer so writeGroup's nested fields reach these methods;
        // a later Dispatcher built on the same output replaces this link.
        output.c = this;
    }
}
