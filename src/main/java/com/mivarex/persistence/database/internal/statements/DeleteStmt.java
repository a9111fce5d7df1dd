/*
 * Holds an id and, when applied, has the database delete that sub database and its records,
 * completing with its StoreId; an unknown id fails.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;

public class DeleteStmt implements DatabaseStatement<StoreId> {

	private final String id;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<StoreId> callback) {
		db.delete(id, callback);
	}

	public DeleteStmt(String id) {
		super();
		this.id = id;
	}
}
