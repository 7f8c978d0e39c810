package com.vellemex.formulaDeck.persistence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Storage-neutral contract for entity persistence. add, update, addOrUpdate and get return Object
 * rather than T, so callers must cast the result themselves. Instances come from DBAdapterFactory,
 * which can return null when the configured store type is not SQLite.
 */
public interface DBAdapter {

  /**
   * Paired with close(). Nothing in this interface requires the other methods to be called only
   * between open() and close(); that rule is left to each implementation.
   */
  void open();

  void close();

  <T> Object add(Class<T> clazz, T object);

  <T> Object update(Class<T> clazz, T object);

  <T> Object addOrUpdate(Class<T> clazz, T object);

  <T> Object get(Class<T> clazz, String id);

  <T> List<T> findAll(Class<T> clazz);

  <T> boolean delete(Class<T> clazz, String id);

  <T> boolean deleteAll(Class<T> clazz);

  <T> List<T> query(Class<T> clazz, Map<String, Object> where);

  <T> List<T> queryForMatching(Class<T> clazz, String column, String value);

  <T> List<T> query(Class<T> clazz, Map<String, Object> where, String order, boolean ascending);

  /**
   * Queries for the elements of class1 where values of clazz1 match given values. Assuming
   * class1 has a foreign key class2Id ( which is join table column id of class2 ) and class2 has an
   * id, query returns class1 rows whose class2Id are in class2Ids
   *
   * @param sourceClass source class
   * @param queryClass  lookup class
   * @param <T>         Class1
   * @param <T1>        Class 2
   * @return list of entities which matched given criteria
   */
  <T, T1> List<T> query(Class<T> sourceClass, Class<T1> queryClass,
      Map<String, Object> where, Map<String, Object> queryWhere);

  <T, T1> List<T> query(Class<T> sourceClass, Class<T1> queryClass,
      Map<String, Object> where, Map<String, Object> queryWhere,
      List<String> sortByColumns, boolean ascending);

  <T, T1> void update(Class<T> clazz, String field, List<T1> values,
      Map<String, Object> updatedFields);

  <T> List<T> queryOr(Class<T> clazz, Iterable<String> projections, Map<String, Object> where);

  <T> List<T> queryORWithNull(Class<T> clazz, List<String> values);

  <T> List<T> queryInOr(Class<T> clazz, Map<String, ArrayList<String>> columnValuesMap);

  /**
   * Queries for the elements of class1 where values of clazz1 match given values. Assuming class1
   * has a foreign key class2Id ( which is join table column id of class2 ) and class2 has an id,
   * query returns class1 rows whose class2Id are in class2Ids
   *
   * @param sourceClass source class
   * @param queryClass  lookup class, values parameter represents ids in this table
   * @param values      list of entity ids in queryClass
   * @param <T>         Class1
   * @param <T1>        Class 2
   * @param <T2>        Id type of class2
   * @return list of entities which matched given criteria
   */
  <T, T1, T2> List<T> queryValueInList(Class<T> sourceClass, Class<T1> queryClass,
      String column, List<T2> values);

  <T, T1> List<T> queryValueInList(Class<T> clazz, String column, Iterable<T1> values);

  <T> boolean deleteObjects(Class<T> clazz, List<T> values);

  <T> boolean deleteObjectsWithIds(Class<T> clazz, List<String> values);

  <T> long queryCountOf(Class<T> clazz);

  <T1> List<T1> querySelectedColumn(Class<T1> clazz, String selectedColumnName, String
      equalColumnName, String equalValue);

  <T> List<T> projection(Class<T> clazz, Iterable<String> fields);

  <T> boolean deleteRows(Class<T> clazz, String column, List<String> values,
      Map<String, Object> where);

  <T> void addMultiple(Class<T> clazz, List<T> objects);

  <T> boolean deleteRows(Class<T> clazz, String column, String value);

  <T> long queryCountForMatching(Class<T> clazz, String columnName,
      String matchingString);
}
