/*
 * A coroutine body that reloads the fragment's player from the saved file at path. It stops and
 * releases any current stream, opens the file as a decode stream, wraps it in a reverse effect and
 * then a tempo stream used for playback, and also builds a second tempo stream on the raw decode
 * stream with a pause sync. Whether or not opening succeeds, it then asks the fragment to schedule
 * progress updates.
 */
package app.cutter;

import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import audio.BassHelper;
import player.PauseSyncProc;
import player.Player;

public final class LoadCutterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CutterSavedFragment fragment;

    public LoadCutterCoroutine(CutterSavedFragment cutterSavedFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = cutterSavedFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadCutterCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        CutterSavedFragment cutterSavedFragment = this.fragment;
        Player player = cutterSavedFragment.player;
        String str = cutterSavedFragment.path;
        // CutterStateUpdater launches this only after checking that path is not null.
        Intrinsics.checkNotNull(str);
        player.getClass();
        int i = player.streamHandle;
        if (i != 0) {
            BASS.BASS_ChannelStop(i);
            BassHelper.logError("BASS_ChannelStop");
            player.setPlayState(4, false);
        }
        player.releaseStream();
        // The decode handle is kept in player.volume; zero means the file could not be opened, so
        // the player goes to state 6 and no effects are built.
        int iBASS_StreamCreateFile = BASS.BASS_StreamCreateFile(str, 0L, 0L, 2228224);
        player.volume = iBASS_StreamCreateFile;
        if (iBASS_StreamCreateFile == 0) {
            player.setPlayState(6, true);
        } else {
            // The reverse handle is kept in retryCount, and attribute 69632 on it is read and then
            // set to -1 when isPlayRequested is true or to 1 otherwise, but only when its current
            // sign differs.
            player.retryCount = BASS_FX.BASS_FX_ReverseCreate(iBASS_StreamCreateFile, 2.0f, 2228224);
            BassHelper.logError("BASS_FX_ReverseCreate");
            player.isPlayRequested = player.isPlayRequested;
            BASS.FloatValue floatValue = new BASS.FloatValue();
            BASS.BASS_ChannelGetAttribute(player.retryCount, 69632, floatValue);
            if (player.isPlayRequested) {
                if (floatValue.value > 0.0f) {
                    BASS.BASS_ChannelSetAttribute(player.retryCount, 69632, -1.0f);
                }
            } else if (floatValue.value < 0.0f) {
                BASS.BASS_ChannelSetAttribute(player.retryCount, 69632, 1.0f);
            }
            player.streamHandle = BASS_FX.BASS_FX_TempoCreate(player.retryCount, 65540);
            BassHelper.logError("BASS_FX_TempoCreate");
            int i2 = player.streamHandle;
            // The tempo stream's length in bytes, converted to seconds, is stored in progress; the
            // type-2 sync calling progressTicker has its handle kept in seekTarget.
            player.progress = BASS.BASS_ChannelBytes2Seconds(i2, BASS.BASS_ChannelGetLength(i2, 0));
            player.seekTarget = BASS.BASS_ChannelSetSync(player.streamHandle, 2, 0L, player.progressTicker, 0);
            player.secondaryStream = BASS_FX.BASS_FX_TempoCreate(player.volume, 65540);
            BassHelper.logError("BASS_FX_TempoCreate");
            // The second tempo stream wraps the raw decode stream rather than the reverse one, and
            // its sync runs PauseSyncProc on the player.
            player.syncHandle = BASS.BASS_ChannelSetSync(player.secondaryStream, 2, 0L, new PauseSyncProc(player), 0);
            player.setPlayState(1, true);
            player.isStopping = false;
            int i3 = player.streamHandle;
            if (i3 != 0) {
                BASS.BASS_ChannelFlags(i3, 0, 4);
                BassHelper.logError("BASS_ChannelFlags");
            }
        }
        // Runs on both branches, so progress updates are scheduled even when the file failed to
        // open.
        cutterSavedFragment.scheduleProgressUpdate();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadCutterCoroutine loadCutterCoroutine = (LoadCutterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadCutterCoroutine.invokeSuspend(unit);
        return unit;
    }
}
