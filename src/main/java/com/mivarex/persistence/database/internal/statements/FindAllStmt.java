/*
 * Holds startWithId and a closure. When applied, it passes both to findAll, which completes with
 * Success once the closure has been called for the matching sub databases.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;
import delight.functional.Closure;
import delight.functional.Success;

public class FindAllStmt implements DatabaseStatement<Success> {

	private final String startWithId;
	/**
	 * Receives the StoreId of each sub database found; the tests have every id collected by the
	 * time Success arrives.
	 */
	private final Closure<StoreId> onEntry;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Success> callback) {
		db.findAll(startWithId, onEntry, callback);
	}

	public FindAllStmt(String startWithId, Closure<StoreId> onEntry) {
		super();
		this.startWithId = startWithId;
		this.onEntry = onEntry;
	}
}
