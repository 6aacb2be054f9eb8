/*
 * Plays an audio file through a BASS tempo stream and publishes playback state, effect settings,
 * the selected range and waveform levels as LiveData for a screen. loadStream builds the stream
 * with its volume-fade and damp effects, reapplies the stored gain, tempo and pitch, and sets the
 * range to the whole file. play seeks, may fade in, and starts monitorPosition, which re-polls
 * every 100 ms on the main-thread handler and enforces the range. The setters clamp their input,
 * apply it to the live stream and post it back. onCleared frees the streams, drops audio focus and
 * stops the polling.
 */
package player2

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.audio.fx.DampEffect
import app.audio.fx.VolumeFader
import audio.BassHelper
import audio.ringtone.WaveformCallback
import audio.ringtone.bassInitCoroutine
import com.un4seen.bass.BASS
import com.un4seen.bass.BASS_FX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class PlayerViewModel(application:Application):BaseViewModel(application){
    /**
     * isPlaying returns this value: true (seeded by init) keeps playback inside start..end, and
     * false plays the file while skipping that range.
     */
    @JvmField val trimMode:MutableLiveData<Boolean?> = MutableLiveData<Boolean?>();
    @JvmField val startPosition:MutableLiveData<Int?> = MutableLiveData<Int?>();
    @JvmField val endPosition:MutableLiveData<Int?> = MutableLiveData<Int?>();
    @JvmField val currentPosition:MutableLiveData<Int?> = MutableLiveData<Int?>();
    @JvmField val playState:MutableLiveData<Pair<Int,Boolean>?> = MutableLiveData<Pair<Int,Boolean>?>();
    @JvmField val gain:MutableLiveData<Float?> = MutableLiveData<Float?>();
    @JvmField val tempo:MutableLiveData<Float?> = MutableLiveData<Float?>();
    @JvmField val pitch:MutableLiveData<Float?> = MutableLiveData<Float?>();
    @JvmField val bufferState:MutableLiveData<Int?> = MutableLiveData<Int?>();
    /**
     * Fade-out lead time in ms read by monitorPosition; a null or 0 value means no fade-out ever
     * starts, because the window before the end point is then empty.
     */
    @JvmField val fadeDuration:MutableLiveData<Int?> = MutableLiveData<Int?>();
    
    // the waveform: (scale, levels 0..100), which the screen's waveform view draws
    @JvmField val loadingState:MutableLiveData<Pair<Float,List<Number>>?> = MutableLiveData<Pair<Float,List<Number>>?>();
    val audioManager:AudioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
    private val handler:Handler = Handler(Looper.getMainLooper())
    private val progressTask:Runnable = Runnable { monitorPosition() }
    /**
     * Only full or transient losses pause playback; a duckable loss is ignored.
     */
    val focusListener:AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    };

    /**
     * Zero means no stream is loaded; the pitch and tempo setters and monitorPosition check for
     * that before using it.
     */
    @JvmField var tempoStream:Int = 0;
    private var pendingStream:Int = 0;
    @JvmField var fadeController:VolumeFader? = null;
    private var dampEffect:DampEffect? = null;
    @JvmField var sourcePath:String? = null;
    @JvmField var durationMs:Int = 0;
    @JvmField var crossfadeMs:Int = 0;
    /**
     * startPending and fadeTriggered are one-shot latches re-armed by play: the first lets the
     * range jump fire once per entry into the range, and the second lets fadeOut fire once per
     * approach to the end.
     */
    private var startPending:Boolean = true;
    private var fadeTriggered:Boolean = true;
    private var job:Job?=null;
    @JvmField var loadJob:Job?=null;
    // the export started from the save dialog, and its progress (percent) and end for the saved sheet
    @JvmField var saveJob:Job?=null;
    @JvmField val progress:MutableLiveData<Int?> = MutableLiveData<Int?>();
    @JvmField val isPlayingState:MutableLiveData<Boolean?> = MutableLiveData<Boolean?>();
    
    init {
        // BASS is initialised once per process on the default device at 44100 Hz; if that fails,
        // enabled stays false and the next view model tries again.
        if (!BassHelper.enabled) {
           BassHelper.enabled = BASS.BASS_Init(-1, 44100, 0);
            BASS.BASS_GetVersion();
            BASS_FX.BASS_FX_GetVersion();
        }
        trimMode.value = true;
        playState.value = Pair(-1,false);
    }
    
    suspend fun loadStream(path:String){
        // setState writes LiveData values directly, so it has to run on the main thread.
        withContext(Dispatchers.Main){ setState(0, false); }
        // Decoding source wrapped in a tempo stream that frees the source when released
        val handle=BASS.BASS_StreamCreateFile(path, 0L, 0L, BASS.BASS_STREAM_DECODE or BASS.BASS_STREAM_PRESCAN);
        // The source must be a decode stream to feed the tempo stream. FREESOURCE ties its
        // lifetime to tempoStream, so once it is created only tempoStream is freed.
        tempoStream=BASS_FX.BASS_FX_TempoCreate(handle, BASS_FX.BASS_FX_FREESOURCE or BASS.BASS_SAMPLE_LOOP);
        // No tempo stream was made, so the decode stream is not owned by anything yet and is freed
        // here, and the state is set with its flag forced on.
        if(tempoStream==0){
            BASS.BASS_StreamFree(handle);
            withContext(Dispatchers.Main){ setState(6, true); }
            BASS.BASS_ErrorGetCode();
        } else{
            // Clears the loop flag that was passed at creation, so the stream stops at its end and
            // the end sync below can fire.
            BASS.BASS_ChannelFlags(tempoStream, 0, BASS.BASS_SAMPLE_LOOP);
            // The sync runs on a BASS thread, so pause is posted to the main handler, where
            // setState may safely touch LiveData.
            BASS.BASS_ChannelSetSync(tempoStream, BASS.BASS_SYNC_END, 0, BASS.SYNCPROC { _, _, _, _ ->
                handler.post { pause() }
            }, 0);
            fadeController=VolumeFader(tempoStream);
            dampEffect=DampEffect(tempoStream);
            // The stored gain, tempo and pitch are applied to the new stream, so settings survive
            // loading another file.
            val gain = getGain();
            dampEffect?.run{
                BASS.BASS_FXGetParameters(this.handle, params);
                val damp = params as BASS_FX.BASS_BFX_DAMP;
                damp.fGain = gain;
                BASS.BASS_FXSetParameters(this.handle, damp);
            };
            tempoStream.let{
                if(it!=0){
                    BASS.BASS_ChannelSetAttribute(it, BASS_FX.BASS_ATTRIB_TEMPO, getTempo());
                }
            };
            tempoStream.let{
                if(it!=0){
                    BASS.BASS_ChannelSetAttribute(it,BASS_FX.BASS_ATTRIB_TEMPO_PITCH,getPitch());
                }
            };
            
            
            durationMs = tempoStream.let{
                if(it==0){
                    0;
                } else{
                    // The byte length is converted to seconds and then to rounded ms, for example
                    // 2.5 s becomes 2500.
                    Math.round(
                        BASS.BASS_ChannelBytes2Seconds(
                            tempoStream,
                            BASS.BASS_ChannelGetLength(tempoStream, BASS.BASS_POS_BYTE)
                        ) * 1000
                    ).toInt();
                }
            };
            // The crossfade is picked by length: a 30000 ms file gets 1000, a 5000 ms file 300,
            // and a 1000 ms or shorter file 0.
            crossfadeMs=when{
                durationMs>60000->{
                    5000;
                }
                
                durationMs>10000->{
                    1000;
                }
                
                durationMs>1000->{
                    300;
                }
                
                else->{
                    0;
                }
            };
            withContext(Dispatchers.Main){
                startPosition.value=0;
                endPosition.value=durationMs;
                setState(1,true);
            }
            // Levels of the file, read from a stream of its own; the view takes 0..100.
            bassInitCoroutine(path, 200, WaveformCallback { levels ->
                loadingState.postValue(Pair(1f, levels.map { (it as Float) * 100f }))
            })
        }
    }

    /**
     * Freeing tempoStream also frees its decode source through FREESOURCE. Removing the handler
     * callbacks stops monitorPosition from rescheduling itself after the view model is gone.
     */
    override fun onCleared(){
        super.onCleared();
        job?.cancel();
        BASS.BASS_StreamFree(tempoStream);
        BASS.BASS_StreamFree(pendingStream);
        audioManager.abandonAudioFocus(focusListener);
        handler.removeCallbacksAndMessages(null);
    }
    
    fun getEndPosition():Int{
        return endPosition.value?:0;
    }
    
    fun getGain():Float{
        return gain.value?:1f;
    }
    
    fun getPitch():Float{
        return pitch.value?:0f;
    }
    
    fun getStartPosition():Int{
        return startPosition.value?:0;
    }
    
    fun getTempo():Float{
        return tempo.value?:0f;
    }
    
    /**
     * With trimMode on, this is the selection length; otherwise it is what remains once the
     * selection is skipped. For example, with a duration of 10000 and a range of 2000..5000, the
     * result is 3000 or 7000.
     */
    fun getPosition():Int{
        return if(isPlaying()){
            (getEndPosition() - getStartPosition());
        } else{
            (durationMs-(getEndPosition() - getStartPosition()));
        }
    }
    
    fun isPlaying():Boolean{
        return trimMode.value?:true;
    }
    
    fun pause(){
        BASS.BASS_ChannelPause(tempoStream);
        setState(3,false);
    }
    
    fun play(i:Int) {
        if(BassHelper.isPlaying(tempoStream)){
            pause();
        }
        // Any fade left over from an earlier fade-out is snapped back to full volume at once, so
        // playback never restarts silent.
        fadeController?.run{
            BASS.BASS_FXGetParameters(handle, params);
            val volumeParam = params as BASS.BASS_FX_VOLUME_PARAM;
            if (volumeParam.fCurrent != 1.0f) {
                volumeParam.fTarget = 1f;
                volumeParam.fTime = 0f;
                BASS.BASS_FXSetParameters(handle, volumeParam);
            }
        };
        BassHelper.seekTo(tempoStream, i);
        // In trimMode it fades in only when starting from the range start; otherwise it fades in
        // only when the range starts at 0, since the file's start is then skipped content.
        if (isPlaying()) {
            if (i == getStartPosition()) {
                fadeController?.fadeIn();
            }
        } else if (getStartPosition()== 0) {
            fadeController?.fadeIn();
        }
        // Re-arms both latches so the range jump and the fade-out can fire again during this run.
        fadeTriggered = true;
        startPending = true;
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        BASS.BASS_ChannelPlay(tempoStream, false);
        setState(2,false);
        monitorPosition();
    }
    
    // The flag is raised when entering or leaving the playing state (2), or when forced
    fun setState(i:Int,boolean:Boolean) {
        // The flag is true when the change crosses state 2 in either direction. For example, 1→2
        // or 2→3 give true, while 3→1 with boolean false gives false.
        playState.value=Pair(i,((playState.value?.first?.let{
            it==2
        }?:false)!=(i==2))||boolean);
    }
    
    fun setGain(f:Float){
        // Gain is clamped to 0..5, so 7 becomes 5; postValue lets this be called off the main
        // thread.
        val coerceIn:Float=min(max(f,0f),5f);
        dampEffect?.run{
            BASS.BASS_FXGetParameters(handle, params);
            val damp = params as BASS_FX.BASS_BFX_DAMP;
            damp.fGain = coerceIn;
            BASS.BASS_FXSetParameters(handle, damp);
        };
        gain.postValue(coerceIn);
    }
    
    fun setPitch(f:Float){
        // Pitch is clamped to ±10 semitones, and the value is posted even when no stream is
        // loaded, so loadStream can apply it later.
        val coerceIn:Float=min(max(f,-10f),10f);
        tempoStream.let{
            if(it!=0){
                BASS.BASS_ChannelSetAttribute(it,BASS_FX.BASS_ATTRIB_TEMPO_PITCH,coerceIn);
                }
        }
        pitch.postValue(coerceIn);
    }
    
    fun setTempo(f:Float){
        // Tempo is a percent change clamped to -50..100, so 150 becomes 100, which means double
        // speed.
        val coerceIn:Float=min(max(f,-50f),100f);
        tempoStream.let{
            if(it!=0){
                BASS.BASS_ChannelSetAttribute(it,BASS_FX.BASS_ATTRIB_TEMPO,coerceIn);
                }
        }
        tempo.postValue(coerceIn);
    }

    // Keeps playback inside (or outside) the selected range and fades out before its end; reschedules itself every 100 ms
    fun monitorPosition(){
        // Returning here without rescheduling ends the polling loop until play calls it again.
        if(tempoStream==0){
            return;
        }
        val position = BassHelper.getPositionMillis(tempoStream);
        currentPosition.value=position;
        if(isPlaying()){
            // At the end point it pauses, rewinds to the range start, and polls again at once so
            // currentPosition shows the rewind.
            if(position>=getEndPosition()){
                pause();
                BassHelper.seekTo(tempoStream,getStartPosition());
                monitorPosition();
            }
            // The fade lead scales with tempo, because faster playback covers more of the file per
            // second. With tempo 50, a fade of 1000 and an end of 10000, the fade starts at 8500.
            if(position.toFloat()>=(getEndPosition().toFloat()-(getTempo()+100f)/100f*(fadeDuration.value?:0).toFloat())&&position<getEndPosition()){
                if(fadeTriggered){
                    fadeTriggered=false;
                    fadeController?.fadeOut();
                }
            } else{
                fadeTriggered=true;
            }
        } else{
            // On first entering the selected range, it either stops (when the range runs to the
            // file's end, rewinding to 0 if the range doesn't start there) or jumps past the range
            // to its end.
            if(position>getStartPosition()&&position<getEndPosition()){
                if(startPending){
                    startPending=false;
                    if(getEndPosition()==durationMs){
                        pause();
                        if(getStartPosition()!=0){
                            BassHelper.seekTo(tempoStream,0);
                            monitorPosition();
                        }
                    } else{
                        BassHelper.seekTo(tempoStream,getEndPosition());
                        monitorPosition();
                    }
                }
            } else if(position<=getStartPosition()){
                // Coming back to or before the range start re-arms the jump.
                startPending=true;
            }
            // When the range is skipped, the fade-out is timed against the file's own end instead
            // of the range end.
            if(position.toFloat()>=(durationMs.toFloat()-(getTempo()+100f)/100f*(fadeDuration.value?:0).toFloat())&&position<durationMs){
                if(fadeTriggered){
                    fadeTriggered=false;
                    fadeController?.fadeOut();
                }
            } else{
                fadeTriggered=true;
            }
        }
        // Recursive calls and play can each reach this point, so removing pending callbacks first
        // leaves exactly one scheduled poll.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask,100);
    }

    
}
