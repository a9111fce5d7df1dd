/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue.internal.v01;

import delight.keyvalue.StoreEntry;

public class StoreEntryData<K, V> implements StoreEntry<K, V> {

	private final K key;
	private final V value;

	@Override
	public K key() {
		return key;
	}

	@Override
	public V value() {
		return value;
	}

	public StoreEntryData(K key, V value) {
		super();
		this.key = key;
		this.value = value;
	}
}
