/*
 * Carries the key-value pairs that download, pull and pop deliver, as one list.
 */
package com.mivarex.persistence.database;

import delight.keyvalue.StoreEntry;

import java.util.List;

public interface KeyValueStoreEntries {

	List<StoreEntry<String, Object>> entries();
}
