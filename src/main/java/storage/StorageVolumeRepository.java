/*
 * Reads and writes rows of StorageVolume_History through one process-wide instance from
 * getInstance. The same class also links the player view and activity. onPlayStateChanged passes
 * progress to the view's scroll callback and requeues its scroll runnable. onItemSelected pauses
 * the activity and moves its seek bar, and onDismiss later resumes or resets playback.
 * onRectChanged turns a scroll offset into a time on the view.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;
import com.fenvaro.soundrecorder2.view.PlaySoundRecordView;

import java.util.ArrayList;

import app.recorder.SelectionCallback;
import listener.ScrollListener;

import player2.CutterParams;

/**
 * A single class that plays several roles: type picks the role and target holds the object that
 * role casts to (0 the waveform-cache database, 22 the cutter's parameters, 23 the player's
 * selection callback, 25 the waveform's scroll listener). Calling a method meant for another role
 * throws ClassCastException.
 */
public class StorageVolumeRepository implements SelectionCallback, ScrollListener {
	/**
	 * Only getInstance assigns this, inside a synchronized method, so the check-then-create runs
	 * atomically.
	 */
	public static StorageVolumeRepository instance;
	public Object target;
	public int type;

	/**
	 * Opens or creates storage_volume_history_db at version 1. If getWritableDatabase throws, the
	 * error is printed and target stays null, so the query methods then fail when they call it.
	 */
	public StorageVolumeRepository(Context context) {
		type = 0;
		SQLiteOpenHelper helper = new StorageVolumeDbHelper(context, "storage_volume_history_db", null, 1);
		try {
			this.target = helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller picks both the role number and the object; nothing checks that they match.
	 */
	public StorageVolumeRepository(Object obj, int type) {
		this.type = type;
		this.target = obj;
	}

	/**
	 * checkNotNullParameter throws before anything is stored if the params are null.
	 */
	public StorageVolumeRepository(CutterParams cutterParams) {
		type = 22;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cutterParams, "params");
		this.target = cutterParams;
	}

	/**
	 * The context from the first call opens the database; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized StorageVolumeRepository getInstance(Context context) {
		if (instance == null) {
			instance = new StorageVolumeRepository(context);
		}
		return instance;
	}

	/**
	 * Returns a new model even when no row matches, leaving its fields at their defaults. The id
	 * is bound as text, so 5 becomes "5".
	 */
	public final StorageVolumeModel findVolumeById(int id) {
		Cursor cursor;
		StorageVolumeModel storageVolumeModel = new StorageVolumeModel();
		cursor = ((SQLiteDatabase) this.target).rawQuery(
				"select * from StorageVolume_History where id=?",
				new String[] { String.valueOf(id) });
		try {
			// The cursor is closed in finally even if reading a column throws.
			if (cursor.moveToFirst()) {
				storageVolumeModel.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				storageVolumeModel.setStorageVolume(cursor.getString(cursor
						.getColumnIndex("storage_volume")));
				storageVolumeModel.setFilePath(cursor.getString(cursor
						.getColumnIndex("file_path")));
			}
		} finally {
			cursor.close();
		}
		return storageVolumeModel;
	}

	/**
	 * Lists rows newest id first, and an empty table gives an empty list. Any exception or
	 * OutOfMemoryError is printed, and the rows read so far are returned.
	 */
	public final ArrayList<StorageVolumeModel> loadAllVolumes() {

		ArrayList<StorageVolumeModel> arrayList;
		Cursor cursor = null;
		arrayList = new ArrayList();
		try {
			cursor = ((SQLiteDatabase) this.target).query("StorageVolume_History", null, null, null,
					null, null, "id desc");
			if (cursor.moveToFirst()) {

				do {
					StorageVolumeModel storageVolumeModel = new StorageVolumeModel();
					storageVolumeModel.setId(cursor.getInt(cursor
							.getColumnIndex("id")));
					storageVolumeModel.setStorageVolume(cursor
							.getString(cursor
									.getColumnIndex("storage_volume")));
					storageVolumeModel.setFilePath(cursor.getString(cursor
							.getColumnIndex("file_path")));
					arrayList.add(storageVolumeModel);

				} while (cursor.moveToNext());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return arrayList;
	}

	/**
	 * Id 0 is left out so SQLite assigns the next id. A non-zero id is sent as given, and
	 * SQLiteDatabase.insert returns -1 on a conflict rather than throwing.
	 */
	public final void insertVolume(StorageVolumeModel model) {
		ContentValues values = new ContentValues();
		model.getId();
		if (model.getId() != 0) {
			values.put("id", model.getId());
		}
		values.put("storage_volume", model.getStorageVolume());
		values.put("file_path", model.getFilePath());
		((SQLiteDatabase) this.target).insert("StorageVolume_History", null, values);
	}

	/**
	 * Changes only the two text columns of the row with this id; if no row matches, nothing
	 * changes.
	 */
	public final void updateVolume(int id, StorageVolumeModel model) {
		ContentValues values = new ContentValues();
		values.put("storage_volume", model.getStorageVolume());
		values.put("file_path", model.getFilePath());
		((SQLiteDatabase) this.target).update("StorageVolume_History", values, "id=?", new String[]{String.valueOf(id)});
	}

	@Override
	public void onRectChanged(int l, int t, int mRight, int r) {
		// Role 23 ignores scroll changes. Any other role forwards the change to the view's own
		// scroll callback first, then updates the view's time and marks.
		switch (this.type) {
			case 23:
				return;
			default:
				((PlaySoundRecordView) this.target).scrollCallback.onRectChanged(l, t, mRight, r);
				PlaySoundRecordView playSoundRecordView = (PlaySoundRecordView) this.target;
				// The first argument is the scroll position in px (10 ms each): l = 25 gives
				// fraction 0.25 (seconds) and currentTime 250.
				float fraction = ((float) l) / 100.0f;
				playSoundRecordView.currentTime = (int) (1000.0f * fraction);
				playSoundRecordView.updateMarkStates();
				// The listener receives the same fraction in seconds, for example 0.25 for l = 25.
				playSoundRecordView.highlightListener.onSpeedChanged(fraction);
				return;
		}
	}

	/**
	 * Records the chosen position and moves the seek bar. If playState is 1 it also pauses and
	 * sets stopped, which onDismiss later reads to resume.
	 */
	@Override
	public void onItemSelected(int selectPos) {
		PlaySoundRecordActivity activity = (PlaySoundRecordActivity) this.target;
		activity.markSeeking = false;
		activity.seekPosition = (long) selectPos;
		if (activity.playState == 1) {
			activity.stopped = true;
			activity.pauseSound();
		}
		((PlaySoundRecordActivity) this.target).seekBar.setProgress(selectPos);
	}

	@Override
	public void onDismiss() {
		// Reaching the end resets the position to 0 and shows the play icon. The early return
		// leaves stopped untouched, so playback does not resume.
		if (((PlaySoundRecordActivity) this.target).seekPosition == ((PlaySoundRecordActivity) this.target).duration) {
			((PlaySoundRecordActivity) this.target).markSeeking = true;
			((PlaySoundRecordActivity) this.target).playButton.setImageResource(R.drawable.inoty_btn_play);
			((PlaySoundRecordActivity) this.target).seekPosition = 0;
			return;
		}
		// Only a pause made by onItemSelected is resumed here, and clearing stopped first stops a
		// second dismiss from toggling again.
		if (((PlaySoundRecordActivity) this.target).stopped) {
			((PlaySoundRecordActivity) this.target).stopped = false;
			((PlaySoundRecordActivity) this.target).togglePlay();
			((PlaySoundRecordActivity) this.target).playButton.setImageResource(R.drawable.inoty_btn_pause);
		}
	}

	public final void onPlayStateChanged(int state) {
		// States 2 and 3 report the position and requeue scrollRunnable; removing it first keeps
		// at most one copy queued. State 1 only dismisses, and other states are ignored.
		if (state != 3 && state != 2) {
			if (state == 1) {
				SelectionCallback callback = ((PlaySoundRecordView) this.target).scrollCallback;
				if (callback != null) {
					callback.onDismiss();
				}
			}
		} else {
			PlaySoundRecordView view = (PlaySoundRecordView) this.target;
			SelectionCallback callback = view.scrollCallback;
			if (callback != null) {
				// Passes currentTime, which onRectChanged sets in milliseconds, as the selected
				// position.
				callback.onItemSelected(view.currentTime);
			}
			view.handler.removeCallbacks(view.scrollRunnable);
			view.handler.post(view.scrollRunnable);
		}
	}

}
