package com.sollero.local.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The local database "SOLLERO01". Every table holds feed items in one column order, the order the
 * list screens read cursors in: 0 id, 1 sound, 2 text, 3 lid, 4 tag2, 5 stime, 6 ssize,
 * 7 position, 8 localpath, 9 username, 10 zan, 11 pic, 12 pinglun, 13 time, 14 sbh. Rows come
 * back in insertion order. Tables: historyTable (played), myTable (posted), collectTable
 * (collected), zan (liked), jibao (reported), toutiao, messagediqu, searchTable and
 * messageTable&lt;category id&gt; (list caches); a table is created the first time it is used.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * onUpgrade does nothing, so raising this changes no existing table.
	 */
	public static final int VERSION = 1;

	/**
	 * onCreate creates only these tables. messageTable names with a category id are created by
	 * open on first use.
	 */
	static final String[] tables = { "historyTable", "myTable", "collectTable", "zan", "jibao",
			"toutiao", "messagediqu", "searchTable" };

	// Tables this helper has already made sure of, so each is created once rather than on every
	// query (list rows query on each bind). List caches are written from a worker thread.
	final Set<String> created = Collections.synchronizedSet(new HashSet<String>());

	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : tables) {
			createTable(db, table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	void createTable(SQLiteDatabase db, String table) {
		// The table name is spliced into the SQL, so it must be a plain identifier. IF NOT EXISTS
		// makes a repeat call harmless, e.g. when created starts out empty in a new helper.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER, sound TEXT, text TEXT,"
				+ " lid INTEGER, tag2 INTEGER, stime INTEGER, ssize INTEGER, position INTEGER,"
				+ " localpath TEXT, username TEXT, zan INTEGER, pic TEXT, pinglun INTEGER,"
				+ " time TEXT, sbh TEXT)");
	}

	SQLiteDatabase open(String table) {
		SQLiteDatabase db = getWritableDatabase();
		// contains and add are two separate steps, so two threads may both create the table. IF
		// NOT EXISTS absorbs that.
		if (!created.contains(table)) {
			createTable(db, table);
			created.add(table);
		}
		return db;
	}

	public Cursor queryById(String table, long id) {
		// id is not a key, so several rows can share it; all of them match.
		return open(table).query(table, null, "id=?", new String[] { String.valueOf(id) }, null,
				null, "rowid");
	}

	public Cursor queryTable(String table) {
		return open(table).query(table, null, null, null, null, null, "rowid");
	}

	public void insert(String table, FeedItem item) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("sound", item.getSound());
		values.put("text", item.getText());
		values.put("lid", item.getLid());
		values.put("tag2", item.getTag2());
		values.put("stime", item.getStime());
		values.put("ssize", item.getSsize());
		values.put("position", item.getPosition());
		values.put("localpath", item.getLocalPath());
		values.put("username", item.username);
		values.put("zan", item.zan);
		values.put("pic", item.pic);
		values.put("pinglun", item.pinglun);
		values.put("time", item.time);
		values.put("sbh", item.sbh);
		// insert never replaces a row, so inserting the same item twice leaves two rows.
		open(table).insert(table, null, values);
	}

	public void deleteById(String table, long id) {
		// Removes every row with this id.
		open(table).delete(table, "id=?", new String[] { String.valueOf(id) });
	}

	public void updateZan(String table, long id, int zan) {
		ContentValues values = new ContentValues();
		values.put("zan", zan);
		// Updates every row with this id.
		open(table).update(table, values, "id=?", new String[] { String.valueOf(id) });
	}
}
