package list;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.e_2;

import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;
import java.util.ArrayList;

import selection.FileSelectionModel;
import util.FileUtils;

/**
 * Works on the model's files in the background: restores them from the recycle bin into the
 * recordings folder (kind 7), moves them to the recycle bin, or deletes them; then hands over to
 * the callback on the main thread.
 */
public final class DeleteTask extends AsyncTask<Void, Void, Integer> {
    public final FileSelectionModel model;
    public final e_2 callback;

    public DeleteTask(FileSelectionModel model, e_2 callback) {
        this.model = model;
        this.callback = callback;
        model.active = true;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        ArrayList files;
        synchronized (model.selectedFiles) {
            files = new ArrayList(model.selectedFiles);
        }
        Context context = callback.context;
        File target = null;
        if (callback.kind == 7) {
            target = context.getExternalFilesDir("sound_recorder");
        } else if (callback.moveToRecycleBin) {
            target = context.getExternalFilesDir("recycle_bin");
        }
        int done = 0;
        for (Object item : files) {
            FileInfo info = (FileInfo) item;
            if (info == null) {
                continue;
            }
            File source = new File(info.filePath);
            if (!source.exists()) {
                continue;
            }
            boolean ok;
            if (target == null) {
                ok = source.delete();
            } else {
                target.mkdirs();
                ok = moveInto(source, target);
            }
            if (ok) {
                done++;
            }
        }
        return done;
    }

    /** Moves the file into dir, under "name(n).ext" when the name is taken there. */
    static boolean moveInto(File source, File dir) {
        String name = source.getName();
        File dest = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        for (int n = 1; dest.exists(); n++) {
            dest = new File(dir, base + "(" + n + ")" + ext);
        }
        if (source.renameTo(dest)) {
            return true;
        }
        if (FileUtils.copyFile(source.getAbsolutePath(), dest.getAbsolutePath()) != null) {
            return source.delete();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Integer done) {
        callback.onFinished(done);
    }
}
