/* Stand-in for the delight-keyvalue library, written from this project's callers alone. */
package delight.keyvalue.operations;

import delight.async.callbacks.ValueCallback;
import delight.functional.Closure;
import delight.functional.Success;
import delight.keyvalue.StoreEntry;
import delight.keyvalue.internal.v01.StoreEntryData;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Operations on all entries whose key starts with a prefix.
 */
public class StoreOperations {

	/**
	 * Calls onEntry for each entry under the prefix, then completes with Success.
	 */
	public static StoreOperation<String, Object> getAll(final String prefix, final Closure<StoreEntry<String, Object>> onEntry) {
		return new StoreOperation<String, Object>() {
			@Override
			public void perform(Map<String, Object> entries, ValueCallback<Object> callback) {
				for (Entry<String, Object> e : entries.entrySet()) {
					if (e.getKey().startsWith(prefix)) {
						onEntry.apply(new StoreEntryData<String, Object>(e.getKey(), e.getValue()));
					}
				}
				callback.onSuccess(Success.INSTANCE);
			}
		};
	}

	/**
	 * Completes with the number of entries under the prefix, as an Integer.
	 */
	public static StoreOperation<String, Object> count(final String prefix) {
		return new StoreOperation<String, Object>() {
			@Override
			public void perform(Map<String, Object> entries, ValueCallback<Object> callback) {
				int count = 0;
				for (String key : entries.keySet()) {
					if (key.startsWith(prefix)) {
						count++;
					}
				}
				callback.onSuccess(count);
			}
		};
	}

	/**
	 * Removes every entry under the prefix, then completes with Success.
	 */
	public static StoreOperation<String, Object> removeAll(final String prefix) {
		return new StoreOperation<String, Object>() {
			@Override
			public void perform(Map<String, Object> entries, ValueCallback<Object> callback) {
				Iterator<String> keys = entries.keySet().iterator();
				while (keys.hasNext()) {
					if (keys.next().startsWith(prefix)) {
						keys.remove();
					}
				}
				callback.onSuccess(Success.INSTANCE);
			}
		};
	}
}
