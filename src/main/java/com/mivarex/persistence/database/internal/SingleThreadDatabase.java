/*
 * Sends every statement through a sequential scheduler before it reaches the wrapped database,
 * while connect goes straight to that database.
 */
package com.mivarex.persistence.database.internal;

import com.mivarex.persistence.database.internal.statements.DatabaseStatement;

import delight.async.Operation;
import delight.async.callbacks.ValueCallback;
import delight.keyvalue.Store;
import delight.scheduler.SequentialOperationScheduler;

/**
 * Runs each statement as one operation on the scheduler, so statements never interleave.
 */
public class SingleThreadDatabase implements InternalKeyValueDatabase {

	private final SequentialOperationScheduler scheduler;
	private final InternalKeyValueDatabase db;

	@Override
	public Store<String, Object> connect(String id) {
		// Connecting is not queued: the store comes back from the wrapped database just as it is
		// returned there.
		return db.connect(id);
	}

	@Override
	public <R> void execute(final DatabaseStatement<R> stmt, ValueCallback<R> callback) {
		scheduler.schedule(new Operation<R>() {
			@Override
			public void apply(ValueCallback<R> cb) {
				// The statement's result goes to cb, the scheduler's own callback, which passes it
				// on to the caller's callback.
				db.execute(stmt, cb);
			}
		}, callback);
	}

	public SingleThreadDatabase(SequentialOperationScheduler scheduler, InternalKeyValueDatabase db) {
		super();
		this.scheduler = scheduler;
		this.db = db;
	}
}
