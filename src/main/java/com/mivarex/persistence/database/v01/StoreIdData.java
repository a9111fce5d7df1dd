/*
 * Pairs a sub database's id with its idx as an immutable StoreId value; in the tests idx counts
 * from 1.
 */
package com.mivarex.persistence.database.v01;

import com.mivarex.persistence.database.StoreId;

public class StoreIdData implements StoreId {

	private final String id;
	private final int idx;

	@Override
	public String id() {
		return id;
	}

	@Override
	public int idx() {
		return idx;
	}

	public StoreIdData(String id, int idx) {
		super();
		this.id = id;
		this.idx = idx;
	}
}
