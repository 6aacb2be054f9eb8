package i4;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * The app's own handler callback the original build placed in this package: message 1 recycles
 * the resource it carries (a resource handed on while another was being recycled).
 */
public final class j0_2 implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((Resource) message.obj).recycle();
            return true;
        }
        return false;
    }
}
