package com.velrevel.client.panel.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one SQL selection step by step for PanelProvider: a table (or join), where clauses that
 * are ANDed together with their bound arguments, and projection columns that are qualified with
 * a table or replaced by a raw expression.
 */
public class SelectionBuilder {

	private String table;
	private final Map<String, String> projectionMap = new HashMap<String, String>();
	private final StringBuilder selection = new StringBuilder();
	private final List<String> selectionArgs = new ArrayList<String>();

	public SelectionBuilder table(String table) {
		this.table = table;
		return this;
	}

	/**
	 * An empty or null clause adds nothing; otherwise it is wrapped in parentheses and ANDed to
	 * the clauses before it, and its arguments are appended in order.
	 */
	public SelectionBuilder where(String clause, String... args) {
		if (TextUtils.isEmpty(clause)) {
			return this;
		}
		if (selection.length() > 0) {
			selection.append(" AND ");
		}
		selection.append("(").append(clause).append(")");
		if (args != null) {
			selectionArgs.addAll(Arrays.asList(args));
		}
		return this;
	}

	/** Projects the column as table.column, so that a join does not make it ambiguous. */
	public SelectionBuilder mapColumn(String column, String table) {
		projectionMap.put(column, table + "." + column);
		return this;
	}

	/** Projects the column as the given SQL expression. */
	public SelectionBuilder mapRaw(String column, String expression) {
		projectionMap.put(column, expression + " AS " + column);
		return this;
	}

	public String getSelection() {
		return selection.toString();
	}

	public String[] getSelectionArgs() {
		return selectionArgs.toArray(new String[selectionArgs.size()]);
	}

	private void assertTable() {
		if (table == null) {
			throw new IllegalStateException("Table not specified");
		}
	}

	private String[] mapProjection(String[] columns) {
		if (columns == null) {
			return null;
		}
		String[] mapped = new String[columns.length];
		for (int i = 0; i < columns.length; i++) {
			String target = projectionMap.get(columns[i]);
			mapped[i] = target != null ? target : columns[i];
		}
		return mapped;
	}

	public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
		assertTable();
		return db.query(table, mapProjection(columns), getSelection(), getSelectionArgs(), null,
				null, orderBy);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		assertTable();
		return db.update(table, values, getSelection(), getSelectionArgs());
	}

	public int delete(SQLiteDatabase db) {
		assertTable();
		return db.delete(table, getSelection(), getSelectionArgs());
	}
}
