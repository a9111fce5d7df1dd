/*
 * Public entry point for a key-value database. Each operation builds a statement object describing
 * the request and hands it, with the caller's callback, to the wrapped InternalKeyValueDatabase,
 * so results arrive through callbacks rather than return values. The class adds no logic beyond
 * this delegation. The scheduler and store given at construction are only kept so callers can read
 * them back.
 */
package com.mivarex.persistence.database;

import com.mivarex.persistence.database.internal.InternalKeyValueDatabase;
import com.mivarex.persistence.database.internal.statements.AddWithIdStmt;
import com.mivarex.persistence.database.internal.statements.AddWithoutIdStmt;
import com.mivarex.persistence.database.internal.statements.AssertInitStmt;
import com.mivarex.persistence.database.internal.statements.AssertStmt;
import com.mivarex.persistence.database.internal.statements.CountStmt;
import com.mivarex.persistence.database.internal.statements.DeleteStmt;
import com.mivarex.persistence.database.internal.statements.DownloadStmt;
import com.mivarex.persistence.database.internal.statements.FindAllStmt;
import com.mivarex.persistence.database.internal.statements.FindByIdStmt;
import com.mivarex.persistence.database.internal.statements.FindByIdxStmt;
import com.mivarex.persistence.database.internal.statements.FirstStmt;
import com.mivarex.persistence.database.internal.statements.InitStmt;
import com.mivarex.persistence.database.internal.statements.LastStmt;
import com.mivarex.persistence.database.internal.statements.PopStmt;
import com.mivarex.persistence.database.internal.statements.PullStmt;

import delight.async.callbacks.ValueCallback;
import delight.scheduler.SequentialOperationScheduler;
import delight.functional.Closure;
import delight.functional.Maybe;
import delight.functional.Success;
import delight.keyvalue.Store;

public class KeyValueDatabase {

	/**
	 * Receives every statement; KeyValueDatabases.create fills it with a SingleThreadDatabase
	 * built around the same scheduler and store held below.
	 */
	private final InternalKeyValueDatabase db;
	private final SequentialOperationScheduler scheduler;
	private final Store<String, Object> store;

	/**
	 * Delegates to the internal database; KeyValueDatabases.connect offers a separate way to get a
	 * view whose keys pass through KeyBuilder.keyInSubDatabase.
	 */
	public Store<String, Object> connect(String id) {
		return db.connect(id);
	}

	public void init(String atPath, ValueCallback<Success> cb) {
		db.execute(new InitStmt(atPath), cb);
	}

	public void assertInitialized(String atPath, ValueCallback<Success> cb) {
		db.execute(new AssertInitStmt(atPath), cb);
	}

	/**
	 * The overload without an id (below) uses AddWithoutIdStmt instead; both report the resulting
	 * StoreId.
	 */
	public void add(String id, ValueCallback<StoreId> cb) {
		db.execute(new AddWithIdStmt(id), cb);
	}

	public void assertDatabase(String id, ValueCallback<StoreId> cb) {
		db.execute(new AssertStmt(id), cb);
	}

	public void add(ValueCallback<StoreId> cb) {
		db.execute(new AddWithoutIdStmt(), cb);
	}

	/**
	 * The overload is picked at compile time by argument type: find(3, cb) looks up by position
	 * through FindByIdxStmt, while find("3", cb) looks up by id through FindByIdStmt.
	 */
	public void find(final int idx, ValueCallback<Maybe<StoreId>> cb) {
		db.execute(new FindByIdxStmt(idx), cb);
	}

	public void find(String id, ValueCallback<Maybe<StoreId>> cb) {
		db.execute(new FindByIdStmt(id), cb);
	}

	public void delete(String id, ValueCallback<StoreId> cb) {
		db.execute(new DeleteStmt(id), cb);
	}

	/**
	 * Only onCompleted is given to execute; onEntry travels inside the FindAllStmt, so per-entry
	 * StoreIds and the final Success come through separate channels.
	 */
	public void findAll(String startWithId, Closure<StoreId> onEntry, ValueCallback<Success> onCompleted) {
		db.execute(new FindAllStmt(startWithId, onEntry), onCompleted);
	}

	public void count(String startWithId, ValueCallback<Integer> callback) {
		db.execute(new CountStmt(startWithId), callback);
	}

	public void download(String id, ValueCallback<KeyValueStoreEntries> cb) {
		db.execute(new DownloadStmt(id), cb);
	}

	public void last(ValueCallback<Maybe<StoreId>> callback) {
		db.execute(new LastStmt(), callback);
	}

	public void first(ValueCallback<Maybe<StoreId>> callback) {
		db.execute(new FirstStmt(), callback);
	}

	public void pull(ValueCallback<Maybe<KeyValueStoreEntries>> callback) {
		db.execute(new PullStmt(), callback);
	}

	public void pop(ValueCallback<Maybe<KeyValueStoreEntries>> callback) {
		db.execute(new PopStmt(), callback);
	}

	public SequentialOperationScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Returns the store passed in unchanged, not the per-id view that connect gives.
	 */
	public Store<String, Object> getStore() {
		return store;
	}

	/**
	 * Package-private, so code outside this package gets instances through
	 * KeyValueDatabases.create.
	 */
	KeyValueDatabase(InternalKeyValueDatabase db, SequentialOperationScheduler scheduler, Store<String, Object> store) {
		super();
		this.db=db;
		this.scheduler = scheduler;
		this.store=store;
	}
}
