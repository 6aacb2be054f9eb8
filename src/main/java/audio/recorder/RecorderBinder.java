/*
 * Binder that holds a RecorderService reference, so a client bound in the same process can reach
 * the service directly.
 */
package audio.recorder;

import android.os.Binder;

import com.fenvaro.soundrecorder2.soundrecoder.RecorderService;

public final class RecorderBinder extends Binder {


    public final RecorderService service;

    public RecorderBinder(RecorderService recorderService) {
        service = recorderService;
    }
}
