/*
 * Executes statements of any result type R, delivering R to a matching callback; connect yields a
 * store for one id.
 */
package com.mivarex.persistence.database.internal;

import com.mivarex.persistence.database.internal.statements.DatabaseStatement;

import delight.async.callbacks.ValueCallback;
import delight.keyvalue.Store;

public interface InternalKeyValueDatabase {

	public Store<String, Object> connect(String id);
	public <R> void execute(DatabaseStatement<R> stmt, ValueCallback<R> callback);
}
