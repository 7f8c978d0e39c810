/*
 * Generic data-access facade: every method forwards to one DBAdapter taken from DBAdapterFactory
 * and opened in the constructor, so all calls on an instance share that adapter. Callers pass a
 * Class token to pick the entity type. Methods that take an object hand back the same reference
 * they received. Only the list form of addOrUpdate has logic of its own: it loops over the
 * elements and skips the adapter for a null or empty list.
 */
package com.vellemex.formulaDeck.persistence.dao;

import com.vellemex.formulaDeck.persistence.DBAdapter;
import com.vellemex.formulaDeck.persistence.DBAdapterFactory;
import com.vellemex.formulaDeck.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeneralDao {

	/**
	 * Set once in the constructor and used by every method; protected so subclasses reach the same
	 * opened adapter.
	 */
	protected DBAdapter dbAdapter = null;

	public GeneralDao() {
		// The adapter is opened right after it is fetched, before any method can use it, so
		// constructing a GeneralDao calls open as a side effect.
		dbAdapter = DBAdapterFactory.getInstance().getDBAdapter();
		dbAdapter.open();
	}

	public <T> List<T> findAll(final Class<T> clazz) {
		return dbAdapter.findAll(clazz);
	}

	public <T> T get(final Class<T> clazz, final String primaryId) {
		// clazz.cast passes a null result through as null and throws ClassCastException if the
		// adapter returns an object of another type.
		return clazz.cast(dbAdapter.get(clazz, primaryId));
	}

	/**
	 * Returns the argument itself, not a reloaded copy, so callers can chain on the value they
	 * passed in.
	 */
	public <T> T add(final Class<T> clazz,final T object) {
		dbAdapter.add(clazz,object);
		return object;
	}

	/**
	 * Same pass-through return as add, but typed as Object, so callers must cast to use it as T.
	 */
	public <T> Object addOrUpdate(final Class<T> clazz,final T object) {
		dbAdapter.addOrUpdate(clazz,object);
		return object;
	}

	/**
	 * Null and empty lists come back unchanged, null included, without touching the adapter.
	 * Otherwise each element goes to addOrUpdate one at a time in index order, so a list of three
	 * makes three adapter calls.
	 */
	public <T> Object addOrUpdate(final Class<T> clazz, final List<T> list) {
		if (!CommonUtils.isCollectionNullOrEmpty(list)) {
			for (int position = 0; position < list.size(); position++) {
				dbAdapter.addOrUpdate(clazz,list.get(position));
			}
			return list;
		} else {
			return list;
		}
	}

	public <T> T update(final Class<T> clazz, final T object) {
		dbAdapter.update(clazz,object);
		return object;
	}

	public <T> boolean deleteObject(final Class<T> clazz, final String primaryId) {
		return dbAdapter.delete(clazz,primaryId);
	}


	public <T> boolean deleteObjectsWithIds(final Class<T> clazz, final List<String> rowIds) {
		return dbAdapter.deleteObjectsWithIds(clazz,rowIds);
	}

	public <T> boolean deleteObjects(final Class<T> clazz, final List<T> items) {
		return dbAdapter.deleteObjects(clazz, items);
	}

	/**
	 * Calls the same adapter method as deleteRows(clazz, columnName, value), so the two overloads
	 * behave alike.
	 */
	public <T> boolean deleteObjects(final Class<T> clazz, final String columnName, final String value) {
		return dbAdapter.deleteRows(clazz, columnName, value);
	}

	public <T> List<T> query(final Class<T> clazz,final Map<String, Object> queryArgs) {
		return dbAdapter.query(clazz,queryArgs);
	}

	public <T> List<T> query(final Class<T> clazz, final Map<String, Object> queryArgs,
			final String sortedByColumn, final boolean ascending) {
		return dbAdapter.query(clazz,queryArgs, sortedByColumn, ascending);
	}

	/**
	 * The first map filters mainClazz and the second filters otherClazz; both pass through
	 * unchanged, and the result is typed as a list of mainClazz.
	 */
	public <T,T1> List<T> query(final Class<T> mainClazz, final Class<T1> otherClazz, final Map<String, Object> queryArgsMainClazz,
			final Map<String, Object> queryArgsOtherClazz) {
		return dbAdapter.query(mainClazz,otherClazz,queryArgsMainClazz,queryArgsOtherClazz);
	}

	public <T,T1> List<T> query(final Class<T> mainClazz, final Class<T1> otherClazz, final Map<String, Object> queryArgsMainClazz,
			final Map<String, Object> queryArgsOtherClazz,final List<String> sortByColumns,final boolean sortOrder) {
		return dbAdapter.query(mainClazz,otherClazz,queryArgsMainClazz,queryArgsOtherClazz,sortByColumns,sortOrder);
	}
	

	/**
	 * Returns the matching rows as objects of the class, with only the selected column filled.
	 */
	public <T> List<T> querySelectedColumn(final Class<T> clazz,
			final String selectColumnName, final String equalColumnName,
			final String equalValue) {
		return dbAdapter.querySelectedColumn(clazz, selectColumnName, equalColumnName, equalValue);
	}

	/**
	 * Unlike update(clazz, object), this overload returns nothing; queryColumn, the argument list
	 * and the column-to-value map go to the adapter unchanged.
	 */
	public <T,T1> void update(final Class<T> mainClazz, final String queryColumn,
			final List<T1> queryArgs, final Map<String, Object> updatedColumnValue) {
		dbAdapter.update(mainClazz, queryColumn, queryArgs, updatedColumnValue);
	}	

	public <T,T1,T2> List<T> queryValueInList(final Class<T> mainClazz, final Class<T1> otherClazz,
			final String queryColumnOther, final List<T2> queryArgsOther) {
		return dbAdapter.queryValueInList(mainClazz, otherClazz, queryColumnOther, queryArgsOther);
	}	

	public <T> List<T> queryORWithNull(final Class<T> clazz,final List<String> queryArgs) {
		return dbAdapter.queryORWithNull(clazz, queryArgs);
	}	

	public <T> List<T> queryForMatching(final Class<T> clazz, final String columnKeyword,final String inputText) {
		return dbAdapter.queryForMatching(clazz, columnKeyword, inputText);
	}

	public <T> void addMultiple(final Class<T> clazz, final List<T> objects) {
		dbAdapter.addMultiple(clazz, objects);
	}

	public <T> List<T> queryOr(final Class<T> clazz, Iterable<String> projection,
			final Map<String, Object> queryOrArgs) {
		return dbAdapter.queryOr(clazz, projection, queryOrArgs);
	}

	public <T,T1> List<T> queryValueInList(final Class<T> clazz,final String queryColumn, final Iterable<T1> queryArgs) {
		return dbAdapter.queryValueInList(clazz, queryColumn, queryArgs);
	}

	public <T> boolean deleteRows(final Class<T> clazz,final String columnName, final List<String> value, final Map<String, Object> queryArgs) {
		return dbAdapter.deleteRows(clazz, columnName, value, queryArgs);
	}

	public <T> boolean deleteRows(final Class<T> clazz,final String columnName, final String value) {
		return dbAdapter.deleteRows(clazz, columnName, value);
	}

	public <T> List<T> projection(final Class<T> clazz, final Iterable<String> columns) {
		return dbAdapter.projection(clazz, columns);
	}
	
	public <T> List<T> queryInOr(final Class<T> clazz, final Map<String, ArrayList<String>> queryArgs){
		return dbAdapter.queryInOr(clazz, queryArgs);
	}
	
	public <T> long queryCountForMatching(final Class<T> clazz,final String columnKeyword, final String inputText) {
		return dbAdapter.queryCountForMatching(clazz, columnKeyword, inputText);
	}

	public <T> long queryCountOf(final Class<T> clazz) {
		return dbAdapter.queryCountOf(clazz);
	}

	public <T> boolean deleteAllObjects(final Class<T> clazz) {
		return dbAdapter.deleteAll(clazz);
	}
}
