/*
 * Identifies a sub-database by both string id and integer position.
 */
package com.mivarex.persistence.database;

public interface StoreId {

	public String id();
	public int idx();
}
