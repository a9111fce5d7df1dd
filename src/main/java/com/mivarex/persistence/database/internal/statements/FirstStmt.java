/*
 * Carries no arguments; when applied it completes with the StoreId of the earliest added sub
 * database, or an empty Maybe when there is none.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;
import delight.functional.Maybe;

public class FirstStmt implements DatabaseStatement<Maybe<StoreId>> {

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Maybe<StoreId>> callback) {
		db.first(callback);
	}
}
