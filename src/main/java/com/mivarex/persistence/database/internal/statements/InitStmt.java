/*
 * Holds a path and, when applied, has the database initialize the database under it, completing
 * with Success. In the tests, add fails until this has run.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;
import delight.functional.Success;

public class InitStmt implements DatabaseStatement<Success> {

	private final String path;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Success> callback) {
		db.initDatabase(path, callback);
	}

	public InitStmt(String path) {
		super();
		this.path = path;
	}
}
