/*
 * Drives every call through Async.waitFor, which blocks main until the operation's callback fires,
 * so each step sees the effects of the one before it. A single sequential scheduler orders the
 * statements and is shut down at the end.
 */
package com.mivarex.persistence.database;

import delight.async.AsyncCommon;
import delight.async.Operation;
import delight.async.callbacks.ValueCallback;
import delight.async.jre.Async;
import delight.concurrency.jre.ConcurrencyJre;
import delight.functional.Maybe;
import delight.functional.Success;
import delight.keyvalue.MemoryStore;
import delight.keyvalue.Store;
import delight.keyvalue.StoreEntry;
import delight.scheduler.SequentialOperationScheduler;

/**
 * Keeps two sub databases in one in-memory store, writes into one, downloads it and pops one.
 */
public class Example {

	public static void main(String[] args) {
		final KeyValueDatabase db = KeyValueDatabases.create(new SequentialOperationScheduler(Example.class, ConcurrencyJre.create()), new MemoryStore());

		Async.waitFor(new Operation<Success>() {
			@Override
			public void apply(ValueCallback<Success> callback) {
				// Init must run first: in the tests, add fails on a store that was never
				// initialized.
				db.init("", callback);
			}
		});
		// On a fresh store these adds receive idx 1 and 2, in the order listed.
		for (final String id : new String[] { "orders", "customers" }) {
			StoreId added = Async.waitFor(new Operation<StoreId>() {
				@Override
				public void apply(ValueCallback<StoreId> callback) {
					db.add(id, callback);
				}
			});
			System.out.println("added " + added.id() + " at idx " + added.idx());
		}

		// This store reads and writes keys of the customers sub database only, so its records stay
		// apart from those of orders.
		final Store<String, Object> customers = db.connect("customers");
		for (final String name : new String[] { "alice", "bob" }) {
			Async.waitFor(new Operation<Success>() {
				@Override
				public void apply(ValueCallback<Success> callback) {
					// put reports through a SimpleCallback, so asSimpleCallback adapts the
					// ValueCallback that waitFor supplies.
					customers.put(name, "customer " + name, AsyncCommon.asSimpleCallback(callback));
				}
			});
		}

		KeyValueStoreEntries downloaded = Async.waitFor(new Operation<KeyValueStoreEntries>() {
			@Override
			public void apply(ValueCallback<KeyValueStoreEntries> callback) {
				db.download("customers", callback);
			}
		});
		for (StoreEntry<String, Object> entry : downloaded.entries()) {
			System.out.println("customers [" + entry.key() + "] = " + entry.value());
		}

		// pop takes the most recently added sub database, customers. popped.value() is read
		// without checking is(), and that holds here because two sub databases exist.
		Maybe<KeyValueStoreEntries> popped = Async.waitFor(new Operation<Maybe<KeyValueStoreEntries>>() {
			@Override
			public void apply(ValueCallback<Maybe<KeyValueStoreEntries>> callback) {
				db.pop(callback);
			}
		});
		System.out.println("popped " + popped.value().entries().size() + " entries");

		// The scheduler is shut down last, after every statement has completed.
		Async.waitFor(new Operation<Success>() {
			@Override
			public void apply(ValueCallback<Success> callback) {
				db.getScheduler().shutdown(callback);
			}
		});
	}
}
