/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue.operations;

import delight.async.callbacks.ValueCallback;

import java.util.Map;

/**
 * Work that a store performs over all of its entries, which it hands in as a map.
 */
public interface StoreOperation<K, V> {

	public void perform(Map<K, V> entries, ValueCallback<Object> callback);
}
