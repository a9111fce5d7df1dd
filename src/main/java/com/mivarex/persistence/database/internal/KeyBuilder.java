package com.mivarex.persistence.database.internal;

/**
 * Layout of the keys in the shared store. Ids contain no ':' and caller ids do not start with
 * '#', so no key space lies inside another: the records of a database sit under its path, each
 * sub database under its id followed by ':', and the id and idx entries under '#id:' and idxRoot.
 */
public class KeyBuilder {

	public String rootOfSubDatabaseKeySpace(String id) {
		return id + ":";
	}

	public String keyInSubDatabase(String id, String key) {
		return rootOfSubDatabaseKeySpace(id) + key;
	}

	public String subDatabaseKeyById(String id) {
		return "#id:" + id;
	}

	public String idxRoot() {
		return "#idx:";
	}

	public String subDatabaseKeyByIdx(int idx) {
		return idxRoot() + idx;
	}

	public String meta() {
		return "#meta";
	}

	public String lastIdx() {
		return "#lastIdx";
	}

	public String firstIdx() {
		return "#firstIdx";
	}
}
