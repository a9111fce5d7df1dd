/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue;

import delight.async.callbacks.SimpleCallback;
import delight.async.callbacks.ValueCallback;
import delight.keyvalue.operations.StoreOperation;

/**
 * An asynchronous key-value store. get completes with null for a missing key.
 */
public interface Store<K, V> {

	public void get(K key, ValueCallback<V> callback);

	public void put(K key, V value, SimpleCallback callback);

	public void remove(K key, SimpleCallback callback);

	public void performOperation(StoreOperation<K, V> operation, ValueCallback<Object> callback);
}
