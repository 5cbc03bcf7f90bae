package com.welvibex.zq.im.dao;

/**
 * ID is the key type each DAO's getById looks rows up by.
 */
public interface BaseDao<T,ID> {

	public boolean insert(T t);
	
	public boolean update(T t);
	
	public T getById(ID id);
	
}
