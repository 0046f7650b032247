/*
 * Content provider that routes URIs to table definitions held in a static map keyed by the URI's
 * first path segment. onCreate registers each manifest authority with the router and creates the
 * database helper, which the CRUD methods later use. Each CRUD call matches the URI, rejects code
 * -1, treats code 2 as one row addressed by the trailing id, looks up the table and delegates to
 * it. Inserts, updates that change rows, and some bulk inserts notify the resolver and call the
 * table's onDataChanged with a change code and extras.
 */
package tac.com.m2m.db;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tac.com.m2m.db.table.ChannelContract;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.db.table.MostWatchedTable;
import tac.com.m2m.db.table.RecommendedTable;

public class SQLiteContentProvider extends ContentProvider {

	/**
	 * Keys must equal the URI's first path segment; for an unknown segment, query, insert, delete
	 * and update throw SQLiteException.
	 */
	public static final Map<String, TableDefinition> tables = new ConcurrentHashMap<>();

	static {
		tables.put("channel_tv_guide", new ChannelTvGuideTable());
		tables.put("channel_info", new ChannelInfoTable());
		tables.put("most_watched", new MostWatchedTable());
		tables.put("recommended", new RecommendedTable());
		tables.put("selectserver", new ChannelContract());
	}

	public static final String className = SQLiteContentProvider.class.getName();
	private final UriRouter uriRouter = new UriRouter();
	private SQLiteOpenHelper dbHelper;

	/**
	 * Looks up this provider's manifest entry so onCreate can read its authority string.
	 */
	private static ProviderInfo getProviderInfo(Context context, Class<? extends ContentProvider> cls, int flags)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context.getPackageName(), cls.getName());
		return pm.getProviderInfo(cn, flags);
	}

	private static String getTableName(Uri uri) {
		return uri.getPathSegments().get(0);
	}

	@Override
	public boolean onCreate() {
		try {
			ProviderInfo providerInfo = getProviderInfo(getContext(), this.getClass(), 0);
			String authorities =providerInfo.authority;
			// The manifest separates several authorities with ';'. Registering each one lets URIs
			// under any of them match.
			String[] authority = TextUtils.split(authorities, ";");
			for (String authority1 : authority) {

				uriRouter.addAuthority(authority1);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing manifest entry is rethrown as an unchecked SQLiteException, so provider
			// creation fails.
			throw new SQLiteException(e.getMessage());
		}
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int matched = uriRouter.match(uri);
		if (matched == -1) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		TableDefinition tableDefinition = tables.get(tableName);
		if (tableDefinition == null) {
			throw new SQLiteException("No such table " + tableName);
		}
		Cursor cursor;
		// Code 2 ignores the caller's selection and filters by the last segment, so
		// .../channel_info/5 queries _ID=5.
		if (matched == 2) {
			cursor = tableDefinition.query(dbHelper.getReadableDatabase(), projection, BaseColumns._ID + "=?",
					new String[] { uri.getLastPathSegment() }, sortOrder);
		} else {
			cursor = tableDefinition.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, sortOrder);
		}
		// Ties the cursor to the requested URI, so notifyChange on that URI alerts the cursor's
		// observers.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		int matched = uriRouter.match(uri);
		if (matched == -1) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		// Single-row URIs get the item MIME type and all others the dir type, e.g.
		// vnd.android.cursor.item/channel_info.
		return matched == 2 ? "vnd.android.cursor.item/" + getTableName(uri) : "vnd.android.cursor.dir/"
				+ getTableName(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int matched = uriRouter.match(uri);
		if (matched == -1) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		TableDefinition tableDefinition = tables.get(tableName);
		if (tableDefinition == null) {
			throw new SQLiteException("No such table " + tableName);
		}
		// For a by-id URI, an existing row is updated and the same URI is returned. Only when no
		// row matched does control fall through to a plain insert of the values.
		if (matched == 2) {
			int affected = updateRows(tableDefinition.getContentUri(), tableDefinition, values, BaseColumns._ID + "=?",
					new String[] { uri.getLastPathSegment() });
			if (affected > 0) {
				return uri;
			}
		}
		long id = tableDefinition.insert(dbHelper.getWritableDatabase(), values);
		getContext().getContentResolver().notifyChange(tableDefinition.getContentUri(), null);
		Bundle extras = new Bundle();
		// Change code 1 with the new row id marks an insert; updateRows uses code 2 with the
		// affected count.
		extras.putLong("content://com.tac.m2m.sqlite.KEY_LAST_ID", id);
		tableDefinition.onDataChanged(getContext(), 1, extras);
		return ContentUris.withAppendedId(tableDefinition.getContentUri(), id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int matched = uriRouter.match(uri);
		if (matched == -1) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		TableDefinition tableDefinition = tables.get(tableName);
		if (tableDefinition == null) {
			throw new SQLiteException("No such table " + tableName);
		}
		if (matched == 2) {
			selection = BaseColumns._ID + "=?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		// Unlike insert and update, delete sends no change notification and no onDataChanged.
		return tableDefinition.delete(dbHelper.getWritableDatabase(), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int matched = uriRouter.match(uri);
		if (matched == -1) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		TableDefinition tableDefinition = tables.get(tableName);
		if (tableDefinition == null) {
			throw new SQLiteException("No such table " + tableName);
		}
		if (matched == 2) {
			selection = BaseColumns._ID + "=?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		return updateRows(tableDefinition.getContentUri(), tableDefinition, values, selection, selectionArgs);
	}

	/**
	 * Shared by insert and update. Notification and onDataChanged fire only when at least one row
	 * changed, so a zero-row update stays silent.
	 */
	private int updateRows(Uri uri, TableDefinition tableDefinition, ContentValues values, String selection,
			String[] selectionArgs) {
		int affected = tableDefinition.update(dbHelper.getWritableDatabase(), values, selection, selectionArgs);
		if (affected > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
			Bundle extras = new Bundle();
			extras.putLong("content://com.tac.m2m.sqlite.KEY_AFFECTED_ROWS", affected);
			tableDefinition.onDataChanged(getContext(), 2, extras);
		}
		return affected;
	}

	/** Returns the number of rows passed in. */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] rows) {

		int matched = uriRouter.match(uri);
		// Code 3 always resolves to channel_info; any other code looks up the table by the first
		// path segment.
		TableDefinition tableDefinition=resolveTable(matched, uri);
		if (tableDefinition == null) {
			throw new SQLiteException("No such table " );
		}


		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		// Keeps the id from the last inserted row for the extras; it stays 0 when rows is empty.
		long id=0;
		try {
			for (int i = 0; i < rows.length; i++) {
				// All rows go into one transaction. If any insert throws, setTransactionSuccessful
				// is skipped, so endTransaction rolls back every row.
				id= tableDefinition.insert(dbHelper.getWritableDatabase(), rows[i]);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}

		// Only codes 3 and 4 notify observers and call onDataChanged; bulk inserts on other URIs
		// are silent.
		if (4==matched ||3==matched)
		{
			getContext().getContentResolver().notifyChange(tableDefinition.getContentUri(), null);
			Bundle extras = new Bundle();
			extras.putLong("content://com.tac.m2m.sqlite.KEY_LAST_ID", id);
			tableDefinition.onDataChanged(getContext(), 1, extras);
		}
		return rows.length;
	}

	// URIs matched as 3 are always stored in the channel_info table.
	private TableDefinition resolveTable(int matched, Uri uri)
	{
		String tableName;
		TableDefinition tableDefinition;

		if(3==matched)
		{
			tableDefinition=tables.get("channel_info");
		}
		else{
			tableName = getTableName(uri);
			 tableDefinition = tables.get(tableName);
		}
		return tableDefinition;

	}

}
