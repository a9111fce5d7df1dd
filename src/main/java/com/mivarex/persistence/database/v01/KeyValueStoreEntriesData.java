/*
 * Wraps a list of string-keyed store entries as KeyValueStoreEntries. entries returns the very
 * list passed to the constructor, so later changes to that list show through.
 */
package com.mivarex.persistence.database.v01;

import com.mivarex.persistence.database.KeyValueStoreEntries;

import delight.keyvalue.StoreEntry;

import java.util.List;

public class KeyValueStoreEntriesData implements KeyValueStoreEntries {

	private final List<StoreEntry<String, Object>> entries;

	@Override
	public List<StoreEntry<String, Object>> entries() {
		return entries;
	}

	public KeyValueStoreEntriesData(List<StoreEntry<String, Object>> entries) {
		super();
		this.entries = entries;
	}
}
