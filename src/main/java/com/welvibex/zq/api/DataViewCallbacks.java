/*
 * Ties request callbacks to the lifetime of a view holder. register gives a holder a fresh active
 * id, and wrap returns a WeakCallback carrying that id. releaseViewId deactivates the id and drops
 * its entries, after which the wrapper delivers nothing. All state here is static and shared by
 * every request.
 */
package com.welvibex.zq.api;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DataViewCallbacks {

	private static Set<Integer> activeViewIds = new HashSet<>();

	/**
	 * Keeps each wrapped callback strongly reachable until it fires or its id is released, so the
	 * weak reference inside WeakCallback is not cleared meanwhile.
	 */
	@SuppressWarnings("rawtypes")
	private static Map<ApiCallback, Integer> callbackViews = new HashMap<>();

	public static void register(DataViewHolder dvh) {
		if (dvh != null) {
			int id = IdGenerator.next();
			activeViewIds.add(id);
			dvh.setDataViewId(id);
		}
	}

	public static void releaseViewId(DataViewHolder dvh) {
		if (dvh != null) {
			int id = dvh.getDataViewId();
			activeViewIds.remove(id);

			Iterator<Map.Entry<ApiCallback, Integer>> itr = callbackViews.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry<ApiCallback, Integer> entry = itr.next();
				if (entry.getValue() == id) {
					itr.remove();
				}
			}
		}
	}

	public static <T> ApiCallback<T> wrap(int id, ApiCallback<T> callback) {
		callbackViews.put(callback, id);

		return new WeakCallback<>(id, callback);
	}

	static final class WeakCallback<T> implements ApiCallback<T> {

		private WeakReference<ApiCallback<T>> ref;
		private int viewId;

		public WeakCallback(int id, ApiCallback<T> callback) {
			viewId = id;
			ref = new WeakReference<>(callback);
		}

		@Override
		public final void onSuccess(T data) {
			// Id 0 bypasses the active check; ids from register start at 1.
			if (activeViewIds.contains(viewId) || viewId == 0) {
				ApiCallback<T> callback = ref.get();
				if (callback == null) {
					return;
				}
				callback.onSuccess(data);

				callbackViews.remove(callback);
			}
		}

		@Override
		public final void onFailure(String message, int codeType) {
			if (activeViewIds.contains(viewId) || viewId == 0) {
				ApiCallback<T> callback = ref.get();
				if (callback == null) {
					return;
				}
				callback.onFailure(message, codeType);

				callbackViews.remove(callback);
			}
		}

	}

}
