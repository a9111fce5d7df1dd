package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;

/**
 * One call of the facade, holding its arguments until it is applied to the database.
 */
public interface DatabaseStatement<R> {

	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<R> callback);
}
