/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue;

public interface StoreEntry<K, V> {

	public K key();
	public V value();
}
