/*
 * Holds an idx and, when applied, looks the sub database up by that number, completing with a
 * Maybe of its StoreId that is empty for an unused idx.
 */
package com.mivarex.persistence.database.internal.statements;

import com.mivarex.persistence.database.StoreId;
import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;

import delight.async.callbacks.ValueCallback;
import delight.functional.Maybe;

public class FindByIdxStmt implements DatabaseStatement<Maybe<StoreId>> {

	private final int idx;

	@Override
	public void apply(InternalKeyValueDatabaseImpl db, ValueCallback<Maybe<StoreId>> callback) {
		db.find(idx, callback);
	}

	public FindByIdxStmt(int idx) {
		super();
		this.idx = idx;
	}
}
