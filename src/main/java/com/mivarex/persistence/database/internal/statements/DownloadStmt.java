/*
 * Holds an id and, when applied, has the database collect that sub database's records as
 * KeyValueStoreEntries. The tests look these records up by plain key, without the sub database
 * prefix.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.KeyValueStoreEntries;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;

public class DownloadStmt implements DatabaseStatement<KeyValueStoreEntries> {

	private final String id;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<KeyValueStoreEntries> callback) {
		db.download(id, callback);
	}

	public DownloadStmt(String id) {
		super();
		this.id = id;
	}
}
