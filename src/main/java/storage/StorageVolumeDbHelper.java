/*
 * Creates StorageVolume_History on first open, with an auto-increment id and two text columns,
 * storage_volume and file_path. A version upgrade leaves the schema unchanged.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StorageVolumeDbHelper extends SQLiteOpenHelper {

	public StorageVolumeDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table StorageVolume_History (id integer primary key autoincrement, storage_volume text,file_path text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
