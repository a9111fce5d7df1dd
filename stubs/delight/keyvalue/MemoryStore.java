/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue;

import delight.async.callbacks.SimpleCallback;
import delight.async.callbacks.ValueCallback;
import delight.keyvalue.operations.StoreOperation;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * A store kept in memory, safe to call from several threads. Keys are visited in sorted order.
 */
public class MemoryStore implements Store<String, Object> {

	private final Map<String, Object> entries;

	@Override
	public void get(String key, ValueCallback<Object> callback) {
		callback.onSuccess(entries.get(key));
	}

	@Override
	public void put(String key, Object value, SimpleCallback callback) {
		entries.put(key, value);
		callback.onSuccess();
	}

	@Override
	public void remove(String key, SimpleCallback callback) {
		entries.remove(key);
		callback.onSuccess();
	}

	@Override
	public void performOperation(StoreOperation<String, Object> operation, ValueCallback<Object> callback) {
		operation.perform(entries, callback);
	}

	public MemoryStore() {
		super();
		this.entries = new ConcurrentSkipListMap<String, Object>();
	}
}
