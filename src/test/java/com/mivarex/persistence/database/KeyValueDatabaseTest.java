/*
 * Tests the database facade against a fresh in-memory store in each test: setUp initializes it and
 * tearDown shuts its scheduler down. Calls report to Result, whose value() and failure() block up
 * to ten seconds for completion. Several calls can therefore be issued before any is awaited, and
 * the sequential scheduler keeps them in issue order. Helpers add sub databases holding a name
 * record and read downloaded records back by key.
 */
package com.mivarex.persistence.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import delight.async.AsyncCommon;
import delight.async.callbacks.ValueCallback;
import delight.concurrency.jre.ConcurrencyJre;
import delight.functional.Closure;
import delight.functional.Maybe;
import delight.functional.Success;
import delight.keyvalue.MemoryStore;
import delight.keyvalue.Store;
import delight.keyvalue.StoreEntry;
import delight.scheduler.SequentialOperationScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeyValueDatabaseTest {

	/**
	 * Waits for the callback it is handed as.
	 */
	static class Result<T> implements ValueCallback<T> {
		/**
		 * Counted down by whichever of onSuccess or onFailure runs first, which releases the
		 * waiting test thread.
		 */
		private final CountDownLatch done = new CountDownLatch(1);
		/**
		 * Both fields are volatile so that a value set from another thread is seen by the thread
		 * waiting in value() or failure().
		 */
		private volatile T value;
		private volatile Throwable failure;

		@Override
		public void onSuccess(T value) {
			this.value = value;
			done.countDown();
		}

		@Override
		public void onFailure(Throwable t) {
			this.failure = t;
			done.countDown();
		}

		/**
		 * Fails the test when nothing arrives within ten seconds, and turns a reported failure
		 * into a thrown Exception that wraps it.
		 */
		T value() throws Exception {
			assertTrue(done.await(10, TimeUnit.SECONDS));
			if (failure != null) {
				throw new Exception(failure);
			}
			return value;
		}

		/**
		 * Returns the failure's message; if the call succeeded instead, failure is null and
		 * getMessage throws NullPointerException.
		 */
		String failure() throws Exception {
			assertTrue(done.await(10, TimeUnit.SECONDS));
			return failure.getMessage();
		}
	}

	private KeyValueDatabase db;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own scheduler and empty MemoryStore, so idx numbering starts over at
		// 1.
		db = KeyValueDatabases.create(new SequentialOperationScheduler(this, ConcurrencyJre.create()), new MemoryStore());
		Result<Success> init = new Result<Success>();
		// Blocks until initialization has finished, since every later add depends on it.
		db.init("", init);
		init.value();
	}

	@After
	public void tearDown() throws Exception {
		Result<Success> shutdown = new Result<Success>();
		db.getScheduler().shutdown(shutdown);
		shutdown.value();
	}

	/**
	 * Adds the sub database and writes its id under the key "name" in it.
	 */
	private StoreId add(String id) throws Exception {
		Result<StoreId> added = new Result<StoreId>();
		db.add(id, added);
		put(db.connect(id), "name", id);
		// Throws when the add was refused, so callers receive the failure as an exception.
		return added.value();
	}

	private void put(Store<String, Object> store, String key, Object value) throws Exception {
		Result<Object> put = new Result<Object>();
		// Store.put reports through a SimpleCallback; asSimpleCallback adapts Result so that
		// put.value() can block on it.
		store.put(key, value, AsyncCommon.asSimpleCallback(put));
		put.value();
	}

	private Object get(Store<String, Object> store, String key) throws Exception {
		Result<Object> get = new Result<Object>();
		store.get(key, get);
		return get.value();
	}

	/**
	 * Searches the downloaded entries for a plain key and returns null when the key is absent.
	 */
	private static Object valueOf(KeyValueStoreEntries entries, String key) {
		for (StoreEntry<String, Object> entry : entries.entries()) {
			if (entry.key().equals(key)) {
				return entry.value();
			}
		}
		return null;
	}

	@Test
	public void initAndAssertInitialized() throws Exception {
		assertEquals(1, add("a").idx());
		Result<Success> kept = new Result<Success>();
		// On an already initialized store this keeps the counter, which the next add shows by
		// getting idx 2 rather than 1.
		db.assertInitialized("", kept);
		kept.value();
		assertEquals(2, add("b").idx());

		// A second facade over a new empty store shares the same scheduler. Its assertInitialized
		// runs before the add issued right after it, so that add succeeds with idx 1.
		KeyValueDatabase fresh = KeyValueDatabases.create(db.getScheduler(), new MemoryStore());
		Result<Success> initialized = new Result<Success>();
		fresh.assertInitialized("", initialized);
		Result<StoreId> added = new Result<StoreId>();
		fresh.add("a", added);
		assertEquals(1, added.value().idx());
	}

	@Test
	public void addWithId() throws Exception {
		assertEquals(1, add("a").idx());
		assertEquals(2, add("b").idx());
		// The refused ids are a duplicate, one starting with '#' and one holding ':'. Each failure
		// message must name the id.
		for (String id : new String[] { "a", "#c", "c:d" }) {
			Result<StoreId> refused = new Result<StoreId>();
			db.add(id, refused);
			assertTrue(refused.failure(), refused.failure().contains(id));
		}
		Result<StoreId> beforeInit = new Result<StoreId>();
		// Adding on a store that was never initialized fails with a message starting with Invalid
		// counter value.
		KeyValueDatabases.create(db.getScheduler(), new MemoryStore()).add("a", beforeInit);
		assertTrue(beforeInit.failure().startsWith("Invalid counter value"));
	}

	@Test
	public void addWithoutId() throws Exception {
		add("a");
		Result<StoreId> added = new Result<StoreId>();
		db.add(added);
		// After one add, the generated id is '#1' while the idx is 2, so the number in the
		// generated id and the idx differ.
		assertEquals("#1", added.value().id());
		assertEquals(2, added.value().idx());
	}

	@Test
	public void assertDatabase() throws Exception {
		add("a");
		Result<StoreId> existing = new Result<StoreId>();
		// Both calls are queued before either is awaited; the existing id keeps idx 1 and the
		// missing one is added at idx 2.
		db.assertDatabase("a", existing);
		Result<StoreId> missing = new Result<StoreId>();
		db.assertDatabase("b", missing);
		assertEquals(1, existing.value().idx());
		assertEquals(2, missing.value().idx());
	}

	@Test
	public void find() throws Exception {
		add("a");
		Result<Maybe<StoreId>> byId = new Result<Maybe<StoreId>>();
		db.find("a", byId);
		Result<Maybe<StoreId>> byIdx = new Result<Maybe<StoreId>>();
		db.find(1, byIdx);
		Result<Maybe<StoreId>> unknownId = new Result<Maybe<StoreId>>();
		db.find("b", unknownId);
		Result<Maybe<StoreId>> unknownIdx = new Result<Maybe<StoreId>>();
		// No sub database ever got idx 2, so this lookup yields an empty Maybe, as does the
		// unknown id b.
		db.find(2, unknownIdx);
		assertEquals(1, byId.value().value().idx());
		assertEquals("a", byIdx.value().value().id());
		assertFalse(unknownId.value().is());
		assertFalse(unknownIdx.value().is());
	}

	@Test
	public void connect() throws Exception {
		add("a");
		add("b");
		put(db.connect("a"), "k", "v");
		// Writing the empty key must leave a's registration in place, and the find below still
		// returns idx 1.
		put(db.connect("a"), "", "v");
		// A store connected directly over the raw store reads the record that db.connect wrote, so
		// both views map keys the same way.
		assertEquals("v", get(KeyValueDatabases.connect(db.getStore(), "a"), "k"));
		// Sub database b does not see a's key k, so get yields null.
		assertNull(get(db.connect("b"), "k"));
		Result<Maybe<StoreId>> found = new Result<Maybe<StoreId>>();
		db.find("a", found);
		assertEquals(1, found.value().value().idx());
	}

	@Test
	public void download() throws Exception {
		add("a");
		add("b");
		Result<KeyValueStoreEntries> entries = new Result<KeyValueStoreEntries>();
		db.download("a", entries);
		// The downloaded record is found under the plain key name, which holds the id written by
		// add.
		assertEquals("a", valueOf(entries.value(), "name"));
	}

	@Test
	public void delete() throws Exception {
		add("a");
		Result<StoreId> deleted = new Result<StoreId>();
		// delete and find are both queued before either is awaited, and find runs after the
		// delete.
		db.delete("a", deleted);
		Result<Maybe<StoreId>> found = new Result<Maybe<StoreId>>();
		db.find("a", found);
		assertEquals(1, deleted.value().idx());
		assertFalse(found.value().is());
		// The records of a are gone as well, so its name reads back as null.
		assertNull(get(db.connect("a"), "name"));
		// Adding a again after deleting it must succeed, since the id is free once more.
		add("a");

		Result<StoreId> unknown = new Result<StoreId>();
		db.delete("b", unknown);
		// Deleting an unknown id fails with a message that holds the id in square brackets.
		assertTrue(unknown.failure().contains("[b]"));
	}

	@Test
	public void findAllAndCount() throws Exception {
		add("a");
		add("b");
		final List<String> ids = new ArrayList<String>();
		Result<Success> all = new Result<Success>();
		// An empty startWithId makes findAll and count cover every sub database.
		db.findAll("", new Closure<StoreId>() {
			@Override
			public void apply(StoreId id) {
				ids.add(id.id());
			}
		}, all);
		Result<Integer> count = new Result<Integer>();
		db.count("", count);
		all.value();
		// The ids are sorted before comparing, so the test does not depend on the order findAll
		// reports them in.
		Collections.sort(ids);
		assertEquals(Arrays.asList("a", "b"), ids);
		assertEquals(Integer.valueOf(2), count.value());
	}

	@Test
	public void firstAndLast() throws Exception {
		Result<Maybe<StoreId>> firstOfNone = new Result<Maybe<StoreId>>();
		db.first(firstOfNone);
		Result<Maybe<StoreId>> lastOfNone = new Result<Maybe<StoreId>>();
		db.last(lastOfNone);
		// With no sub databases, first and last both give an empty Maybe.
		assertFalse(firstOfNone.value().is());
		assertFalse(lastOfNone.value().is());

		add("a");
		add("b");
		add("c");
		Result<Maybe<StoreId>> first = new Result<Maybe<StoreId>>();
		db.first(first);
		Result<Maybe<StoreId>> last = new Result<Maybe<StoreId>>();
		db.last(last);
		// first gives the earliest added sub database and last the most recent.
		assertEquals("a", first.value().value().id());
		assertEquals("c", last.value().value().id());
	}

	/**
	 * Takes four times through pop or pull, giving the name in each sub database taken, or null.
	 */
	private List<Object> takeFour(boolean pop) throws Exception {
		List<Object> taken = new ArrayList<Object>();
		for (int i = 0; i < 4; i++) {
			Result<Maybe<KeyValueStoreEntries>> next = new Result<Maybe<KeyValueStoreEntries>>();
			if (pop) {
				db.pop(next);
			} else {
				db.pull(next);
			}
			// An empty Maybe is recorded as null, so the fourth take after three sub databases
			// shows that none remain.
			taken.add(next.value().is() ? valueOf(next.value().value(), "name") : null);
		}
		return taken;
	}

	@Test
	public void pull() throws Exception {
		add("a");
		add("b");
		add("c");
		// pull takes sub databases in the order they were added: a, b, c, then nothing.
		assertEquals(Arrays.<Object> asList("a", "b", "c", null), takeFour(false));
	}

	@Test
	public void pop() throws Exception {
		add("a");
		add("b");
		add("c");
		// pop takes them in reverse order. Once all three are gone, the next add gets idx 2.
		assertEquals(Arrays.<Object> asList("c", "b", "a", null), takeFour(true));
		assertEquals(2, add("d").idx());
	}
}
