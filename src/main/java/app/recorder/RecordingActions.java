/*
 * Manages selection and file actions for a recording list backed by a RecordingAdapter. Selection
 * lives in two places: selectedItems, a list of FileInfo rebuilt from position maps, and a
 * FileSelectionModel that points back to this object and backs containsPath, hasSelection and
 * deleteItem. copyToMusicFolder and setAsRingtone share one flow: make the public
 * Music/sound_recorder2 folder, remove any old file and MediaStore row of the same name, insert a
 * new row, copy the bytes on API 29 and later, then rescan the folder. Deletion goes either
 * through a confirmation dialog or straight to a DeleteTask.
 */
package app.recorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.dialog.DeleteDialog;
import com.fenvaro.soundrecorder2.model.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.recorder.ui.ScanCompletedListener;

import list.DeleteTask;
import recording.RecordingAdapter;

import work.progress.DeleteConfirmListener;

import selection.FileSelectionModel;

public final class RecordingActions {
   public final RecordingAdapter adapter;
   public final Context context;
   /**
    * The path last chosen; refreshCurrentPath hands it back to the adapter, and it is null until
    * assigned.
    */
   public String lastPath;
   public final Activity activity;
   public final ArrayList selectedItems = new ArrayList();
   public boolean selectMode = false;
   public final FileSelectionModel state;

   /**
    * The model gets its list and owner before it is stored, so it is complete before any method
    * uses it. The context comes from the adapter, not from the activity.
    */
   public RecordingActions(RecordingAdapter adapter, Activity activity) {
      this.adapter = adapter;
      FileSelectionModel selectionModel = new FileSelectionModel();
      selectionModel.selectedFiles = new ArrayList();
      selectionModel.owner = this;
      this.state = selectionModel;
      this.context = adapter.getContext();
      this.activity = activity;
   }

   /**
    * Each item's Selected flag is cleared before the list is emptied, so no FileInfo stays flagged
    * once it leaves selectedItems. Null entries are skipped.
    */
   public void clearSelection() {
      if(!this.selectedItems.isEmpty()) {
         Iterator iterator = this.selectedItems.iterator();

         while(iterator.hasNext()) {
            FileInfo info = (FileInfo)iterator.next();
            if(info != null) {
               info.Selected = false;
            }
         }

         this.selectedItems.clear();
      }

   }

   /**
    * Returns the target path when a file exists there afterwards, and null otherwise. Null also
    * results from a null content URI, a failed delete of the old row, or an IOException while
    * copying.
    */
   public String copyToMusicFolder(Activity activity, FileInfo info) {
      File folder = new File("/storage/emulated/0/Music/sound_recorder2");
      if(!folder.exists()) {
         folder.mkdirs();
      }

      String targetPath = "/storage/emulated/0/Music/sound_recorder2/" + info.fileName;
      File target = new File(targetPath);
      boolean isFile = target.isFile();
      Context context = this.context;
      // An existing file of the same name is deleted and the folder is rescanned before the new
      // copy is registered.
      if(isFile && target.exists()) {
         target.delete();
         this.scanMediaFile(context, "/storage/emulated/0/Music/sound_recorder2");
      }

      File source = new File(info.filePath);
      String mimeType = getMimeType(info.fileName);
      ContentValues values = new ContentValues();
      // Below API 29 the row points at the source file through _data. From API 29 the row is
      // placed by relative_path and filled by the copy below.
      if(Build.VERSION.SDK_INT < 29) {
         values.put("_data", source.getAbsolutePath());
      } else {
         values.put("relative_path", "Music/sound_recorder2/");
      }

      values.put("_display_name", info.fileName);
      values.put("title", info.fileName);
      values.put("mime_type", mimeType);
      values.put("is_ringtone", Boolean.valueOf(false));
      values.put("is_notification", Boolean.valueOf(false));
      values.put("is_alarm", Boolean.valueOf(false));
      values.put("is_music", Boolean.valueOf(true));
      Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath());
      if(contentUri == null) {
         return null;
      }

      ContentResolver resolver = activity.getContentResolver();

      // Any matching row is removed first so the insert does not add a second entry for the same
      // file. The match uses the same key that was chosen for ContentValues.
      try {
         if(Build.VERSION.SDK_INT < 29) {
            resolver.delete(contentUri, "_data=?", new String[]{source.getAbsolutePath()});
         } else {
            resolver.delete(contentUri, "relative_path=? AND _display_name=?", new String[]{"Music/sound_recorder2/", info.fileName});
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      Uri inserted = resolver.insert(contentUri, values);
      Uri uri = inserted;
      // Before API 29, falls back to the source file's URI when insert returns null.
      if(inserted == null && Build.VERSION.SDK_INT < 29) {
         uri = Uri.fromFile(source);
      }

      if(uri != null) {
         if(Build.VERSION.SDK_INT >= 29) {
            // The input is opened only when openOutputStream returned a stream. With no stream
            // nothing is copied, and the outcome rests on the final existence check.
            try (OutputStream output = resolver.openOutputStream(uri);
                 FileInputStream input = output != null ? new FileInputStream(source) : null) {
               if(output != null) {
                  byte[] buffer = new byte[1024];

                  // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes three
                  // writes, of 1024, 1024 and 452 bytes.
                  while(true) {
                     int read = input.read(buffer);
                     if(read == -1) {
                        input.close();
                        output.close();
                        break;
                     }

                     output.write(buffer, 0, read);
                  }
               }
            } catch (IOException e) {
               e.printStackTrace();
               return null;
            }
         }
      }

      if(Build.VERSION.SDK_INT < 29) {
         this.state.updateMediaStore(info, "/storage/emulated/0/Music/sound_recorder2");
      }

      this.scanMediaFile(context, "/storage/emulated/0/Music/sound_recorder2");
      // Success is judged by the file on disk at the target path, not by the MediaStore result.
      return (new File(targetPath)).exists()?targetPath:null;
   }

   /**
    * items is copied before the listener gets it, so later changes to the caller's list do not
    * alter what is deleted. An empty list shows no dialog.
    */
   public void showDeleteDialog(int position, ArrayList items, boolean checked) {
      ArrayList itemsCopy = new ArrayList(items);
      if(!items.isEmpty()) {
         DeleteConfirmListener listener = new DeleteConfirmListener(this, itemsCopy, 11);
         Context context = this.context;
         Dialog dialog = new DeleteDialog(context, checked, listener);
         dialog.setCancelable(true);
         dialog.show();
      }
   }

   /**
    * Maps the last three characters, case-sensitively: "mp3" gives audio/mp3, and "amr" or a null
    * name gives audio/amr. Anything else, such as "m4a" or "MP3", gives audio/3gpp. A name shorter
    * than three characters makes substring throw.
    */
   public static String getMimeType(String fileName) {
      if(fileName == null) {
         return "audio/amr";
      } else {
         String extension = fileName.substring(fileName.length() - 3, fileName.length());
         byte index = -1;
         // equals confirms the match after the hash test, so a colliding hash cannot pick the
         // wrong type.
         switch(extension.hashCode()) {
         case 108272:
            if(extension.equals("mp3")) {
               index = 1;
            }
            break;
         case 96710:
            if(extension.equals("amr")) {
               index = 0;
            }
         }

         switch(index) {
         case 0:
            return "audio/amr";
         case 1:
            return "audio/mp3";
         default:
            return "audio/3gpp";
         }
      }
   }

   /**
    * A null path is ignored; scan completion is reported to a ScanCompletedListener bound to this
    * object.
    */
   public void scanMediaFile(Context context, String path) {
      if(path != null) {
         MediaScannerConnection.scanFile(context, new String[]{path}, (String[])null, new ScanCompletedListener(this, 1));
      }
   }

   /**
    * Rebuilds selectedItems from a map of Integer position to Boolean, reading only keys 0 to
    * size-1. For example, {0=true, 1=false, 2=true} adds adapter items 0 and 2. Missing or false
    * entries are skipped.
    */
   public void updateSelection(HashMap selectionMap) {
      ArrayList items = this.selectedItems;
      if(items != null) {
         items.clear();
      }

      if(selectionMap != null && selectionMap.size() > 0) {
         for(int i = 0; i < selectionMap.size(); ++i) {
            if(selectionMap.get(i) != null && ((Boolean)selectionMap.get(i)).booleanValue()) {
               RecordingAdapter adapter = this.adapter;
               if(adapter != null) {
                  this.selectedItems.add(adapter.getItem(i));
               }
            }
         }
      }

   }

   /**
    * Empties selectedItems and sets each true entry among keys 0 to size-1 to false. The keys are
    * kept, so the map size does not change.
    */
   public void clearSelectionMap(HashMap selectionMap) {
      ArrayList items = this.selectedItems;
      if(items != null) {
         items.clear();
      }

      if(selectionMap != null) {
         for(int i = 0; i < selectionMap.size(); ++i) {
            if(selectionMap.get(i) != null && ((Boolean)selectionMap.get(i)).booleanValue()) {
               selectionMap.put(i, false);
            }
         }
      }

   }

   /**
    * Locks on the model's file list while scanning it and compares paths ignoring case; an empty
    * list gives false.
    */
   public boolean containsPath(String path) {
      FileSelectionModel model = this.state;
      ArrayList files = (ArrayList)model.selectedFiles;
      synchronized(files) {
         Iterator iterator = ((ArrayList)model.selectedFiles).iterator();

         FileInfo info;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            info = (FileInfo)iterator.next();
         } while(!info.filePath.equalsIgnoreCase(path));

         return true;
      }
   }

   /**
    * True while the model is active or holds at least one file.
    */
   public boolean hasSelection() {
      FileSelectionModel model = this.state;
      return model.active || ((ArrayList)model.selectedFiles).size() != 0;
   }

   public void refreshCurrentPath() {
      String lastPath = this.lastPath;
      this.adapter.onPathSelected(lastPath);
   }

   /**
    * Makes the single file the model's whole selection before the DeleteTask runs, because the
    * task receives the model rather than the file. checked, context and activity go to the
    * callback.
    */
   public void deleteItem(FileInfo info, boolean checked) {
      ArrayList items = new ArrayList();
      items.add(info);
      Activity activity = this.activity;
      Context context = this.context;
      FileSelectionModel model = this.state;
      model.setSelection(items);
      androidx.fragment.app.e_2 callback = new androidx.fragment.app.e_2(model, checked, context, activity);
      (new DeleteTask(model, callback)).execute();
   }

   /**
    * Same copy-and-register flow as copyToMusicFolder, but flagged as ringtone only. Failures,
    * including an IOException during the copy, show ring_set_failed instead of returning null.
    */
   public void setAsRingtone(Activity activity, FileInfo info) {
      File folder = new File("/storage/emulated/0/Music/sound_recorder2");
      if(!folder.exists()) {
         folder.mkdirs();
      }

      File target = new File("/storage/emulated/0/Music/sound_recorder2/" + info.fileName);
      if(target.exists()) {
         target.delete();
         this.scanMediaFile(activity, "/storage/emulated/0/Music/sound_recorder2");
      }

      File source = new File(info.filePath);
      String mimeType = getMimeType(info.fileName);
      ContentValues values = new ContentValues();
      if(Build.VERSION.SDK_INT < 29) {
         values.put("_data", source.getAbsolutePath());
      } else {
         values.put("relative_path", "Music/sound_recorder2/");
      }

      values.put("_display_name", info.fileName);
      values.put("title", info.fileName);
      values.put("mime_type", mimeType);
      values.put("is_ringtone", Boolean.valueOf(true));
      values.put("is_notification", Boolean.valueOf(false));
      values.put("is_alarm", Boolean.valueOf(false));
      values.put("is_music", Boolean.valueOf(false));
      Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath());
      if(contentUri == null) {
         // A Toast duration of 0 is Toast.LENGTH_SHORT.
         Toast.makeText(activity, activity.getString(R.string.ring_set_failed), 0).show();
      } else {
         ContentResolver resolver = activity.getContentResolver();

         try {
            if(Build.VERSION.SDK_INT < 29) {
               resolver.delete(contentUri, "_data=?", new String[]{source.getAbsolutePath()});
            } else {
               resolver.delete(contentUri, "relative_path=? AND _display_name=?", new String[]{"Music/sound_recorder2/", info.fileName});
            }
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.ring_set_failed), 0).show();
            return;
         }

         Uri inserted = resolver.insert(contentUri, values);
         Uri uri = inserted;
         if(inserted == null && Build.VERSION.SDK_INT < 29) {
            uri = Uri.fromFile(source);
         }

         if(uri == null) {
            Toast.makeText(activity, activity.getString(R.string.ring_set_failed), 0).show();
         } else {
            if(Build.VERSION.SDK_INT >= 29) {
               try (OutputStream output = resolver.openOutputStream(uri);
                    FileInputStream input = output != null ? new FileInputStream(source) : null) {
                  if(output != null) {
                     byte[] buffer = new byte[1024];

                     while(true) {
                        int read = input.read(buffer);
                        if(read == -1) {
                           input.close();
                           output.close();
                           break;
                        }

                        output.write(buffer, 0, read);
                     }
                  }
               } catch (IOException e) {
                  e.printStackTrace();
                  Toast.makeText(activity, activity.getString(R.string.ring_set_failed), 0).show();
                  return;
               }
            } else {
               // Below API 29, updateMediaStore runs here only when the URI is non-null, whereas
               // copyToMusicFolder calls it in every case that reaches that point.
               this.state.updateMediaStore(info, "/storage/emulated/0/Music/sound_recorder2");
            }

            this.scanMediaFile(activity, "/storage/emulated/0/Music/sound_recorder2");
            // Type 1 is RingtoneManager.TYPE_RINGTONE. Before API 29 the URI may be the source
            // file's URI when insert returned null.
            RingtoneManager.setActualDefaultRingtoneUri(activity, 1, uri);
            Toast.makeText(activity, activity.getString(R.string.set_ringtone_successful), 0).show();
         }
      }
   }
}
