/*
 * Holds startWithId and, when applied, passes it to count, which completes with an Integer. With
 * "" after two adds, the tests expect 2.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;

public class CountStmt implements DatabaseStatement<Integer> {

	private final String startWithId;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Integer> callback) {
		db.count(startWithId, callback);
	}

	public CountStmt(String startWithId) {
		super();
		this.startWithId = startWithId;
	}
}
