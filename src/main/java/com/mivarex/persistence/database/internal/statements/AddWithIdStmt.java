/*
 * Holds a caller-chosen id and, when applied, asks the database to add a sub database under it,
 * completing with the new StoreId.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;

public class AddWithIdStmt implements DatabaseStatement<StoreId> {

	private final String id;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<StoreId> callback) {
		db.add(id, callback);
	}

	public AddWithIdStmt(String id) {
		super();
		this.id = id;
	}
}
