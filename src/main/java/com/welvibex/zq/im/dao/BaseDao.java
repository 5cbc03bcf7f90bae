package com.welvibex.zq.im.dao;

/**
 * ID is the key type each DAO's findById looks rows up by.
 */
public interface BaseDao<T,ID> {

	public boolean insert(T t);
	
	public boolean update(T t);
	
	public T findById(ID id);
	
}
