/*
 * Serves two roles, chosen by which constructor built the instance: a Glide transcoder from a
 * bitmap to bytes, and the per-item menu callback for a recordings list. As a transcoder, payload
 * is the compress format and position is the quality. As a menu callback, payload is a
 * FileListAdapter and position is the item index used to look up a FileInfo. The mode-7 setup
 * instead pairs position with a ConfigMode for buildSettings. Most methods cast payload to the
 * type they expect, so each must only be called on an instance whose constructor stored that type.
 */
package app.persistent.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.BaseActivity;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.RecycleBinActivity;
import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity;
import com.fenvaro.soundrecorder2.dialog.CommonDialog;
import com.fenvaro.soundrecorder2.dialog.DeleteDialog;
import com.fenvaro.soundrecorder2.dialog.RecordDetailsDialog;
import com.fenvaro.soundrecorder2.dialog.RenameDialog;
import com.fenvaro.soundrecorder2.model.FileInfo;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.persistent.map.o_2;

import app.recorder.RecordingActions;
import app.recorder.config.Config;
import app.recorder.config.ConfigMode;
import listener.ItemMoreListener;
import listener.RecycleBinItemListener;
import app.recorder.promo.PackageUtils;
import selection.FileSelectionModel;
import list.DeleteTask;
import app.recorder.ui.ActivityFinishCallback;
import app.recorder.ui.FileListAdapter;
import app.recorder.ui.RenameDialogListener;
import utils.FileUtils;
import utils.MimeUtils;
import app.recorder.xml.ListXmlHandler;

import work.progress.DeleteConfirmListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class FileActionListener
        implements ResourceTranscoder, ItemMoreListener, RecycleBinItemListener {

    /**
     * Means the item index for menu callbacks, the compression quality for the transcoder, or the
     * first Config argument for the mode-7 setup.
     */
    public int position;

    /**
     * Only onDelete reads this value: it branches on 4 versus every other value.
     */
    public int mode;

    /**
     * Holds a different type per role: a FileListAdapter, a Bitmap.CompressFormat, a ConfigMode, a
     * Transformation array, an application Context or an o_2 node.
     */
    public Object payload;

    /**
     * Any argument other than 7, such as 0 or 3, selects the transcoder setup. An argument of 7
     * leaves position at 0 and stores ConfigMode.DEFAULT.
     */
    public FileActionListener(int mode) {
        if (mode != 7) {
            // Full-quality JPEG compression.
            this.mode = 3;
            this.position = 100;
            this.payload = Bitmap.CompressFormat.JPEG;
            return;
        }
        this.mode = 7;
        this.payload = ConfigMode.DEFAULT;
    }

    /**
     * The menu callbacks read payload as a FileListAdapter, so they need this form with an adapter
     * passed as obj and the item index as i.
     */
    public FileActionListener(int i, int i2, Object obj) {
        this.mode = i2;
        this.payload = obj;
        this.position = i;
    }

    /**
     * Same as the mode-7 constructor, so buildSettings then yields a Config built from position 0
     * and ConfigMode.DEFAULT.
     */
    public static FileActionListener create() {
        return new FileActionListener(7);
    }

    @Override
    public final void onDelete() {
        FileListAdapter fileAdapter;
        switch (mode) {
            // Main-list delete: the item is wrapped in a single-item list with a
            // DeleteConfirmListener bound to the adapter's selection, then shown in a cancelable
            // DeleteDialog.
            case 4:
                fileAdapter = (FileListAdapter) this.payload;
                FileInfo fileInfo = fileAdapter.getFileInfo(this.position);
                BaseActivity activity = fileAdapter.activity;
                if (fileInfo != null) {
                    Context context = fileAdapter.context;
                    int currentTheme = ((MainActivity) activity).currentTheme;
                    ArrayList single = new ArrayList<>();
                    single.add(fileInfo);
                    DeleteConfirmListener confirmListener = new DeleteConfirmListener(fileAdapter.selection, single, 11);
                    DeleteDialog deleteDialog = new DeleteDialog(context, true, confirmListener);
                    deleteDialog.setCancelable(true);
                    deleteDialog.show();
                } else {
                    // The position no longer resolves to an item, so the whole list adapter is
                    // refreshed instead of deleting anything.
                    RecyclerView.Adapter adapter = ((MainActivity) activity).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                // Recycle-bin delete: select mode is switched off and the delete dialog opens for
                // just this item. Nothing happens when the adapter has no selection object. Unlike
                // mode 4, the item comes from getFileInfoAt.
                fileAdapter = (FileListAdapter) this.payload;
                RecordingActions recordingActions = fileAdapter.selection;
                if (recordingActions != null) {
                    int currentTheme = ((RecycleBinActivity) fileAdapter.activity).currentTheme;
                    FileInfo fileInfoAt = fileAdapter.getFileInfoAt(this.position);
                    if (recordingActions.selectMode) {
                        recordingActions.selectMode = false;
                    }
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add(fileInfoAt);
                    recordingActions.showDeleteDialog(currentTheme, arrayList, false);
                    break;
                }
        }
    }

    @Override
    public final void onSetRingtone() {
        BaseActivity activity = ((FileListAdapter) this.payload).activity;
        MainActivity mainActivity = (MainActivity) activity;
        // These are stored before the permission checks, so the chosen position and pending action
        // are recorded even when the method returns early to request a permission.
        mainActivity.selectedPosition = this.position;
        mainActivity.pendingAction = 0;
        if (mainActivity.checkStoragePermission()) {
            // Setting a ringtone needs the write-settings permission. Without it, the request is
            // started and the action stops here.
            if (!Settings.System.canWrite(mainActivity)) {
                mainActivity.requestWriteSettings();
                return;
            }
            RecordingActions fileManager = mainActivity.fileManager;
            if (fileManager != null) {
                // The item is looked up again through selectedPosition, not directly from
                // this.position.
                fileManager.setAsRingtone(mainActivity, mainActivity.getItem(mainActivity.selectedPosition));
            }
        }
    }

    public final Config buildSettings() {
        int position = this.position;
        ConfigMode configMode = (ConfigMode) this.payload;
        return new Config(position, configMode);
    }

    @Override
    public final void onBackup() {
        FileListAdapter fileAdapter = (FileListAdapter) this.payload;
        Intent intent = new Intent((MainActivity) fileAdapter.activity, BackupsActivity.class);
        // The intent is not started here; it is wrapped together with this listener and handed to
        // runWithActivity on the main activity.
        FileUtils.runWithActivity((MainActivity) ((FileListAdapter) this.payload).activity, new androidx.fragment.app.c_2(3, this, intent));
    }

    @Override
    public final void onChangeVoice() {
        MainActivity mainActivity = (MainActivity) ((FileListAdapter) this.payload).activity;
        int i = MainActivity.DEFAULT_ZERO;
        // Without storage permission the method does nothing.
        if (mainActivity.checkStoragePermission()) {
            FileListAdapter fileAdapter = (FileListAdapter) this.payload;
            int position = this.position;
            BaseActivity activity = fileAdapter.activity;
            MainActivity mainActivity2 = (MainActivity) activity;
            Intent launchIntent = mainActivity2.getPackageManager().getLaunchIntentForPackage("voicechanger.voiceeffects.voicetooner");
            // When the external app has no launch intent, the path steps are skipped and only the
            // install check below runs.
            if (launchIntent != null) {
                try {
                    FileInfo fileInfo = fileAdapter.getFileInfo(position);
                    // The recording is first looked for by file name under a fixed shared music
                    // folder. If no regular file is there, it is copied there and the copy's path
                    // is used instead.
                    String str = "/storage/emulated/0/Music/sound_recorder2/" + fileInfo.fileName;
                    File file = new File(str);
                    if (!file.isFile() || !file.exists()) {
                        RecordingActions recordingActions = fileAdapter.selection;
                        MainActivity activity2 = (MainActivity) activity;
                        str = recordingActions.copyToMusicFolder(activity2, fileInfo);
                    }
                    // A null path from the copy means there is no file to hand over, so an error
                    // toast is shown and nothing is launched.
                    if (str == null) {
                        Toast.makeText(((MainActivity) activity).getApplicationContext(), ((MainActivity) activity).getString(R.string.enter_voice_changer_error), 0).show();
                        return;
                    }
                    launchIntent.setAction("com.fenvaro.voicechanger.action.EFFECT_EDIT");
                    launchIntent.putExtra("audioPath", str);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(((MainActivity) activity).getApplicationContext(), ((MainActivity) activity).getString(R.string.enter_voice_changer_error), 0).show();
                    return;
                }
            }
            int iconRes = R.drawable.ic_icon;
            int titleRes = R.string.voice_changer;
            int descriptionRes = R.string.voice_changer_des;
            try {
                // If the app is installed, it is launched with the path extra. Otherwise an
                // install prompt is shown using the given icon, title and description resources.
                if (PackageUtils.isAppInstalled(mainActivity2, "voicechanger.voiceeffects.voicetooner")) {
                    mainActivity2.startActivity(launchIntent);
                    return;
                }
                PackageUtils.showInstallPrompt(mainActivity2, iconRes, titleRes, descriptionRes);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    @Override
    public final void onRestore() {
        FileListAdapter fileAdapter = (FileListAdapter) this.payload;
        RecordingActions recordingActions = fileAdapter.selection;
        if (recordingActions != null) {
            // Nothing is restored when the adapter has no selection object.
            FileInfo fileInfoAt = fileAdapter.getFileInfoAt(this.position);
            // Select mode is switched on, the single item becomes the selection, and a DeleteTask
            // runs with a kind-7 callback (restore).
            if (!recordingActions.selectMode) {
                recordingActions.selectMode = true;
            }
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(fileInfoAt);
            Activity activity = recordingActions.activity;
            Context context = recordingActions.context;
            FileSelectionModel state = recordingActions.state;
            state.setSelection(arrayList);
            e_2 callback = new e_2(7, state, context, activity);
            new DeleteTask(state, callback).execute();
        }
    }

    /**
     * Parses the stream with a SAX ListXmlHandler that is given this listener, then returns the
     * items the handler collected.
     */
    public final ArrayList parseXml(FileInputStream stream) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            ListXmlHandler handler = new ListXmlHandler(this);
            parser.parse(stream, handler);
            return handler.items;
        } catch (Throwable th) {
            // Any parser failure, checked or not, is rethrown unchanged rather than wrapped. The
            // throw keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // Expects the resource to hold a Bitmap; the format and quality come from the transcoder
        // constructor.
        Bitmap bitmap = (Bitmap) resource.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is fully written into the byte stream before resource.recycle() is called. Quality
        // must be 0 to 100.
        bitmap.compress((Bitmap.CompressFormat) this.payload, this.position, stream);
        resource.recycle();
        // toByteArray copies the stream's bytes, so the returned resource does not depend on the
        // recycled bitmap.
        return new BytesResource(stream.toByteArray());
    }

    @Override
    public final void onShare() {
        BaseActivity activity = ((FileListAdapter) this.payload).activity;
        MainActivity mainActivity = (MainActivity) activity;
        Context context = (Context) activity;
        FileInfo item = mainActivity.getItem(this.position);
        if (item != null) {
            // Folders cannot be shared, so a tip dialog is shown instead.
            if (item.IsDir) {
                CommonDialog dialog = new CommonDialog(mainActivity, false, false, mainActivity.getString(R.string.tip), mainActivity.getString(R.string.error_info_cant_send_folder), mainActivity.getString(R.string.ok), false, new ActivityFinishCallback(mainActivity, 1));
                dialog.show();
            } else {
                ArrayList arrayList = new ArrayList<>();
                File file = new File(item.filePath);
                String fileName = item.fileName;
                // 46 is the character code of '.'. For "memo.MP3" the extension becomes "mp3", and
                // its MIME type comes from MimeUtils.
                int lastIndexOf = fileName.lastIndexOf(46);
                String str = "*/*";
                if (lastIndexOf != -1) {
                    String substring = fileName.substring(lastIndexOf + 1, fileName.length()).toLowerCase();
                    str = MimeUtils.getMimeType(substring);
                    if (substring.equals("mtz")) {
                        str = "application/miui-mtz";
                    }
                    if (str == null) {
                        str = "*/*";
                    }
                }
                try {
                    // The file is exposed through a FileProvider URI whose authority is the
                    // package name plus ".fileprovider". If the provider rejects the path, the
                    // list stays empty and no share intent is built.
                    arrayList.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                }
                Intent intent = null;
                if (arrayList.size() != 0) {
                    // Only one URI is ever added here, so the single-item SEND branch is the one
                    // taken.
                    intent = new Intent(arrayList.size() > 1 ? "android.intent.action.SEND_MULTIPLE" : "android.intent.action.SEND");
                    if (arrayList.size() > 1) {
                        intent.setType("*/*");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                    } else {
                        intent.setType(str);
                        intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(0));
                    }
                }
                if (intent != null) {
                    try {
                        mainActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void onRename() {
        MainActivity mainActivity = (MainActivity) ((FileListAdapter) this.payload).activity;
        FileInfo item = mainActivity.getItem(this.position);
        if (item != null) {
            String substring;
            String substring2;
            // The suffix is the name's own extension with its dot ("a.mp3" gives ".mp3", "riff.wav"
            // gives ".wav", "note.3gpp" gives ".3gpp"); a name with no dot has none.
            if (com.bumptech.glide.c_2.n(item.fileName).equals("amr") || com.bumptech.glide.c_2.n(item.fileName).equals("mp3")) {
                // For names the check reports as amr or mp3, the last four characters are taken as
                // the suffix without searching for a dot.
                substring = com.google.android.gms.measurement.internal.a_2.i(item.fileName, 4, 0);
                String str = item.fileName;
                substring2 = str.substring(str.length() - 4);
            } else {
                // The suffix length runs from the last dot to the end, dot included. For
                // "take.ogg.m4a" the length is 12 and the last dot is at 8, giving 4 and the
                // suffix ".m4a". With no dot the length is 0 and the suffix is empty.
                int suffixLength = item.fileName.lastIndexOf('.') < 0 ? 0 : item.fileName.length() - item.fileName.lastIndexOf('.');
                substring = com.google.android.gms.measurement.internal.a_2.i(item.fileName, suffixLength, 0);
                String str2 = item.fileName;
                substring2 = str2.substring(str2.length() - suffixLength);
            }
            // Any earlier dialog reference is dropped and replaced by the new dialog, which
            // receives the base name and the suffix separately.
            if (mainActivity.renameDialog != null) {
                mainActivity.renameDialog = null;
            }
            RenameDialog dialog = new RenameDialog(mainActivity, mainActivity.currentTheme, substring, substring2, new RenameDialogListener(mainActivity, item));
            mainActivity.renameDialog = dialog;
            dialog.show();
        }
    }

    @Override
    public final void onDetail() {
        FileListAdapter fileAdapter = (FileListAdapter) this.payload;
        FileInfo fileInfo = fileAdapter.getFileInfo(this.position);
        // A stale position refreshes the list instead of showing details.
        if (fileInfo == null) {
            RecyclerView.Adapter adapter = ((MainActivity) fileAdapter.activity).adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // The modified time is formatted in the device's default time zone as year-month-day
        // hours:minutes:seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(new Date(fileInfo.ModifiedDate));
        FileListAdapter fileAdapter2 = (FileListAdapter) this.payload;
        String fileName = fileInfo.fileName;
        long fileSize = fileInfo.fileSize;
        fileAdapter2.getClass();
        NumberFormat numberFormatInstance = new DecimalFormat("#.00");
        // Sizes use binary units with the "#.00" pattern. 512 gives "512.00B", 1536 gives "1.50K"
        // and 3145728 gives "3.00M". 0 gives ".00B" because the pattern has no required integer
        // digit.
        String str = fileSize < 1024 ? numberFormatInstance.format((double) fileSize) + "B" : fileSize < 1048576 ? numberFormatInstance.format(((double) fileSize) / 1024.0d) + "K" : fileSize < 1073741824 ? numberFormatInstance.format(((double) fileSize) / 1048576.0d) + "M" : numberFormatInstance.format(((double) fileSize) / 1.073741824E9d) + "G";
        RecordDetailsDialog recordDetailsDialog = new RecordDetailsDialog(((MainActivity) fileAdapter2.activity), ((MainActivity) fileAdapter2.activity).currentTheme, fileName, format, str, fileInfo.filePath, new androidx.core.view.l_2(11));
        recordDetailsDialog.show();
    }

    /**
     * Mode-1 setup that stores an index and an array of Transformation objects.
     */
    public FileActionListener(int index, Transformation[] transformations) {
        this.mode = 1;
        this.position = index;
        this.payload = transformations;
    }

    /**
     * Mode-9 setup; the application context is stored in place of the context that was passed in.
     */
    public FileActionListener(Context context, int position) {
        this.mode = 9;
        this.payload = context.getApplicationContext();
        this.position = position;
    }

    /**
     * Mode-0 setup for an o_2 node. The null check runs after payload is set, so a null node
     * throws before position is assigned.
     */
    public FileActionListener(o_2 node, int position) {
        this.mode = 0;
        this.payload = node;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(node, "node");
        this.position = position;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates
        // as is. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
