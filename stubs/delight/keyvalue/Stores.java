/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue;

import delight.async.callbacks.SimpleCallback;
import delight.async.callbacks.ValueCallback;
import delight.functional.Function;
import delight.keyvalue.operations.StoreOperation;

public class Stores {

	/**
	 * A view of the store that passes every key through the filter before it reaches the store.
	 * Operations over many entries are not supported on the view and fail through the callback.
	 */
	public static <K, V> Store<K, V> filterKeys(final Function<K, K> filter, final Store<K, V> store) {
		return new Store<K, V>() {
			@Override
			public void get(K key, ValueCallback<V> callback) {
				store.get(filter.apply(key), callback);
			}

			@Override
			public void put(K key, V value, SimpleCallback callback) {
				store.put(filter.apply(key), value, callback);
			}

			@Override
			public void remove(K key, SimpleCallback callback) {
				store.remove(filter.apply(key), callback);
			}

			@Override
			public void performOperation(StoreOperation<K, V> operation, ValueCallback<Object> callback) {
				callback.onFailure(new UnsupportedOperationException("Operations are not supported on a view with filtered keys."));
			}
		};
	}
}
