/*
 * Holds an id and, when applied, looks the sub database up by id, completing with a Maybe that
 * holds its StoreId or is empty for an unknown id.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;
import delight.functional.Maybe;

public class FindByIdStmt implements DatabaseStatement<Maybe<StoreId>> {

	private final String id;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Maybe<StoreId>> callback) {
		db.find(id, callback);
	}

	public FindByIdStmt(String id) {
		super();
		this.id = id;
	}
}
