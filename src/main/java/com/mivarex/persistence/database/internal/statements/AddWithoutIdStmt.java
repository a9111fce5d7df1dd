/*
 * Carries no arguments; when applied it asks the database to add a sub database under an id the
 * database picks itself.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;

public class AddWithoutIdStmt implements DatabaseStatement<StoreId> {

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<StoreId> callback) {
		db.add(callback);
	}
}
