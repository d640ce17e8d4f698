/*
 * An is-not-null condition in which every constructor and method throws
 * UnsupportedOperationException. Building it fails at once, so it yields no SQL, column name or
 * string form.
 */
package com.j256.ormlite.stmt.query;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.ArgumentHolder;

import java.sql.SQLException;
import java.util.List;

/**
 * Is not null comparison object.
 */
public class IsNotNull extends BaseComparison {

	public IsNotNull(String columnName, FieldType fieldType) throws SQLException {
		// Construction through this constructor always throws, so no instance is produced this way
		// and the overrides below are not reached through it.
		throw new UnsupportedOperationException();
	}

	@Override
	public void appendOperation(StringBuilder sb) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void appendValue(DatabaseType databaseType, StringBuilder sb, List<ArgumentHolder> argList) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getColumnName() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void appendSql(DatabaseType databaseType, String tableName, StringBuilder sb, List<ArgumentHolder> argList)
			throws SQLException {
		throw new UnsupportedOperationException();
	}
}
