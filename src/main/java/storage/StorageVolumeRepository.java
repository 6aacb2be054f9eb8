package storage;

import af.f_2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.GestureDetector;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.e_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.z_2;
import androidx.recyclerview.widget.m0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;
import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.model.StorageVolumeModel;
import com.fenvaro.soundrecorder2.view.PlaySoundRecordView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import l1.l_2;
import l1.t_2;

import m4.a0_2;
import m4.c_2;
import m4.f0_2;
import m4.g0_2;
import m4.u_2;
import m4.v_2;
import m4.y_2;

import image.transform.j_2;
import image.transform.k_2;

import q1.g_2;

import app.recorder.SeekListener;
import app.recorder.SelectionCallback;
import listener.ScrollListener;

import ve.n_2;
import ve.o_2;

import player2.CutterParams;

/**
 * A single class that plays many roles: type picks the role and target holds the object that role
 * casts to. Calling a method meant for another role throws ClassCastException.
 */
public class StorageVolumeRepository implements e_2, g_2, t_2, c_2, v_2, f0_2, k_2, SelectionCallback, SeekListener, ScrollListener {
	public static StorageVolumeRepository instance;
	public Object target;
	public int type;

	/**
	 * Type 3 gets a LinkedHashMap, types 24 and 26 leave target null, and every other type gets a
	 * RectF.
	 */
	public StorageVolumeRepository(int type) {
		this.type = type;
		switch (this.type) {
			case 3:
				this.target = new LinkedHashMap();
				break;
			case 24:
				break;
			case 26:
				this.target = null;
				break;
			default:
				this.target = new RectF();
				break;
		}
	}

	/**
	 * Database role. If opening fails, the error is only printed and target stays null, so later
	 * queries throw NullPointerException.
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

	public StorageVolumeRepository(d1.n_2 callback) {
		type = 4;
		this.target = callback;
	}

	/**
	 * The type argument is ignored; this always builds the type 6 gesture role.
	 */
	public StorageVolumeRepository(Context context, m0_2 listener, int type) {
		this(context, listener);
	}

	public StorageVolumeRepository(Context context, m0_2 listener) {
		type = 6;
		this.target = new GestureDetector(context, listener, null);
	}

	public StorageVolumeRepository(Object obj, int type) {
		this.type = type;
		this.target = obj;
	}

	public StorageVolumeRepository(CutterParams cutterParams) {
		type = 22;
		r8.k_2.m(cutterParams, "params");
		this.target = cutterParams;
	}

	public StorageVolumeRepository(q1.o_2 value, ReferenceQueue referenceQueue) {
		type = 8;
		this.target = new q1.p_2(value, this, referenceQueue);
	}

	/**
	 * Lazy singleton. Only the first caller's Context opens the database; contexts passed later
	 * are ignored.
	 */
	public static synchronized StorageVolumeRepository getInstance(Context context) {
		if (instance == null) {
			instance = new StorageVolumeRepository(context);
		}
		return instance;
	}

	/**
	 * Always returns a model. When no row has this id, its fields stay at the defaults
	 * StorageVolumeModel gives them.
	 */
	public final StorageVolumeModel findVolumeById(int id) {
		Cursor cursor;
		StorageVolumeModel storageVolumeModel = new StorageVolumeModel();
		cursor = ((SQLiteDatabase) this.target).rawQuery(
				"select * from StorageVolume_History where id=?",
				new String[] { String.valueOf(id) });
		if (cursor.moveToFirst()) {
			storageVolumeModel.setId(cursor.getInt(cursor
					.getColumnIndex("id")));
			storageVolumeModel.setStorageVolume(cursor.getString(cursor
					.getColumnIndex("storage_volume")));
			storageVolumeModel.setFilePath(cursor.getString(cursor
					.getColumnIndex("file_path")));
		}
		return storageVolumeModel;
	}

	/**
	 * Returns rows with the newest id first. On any exception or OutOfMemoryError it returns
	 * whatever was collected so far, which may be an empty list.
	 */
	public final ArrayList<StorageVolumeModel> loadAllVolumes() {

		ArrayList<StorageVolumeModel> arrayList;
		Cursor cursor;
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
		}

		return arrayList;
	}

	/**
	 * An id of 0 counts as unset, so the column is left out and SQLite assigns the next
	 * autoincrement id.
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
	 * Changes only storage_volume and file_path. An id with no matching row updates nothing and
	 * raises no error.
	 */
	public final void updateVolume(int id, StorageVolumeModel model) {
		ContentValues values = new ContentValues();
		values.put("storage_volume", model.getStorageVolume());
		values.put("file_path", model.getFilePath());
		((SQLiteDatabase) this.target).update("StorageVolume_History", values, "id=?", new String[]{String.valueOf(id)});
	}

	@Override
	public Class a() {
		return ByteBuffer.class;
	}

	@Override
	public void onRectChanged(int l, int t, int mRight, int r) {
		switch (this.type) {
			case 23:
				return;
			default:
				((PlaySoundRecordView) this.target).scrollCallback.onRectChanged(l, t, mRight, r);
				PlaySoundRecordView playSoundRecordView = (PlaySoundRecordView) this.target;
				// The first argument is read as a percentage: l = 25 gives fraction 0.25 and
				// positionMillis 250.
				float fraction = ((float) l) / 100.0f;
				playSoundRecordView.currentTime = (int) (1000.0f * fraction);
				playSoundRecordView.updateMarkStates();
				playSoundRecordView.highlightListener.onSpeedChanged(fraction);
				return;
		}
	}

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
	public float m(androidx.cardview.widget.d_2 cardView) {
		return getShadowDrawable(cardView).h;
	}

	@Override
	public ColorStateList n(androidx.cardview.widget.d_2 cardView) {
		return getShadowDrawable(cardView).k;
	}

	@Override
	public void d(androidx.cardview.widget.d_2 cardView, float f) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardView);
		if (f < 0.0f) {
			StringBuilder stringBuilder = new StringBuilder("Invalid radius ");
			stringBuilder.append(f);
			stringBuilder.append(". Must be >= 0");
			throw new IllegalArgumentException(stringBuilder.toString());
		}
		// Rounds to the nearest whole value after the negative check: 3.4 becomes 3 and 3.5
		// becomes 4.
		f = (float) ((int) (f + 0.5f));
		// The drawable is invalidated only when the rounded radius actually changes.
		if (drawable.f != f) {
			drawable.f = f;
			drawable.l = true;
			drawable.invalidateSelf();
		}
		q(cardView);
	}

	public static androidx.cardview.widget.g_2 getShadowDrawable(androidx.cardview.widget.d_2 cardViewDelegate) {
		return (androidx.cardview.widget.g_2) ((androidx.cardview.widget.a_2) cardViewDelegate).a;
	}

	@Override
	public final void q(androidx.cardview.widget.d_2 cardView) {
		Rect rect = new Rect();
		getShadowDrawable(cardView).getPadding(rect);
		int minWidth = (int) Math.ceil((double) u(cardView));
		int minHeight = (int) Math.ceil((double) t(cardView));
		androidx.cardview.widget.a_2 cardViewApi21Impl = (androidx.cardview.widget.a_2) cardView;
		cardViewApi21Impl.a(minWidth, minHeight);
		cardViewApi21Impl.b(rect.left, rect.top, rect.right, rect.bottom);
	}

	@Override
	public float t(androidx.cardview.widget.d_2 cardViewDelegate) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardViewDelegate);
		float shadowSize = drawable.h;
		float cornerRadius = drawable.f;
		float inset = drawable.a;
		// Vertical shadow counts as 1.5 times shadowSize. With shadowSize 4, cornerRadius 8 and
		// inset 2: max is 13 and the result is 16 + 26 = 42.
		float max = Math.max(shadowSize, ((shadowSize * 1.5f) / 2.0f) + (cornerRadius + inset));
		return (((drawable.h * 1.5f) + inset) * 2.0f) + (max * 2.0f);
	}

	@Override
	public float u(androidx.cardview.widget.d_2 cardViewDelegate) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardViewDelegate);
		float shadowSize = drawable.h;
		float cornerRadius = drawable.f;
		float inset = drawable.a;
		// With shadowSize 4, cornerRadius 8 and inset 2: max is 12 and the result is 12 + 24 = 36.
		float max = Math.max(shadowSize, (shadowSize / 2.0f) + (cornerRadius + inset));
		return ((drawable.h + inset) * 2.0f) + (max * 2.0f);
	}

	@Override
	public void onDismiss() {
		// Reaching the end resets to position 0 with the play icon. Otherwise playback resumes
		// only if onItemSelected paused it.
		if (((PlaySoundRecordActivity) this.target).seekPosition == ((PlaySoundRecordActivity) this.target).duration) {
			((PlaySoundRecordActivity) this.target).markSeeking = true;
			((PlaySoundRecordActivity) this.target).playButton.setImageResource(R.drawable.inoty_btn_play);
			((PlaySoundRecordActivity) this.target).seekPosition = 0;
			return;
		}
		if (((PlaySoundRecordActivity) this.target).stopped) {
			((PlaySoundRecordActivity) this.target).stopped = false;
			((PlaySoundRecordActivity) this.target).togglePlay();
			((PlaySoundRecordActivity) this.target).playButton.setImageResource(R.drawable.inoty_btn_pause);
		}
	}

	public final void onPlayStateChanged(int state) {
		// States 2 and 3 report the position and requeue updateRunnable; removing it first keeps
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
				callback.onItemSelected(view.currentTime);
			}
			view.handler.removeCallbacks(view.scrollRunnable);
			view.handler.post(view.scrollRunnable);
		}
	}

	@Override
	public boolean perform(View view, l_2 arguments) {
		ViewPager2 viewPager2 = (ViewPager2) view;
		androidx.viewpager2.widget.k_2 provider = (androidx.viewpager2.widget.k_2) this.target;
		int currentItem = viewPager2.getCurrentItem() + 1;
		ViewPager2 pager = provider.A;
		if (pager.M) {
			pager.c(currentItem, true);
		}
		// Returns true even when the page is not changed.
		return true;
	}

	public final void onSkuDetailsResponse(h_2 billingResult, ArrayList skuDetailsList) {
		n_2 deferred = (n_2) this.target;
		r8.k_2.m(deferred, "$deferred");
		r8.k_2.i(billingResult);
		p_2 result = new p_2(billingResult, skuDetailsList);
		((o_2) deferred).U(result);
	}

	@Override
	public void r(Object obj) {
		f_2.t(obj);
		throw null;
	}

	/**
	 * Loops because read may return fewer bytes than asked. A length of 0 returns 0, and j_2 is
	 * thrown only when the stream ended before any byte was read.
	 */
	public final int readFully(int length, byte[] buffer) throws IOException {
		int total = 0;
		int read = 0;
		while (total < length) {
			read = ((InputStream) this.target).read(buffer, total, length - total);
			if (read == -1) {
				break;
			}
			total += read;
		}
		if (total != 0 || read != -1) {
			return total;
		}
		throw new j_2();
	}

	@Override
	public long skip(long count) throws IOException {
		// A negative count skips nothing and returns 0.
		if (count < 0) {
			return 0L;
		}
		long remaining = count;
		while (remaining > 0) {
			long skip = ((InputStream) this.target).skip(remaining);
			// skip may return 0 before the end, so a single read tells a real end of stream apart
			// from a stall.
			if (skip <= 0) {
				if (((InputStream) this.target).read() == -1) {
					break;
				}
				skip = 1;
			}
			remaining -= skip;
		}
		return count - remaining;
	}

	@Override
	public short p() throws IOException {
		// Gives one unsigned byte in the range 0 to 255; the end of the stream throws j_2.
		int read = ((InputStream) this.target).read();
		if (read != -1) {
			return (short) read;
		}
		throw new j_2();
	}

	@Override
	public u_2 j(a0_2 factory) {
		switch (this.type) {
			case 19:
				return new y_2((Resources) this.target, factory.b(Uri.class, ParcelFileDescriptor.class));
			default:
				return new g0_2(this);
		}
	}

	@Override
	public com.bumptech.glide.load.data.e_2 o(Uri uri) {
		return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
	}

	@Override
	public int f() throws IOException {
		// Java evaluates the left operand first, so the first byte is the high one: 0x12 then 0x34
		// gives 0x1234.
		return p() << 8 | p();
	}

	@Override
	public void i(androidx.cardview.widget.d_2 cardViewDelegate, float f) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardViewDelegate);
		drawable.c(f, drawable.h);
	}

	@Override
	public void x(androidx.cardview.widget.d_2 cardView, ColorStateList color) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardView);
		// A null color is treated as fully transparent (0).
		if (color == null) {
			color = ColorStateList.valueOf(0);
		}
		drawable.k = color;
		int colorForState = color.getColorForState(drawable.getState(), drawable.k.getDefaultColor());
		drawable.b.setColor(colorForState);
		drawable.invalidateSelf();
	}

	@Override
	public void w(androidx.cardview.widget.d_2 cardView) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardView);
		drawable.o = ((androidx.cardview.widget.a_2) cardView).b.getPreventCornerOverlap();
		drawable.invalidateSelf();
		q(cardView);
	}

	@Override
	public void v(androidx.cardview.widget.a_2 cardViewDelegate, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation) {
		androidx.cardview.widget.g_2 drawable = new androidx.cardview.widget.g_2(context.getResources(), colorStateList, radius, elevation, maxElevation);
		CardView cardView = cardViewDelegate.b;
		drawable.o = cardView.getPreventCornerOverlap();
		drawable.invalidateSelf();
		// The drawable must be stored on the delegate before q runs, because q reads it back
		// through getShadowDrawable.
		cardViewDelegate.a = drawable;
		cardView.setBackgroundDrawable(drawable);
		q(cardViewDelegate);
	}

	@Override
	public float e(androidx.cardview.widget.d_2 cardView) {
		return getShadowDrawable(cardView).j;
	}

	@Override
	public Object s(byte[] bytes) {
		// wrap does not copy, so later changes to bytes show through the buffer.
		return ByteBuffer.wrap(bytes);
	}

	@Override
	public float g(androidx.cardview.widget.d_2 cardViewDelegate) {
		return getShadowDrawable(cardViewDelegate).f;
	}

	@Override
	public void h(androidx.cardview.widget.d_2 delegate) {
	}

	@Override
	public void l(z_2 value) {
	}

	@Override
	public void k(k0_2 value) {
		na.b_2.t(value);
		throw null;
	}

	@Override
	public void z(androidx.cardview.widget.d_2 cardViewDelegate, float f) {
		androidx.cardview.widget.g_2 drawable = getShadowDrawable(cardViewDelegate);
		drawable.c(drawable.j, f);
		q(cardViewDelegate);
	}

}
