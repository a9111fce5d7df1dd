/*
 * Carries no arguments; when applied it takes the most recently added sub database, completing
 * with its records, or an empty Maybe once none remain.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.KeyValueStoreEntries;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;
import delight.functional.Maybe;

public class PopStmt implements DatabaseStatement<Maybe<KeyValueStoreEntries>> {

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Maybe<KeyValueStoreEntries>> callback) {
		db.pop(callback);
	}
}
