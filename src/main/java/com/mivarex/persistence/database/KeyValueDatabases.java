/*
 * Factory helpers: create assembles a KeyValueDatabase whose statements go through a
 * SingleThreadDatabase over an InternalKeyValueDatabaseImpl on the given store. connect builds a
 * store view whose keys are mapped into one sub-database.
 */
package com.mivarex.persistence.database;

import com.mivarex.persistence.database.internal.InternalKeyValueDatabaseImpl;
import com.mivarex.persistence.database.internal.KeyBuilder;
import com.mivarex.persistence.database.internal.SingleThreadDatabase;

import delight.scheduler.SequentialOperationScheduler;
import delight.functional.Function;
import delight.keyvalue.Store;
import delight.keyvalue.Stores;

public class KeyValueDatabases {

	public static KeyValueDatabase create(SequentialOperationScheduler scheduler, Store<String,Object> store) {
		return new KeyValueDatabase(new SingleThreadDatabase(scheduler, new InternalKeyValueDatabaseImpl(store)), scheduler, store);
	}
	
	public static Store<String,Object> connect(Store<String,Object> store, final String databaseId) {
		final KeyBuilder keyBuilder=new KeyBuilder();
		// Captures databaseId and keyBuilder, so every key is turned into its sub-database form
		// under the same id.
		Function<String, String> filter=new Function<String, String>() {
			@Override
			public String apply(String input) {
				return keyBuilder.keyInSubDatabase(databaseId, input);
			}
		};
		
		return Stores.filterKeys(filter, store);
	}
}
