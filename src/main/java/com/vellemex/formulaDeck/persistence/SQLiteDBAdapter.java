/*
 * Gives the rest of the app one shared object for reading and writing ORMLite-mapped entities in
 * SQLite, keyed by String ids. Each method asks the shared schema helper for a RuntimeExceptionDao
 * of the requested class. It then either calls a DAO shortcut or builds a query, update or delete
 * with ORMLite builders, chaining equality, IN, LIKE or IS NULL terms from the caller's maps and
 * lists. The helper reference is the only instance state and is set by open(), so open() must run
 * before any data call. Checked SQLException from the builders is mostly rethrown as
 * BaseRuntimeException; a few paths print the trace and return a fallback result instead.
 */
package com.vellemex.formulaDeck.persistence;

import com.vellemex.formulaDeck.BaseApplication;
import com.vellemex.formulaDeck.BaseRuntimeException;
import com.vellemex.formulaDeck.R;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;

public class SQLiteDBAdapter implements DBAdapter{

	/**
	 * Null until open() assigns the schema helper singleton; every data method dereferences it, so
	 * calling any of them before open() ends in a NullPointerException.
	 */
	private DBSchemaHelper dbHelper;
	
	
	/**
	 * Created eagerly when the class loads, so getInstance() needs no locking and every caller
	 * shares the same adapter and the same helper reference.
	 */
	private static SQLiteDBAdapter sDBAdapter = new SQLiteDBAdapter();
	
	
	
	
	
	public static SQLiteDBAdapter getInstance() {
		return sDBAdapter;
	}


	public void open(){				
		// Only fetches the helper's shared instance, so calling open() more than once does no
		// harm.
		dbHelper = DBSchemaHelper.getInstance();	
	}
	
	
	public void close(){
		// Closes the helper fetched by open(); open() must have run first or this throws a
		// NullPointerException.
		dbHelper.close();
	}




	@Override
	public <T>  boolean delete(Class<T> clazz, String primaryId) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//delete and return
		int rowsAffected = dao.deleteById(primaryId);
		
		// True when a row had that id; an unknown id deletes nothing and gives false.
		return (rowsAffected != 0);
	}

	@Override
	public <T>  boolean deleteObjectsWithIds(Class<T> clazz, List<String> rowIds) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//delete and return
		int rowsAffected = dao.deleteIds(rowIds);
		
		// deleteIds issues one delete for the whole list, so the result is true if any of the ids
		// matched, even if others did not.
		return (rowsAffected != 0);
	}

	
	@Override
	public <T>  boolean deleteObjects(Class<T> clazz, List<T> objects) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//delete and return
		int rowsAffected = dao.delete(objects);
		
		// Rows are matched by each object's id, so if none of the objects has a stored row the
		// result is false.
		return (rowsAffected != 0);
	}
	
	
	@Override
	public <T> boolean deleteRows(Class<T> clazz, String filterByColumn, String columnValue) {		
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		
		//set delete column
		int rowsAffected;
		{
			// Without the where term below, delete() would clear the whole table; the eq term
			// limits it to rows whose column equals the value.
			DeleteBuilder<T,String> deleteBuilder = dao.deleteBuilder();
			Where<T, String> deleteBuilderWhere = deleteBuilder.where();
			
			
			
			try {
				deleteBuilderWhere.eq(filterByColumn, columnValue);
				
				rowsAffected = deleteBuilder.delete();
			} catch (SQLException sqle) {
		    	// Both the resource id and its resolved text from the application context are
		    	// passed, with the original SQLException kept as the cause; the same wrapping
		    	// recurs throughout the class.
		    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
			}
		}
		
		
		return (rowsAffected != 0);
	}
	
	
	@Override
	public <T> boolean deleteRows(Class<T> clazz, String filterByColumn, List<String> filterValues, Map<String, Object> anotherRestrictions) {		
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		
		//set delete column
		boolean isDeleted = false;			
		{
			DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();			
			Where<T, String> deleteBuilderWhere = deleteBuilder.where();
			
			try {
			// Builds column IN (values); for example, values ["a","b"] match rows whose column is
			// a or b. If this throws, only a trace is printed and the restrictions below are still
			// added.
			deleteBuilderWhere.in(filterByColumn, filterValues);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			
			if (anotherRestrictions != null) {
				for (Entry<String, Object> entry : anotherRestrictions.entrySet()) {
					try {
						// and() joins the clause before it with the one that follows, so a
						// restriction {x:1} turns the filter into column IN (...) AND x = 1.
						deleteBuilderWhere.and();
						deleteBuilderWhere.eq(entry.getKey(), entry.getValue());				
					} catch (SQLException sqle) {
				    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
					}				
				}
			}
		
			//delete
			try {
				// Delete failures are printed, not thrown, leaving isDeleted false, so false means
				// either that nothing matched or that the delete failed.
				if (deleteBuilder.delete() != 0) {
					isDeleted = true;
				} 
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		
		return isDeleted;
	}
	
	
	
	@Override
	public <T> List<T> findAll(Class<T> clazz) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);		
		
		//query and return
		return dao.queryForAll();
	}

	
	
	
	@Override
	public <T>  Object get(Class<T> clazz, String primaryId) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);	
		
		//query and return
		return dao.queryForId(primaryId);	
	}


	
	@Override
	public <T> Object add(Class<T> clazz, T t) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//insert and return
		dao.create(t);
		
		// Returns the same instance that was passed in, after create has inserted it.
		return t;
	}

	
	@Override
	public <T> void addMultiple(final Class<T> clazz, final List<T> objects) {
		//create the dao from clazz
		final RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//insert or update all in one batch
        try{
            // callBatchTasks runs the whole loop as one batch task, which lets ORMLite group the
            // writes instead of committing each one separately; createOrUpdate inserts new ids and
            // updates existing ones.
            dao.callBatchTasks(new Callable<Void>() {
                public Void call() throws SQLException {
                	for (T object : objects) {
                		dao.createOrUpdate(object);
					}                   

                    return null;
                }
            });
    	} catch (Exception sqle) {
    		// Catches Exception because callBatchTasks declares it, so any failure inside the
    		// loop, checked or unchecked, reaches the caller as BaseRuntimeException.
    		throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
    	}
	}
	
	
	
	@Override
	public <T> Object addOrUpdate(Class<T> clazz, T t) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//insert and return
		dao.createOrUpdate(t);
		
		return t;
	}
	
	
	
	@Override
	public <T> Object update(Class<T> clazz, T t) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);		
		
		//update and return
		dao.update(t);
		
		return t;
	}
	
	
	
	@Override
	public <T> List<T> queryForMatching(Class<T> clazz, String filedName, String matchingString) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
		try {
			// Only filedName is selected (ORMLite also adds the id column), so returned objects
			// have just those fields filled in. The LIKE pattern comes from the caller; for
			// example, "ab%" matches values starting with ab.
			queryBuilder
				.selectColumns(filedName)
				.where()
				.like(filedName, matchingString);
				
			//query
			return queryBuilder.query();
		} catch (SQLException sqle) {
    		throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}	
	
	
		

	@Override
	public <T> List<T> query(Class<T> clazz, Map<String, Object> conditions) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);	
		
		//query and return
		return dao.queryForFieldValuesArgs(conditions);	
	}
	
	
	
	@Override
	public <T> List<T> query(Class<T> clazz, Map<String, Object> queryArgs, String orderBy, boolean ascending) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();

		if (queryArgs != null) {
			Where<T, String> queryBuilderWhere = queryBuilder.where();
			
			// index counts the terms already added, so and() goes only between terms: {a:1, b:2}
			// yields a = 1 AND b = 2, in map iteration order.
			int index = 0;
			for (Entry<String, Object> entry : queryArgs.entrySet()) {
				
				try {
					if (index != 0) {
						queryBuilderWhere.and();
					}
					
					queryBuilderWhere.eq(entry.getKey(), entry.getValue());
					
					index++;
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}
		
		try {			
			// A null map skips where() entirely, so this then sorts the whole table by orderBy.
			return queryBuilder.orderBy(orderBy, ascending).query();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}
	
	

	
	
	@Override
	public <T> List<T> querySelectedColumn(Class<T> clazz, String selectedColumnName, String equalColumnName, String equalValue) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
		try {			
			// Returns objects with only the selected column loaded, for rows where equalColumnName
			// equals equalValue.
			return queryBuilder
				.selectColumns(selectedColumnName)
				.where()
				.eq(equalColumnName, equalValue).query();				
		} catch (SQLException sqle) {
    		throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}
	
	
	
	@Override
	public <T> List<T> queryORWithNull(Class<T> clazz, List<String> conditions) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		
		//define querybuilder for the class
		QueryBuilder<T, String> mainQb = dao.queryBuilder();

		//Now define the where clause according to filters
		if (conditions != null) {
			// where stays null until the first column opens the clause; a null or empty list adds
			// no clause, and every row is returned.
			Where<T, String> where = null;
			for (String entry : conditions) {				
				try {
					// or() goes only between terms: [a, b] gives a IS NULL OR b IS NULL.
					where = (where == null ? mainQb.where() : where.or()).isNull(entry);
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}	

		//query and return
		try {
			return mainQb.query();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}
	

	
	
	@Override
	public <T, T1> List<T> query(Class<T> mainClazz, Class<T1> otherClazz, Map<String, Object> mainClazzConditions, Map<String, Object> otherClazzConditions) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> mainClassDao = dbHelper.getRuntimeExceptionDao(mainClazz);
		RuntimeExceptionDao<T1, String> otherClassDao = dbHelper.getRuntimeExceptionDao(otherClazz);
		
		
		//define querybuilder for both the classes
		QueryBuilder<T, String> mainQb = mainClassDao.queryBuilder();
		QueryBuilder<T1, String> otherQb = otherClassDao.queryBuilder();
		

		//Now define the main class where clause according to filters
		if (mainClazzConditions != null) {
			Where<T, String> mainQbWhere = mainQb.where();
			
			int index = 0;
			for (Entry<String, Object> entry : mainClazzConditions.entrySet()) {				
				try {
					if (index != 0) {
						mainQbWhere.and();
					}
					
					mainQbWhere.eq(entry.getKey(), entry.getValue());	
					
					index++;
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}
		
		//Now define the other class where clause according to filters
		if (otherClazzConditions != null) {
			// Uses the same and() placement as the main table, applied to the other table's
			// builder.
			int index = 0;
			Where<T1, String> otherQbWhere = otherQb.where();
			for (Entry<String, Object> entry : otherClazzConditions.entrySet()) {				
				try {
					if (index != 0) {
						otherQbWhere.and();
					}
					
					otherQbWhere.eq(entry.getKey(), entry.getValue());	
					
					index++;
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}
		

		//join with the other class and return
		try {
			// join links the two tables through the foreign field between the classes and keeps
			// only main rows that have a matching other row; the other builder's where terms are
			// ANDed with the main ones.
			mainQb.join(otherQb);
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
		
		try {
			return mainQb.query();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}
	

	
	@Override
	public <T, T1> List<T> query(Class<T> mainClazz, Class<T1> otherClazz, Map<String, Object> queryArgsMainClazz, Map<String, Object> queryArgsOtherClazz, List<String> sortByColumns, boolean ascending) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> mainClassDao = dbHelper.getRuntimeExceptionDao(mainClazz);
		RuntimeExceptionDao<T1, String> otherClassDao = dbHelper.getRuntimeExceptionDao(otherClazz);
		
		
		//define querybuilder for both the classes
		QueryBuilder<T, String> mainQb = mainClassDao.queryBuilder();
		QueryBuilder<T1, String> otherQb = otherClassDao.queryBuilder();
		

		//Now define the main class where clause according to filters
		if (queryArgsMainClazz != null) {
			Where<T, String> mainQbWhere = mainQb.where();
			
			int index = 0;
			for (Entry<String, Object> entry : queryArgsMainClazz.entrySet()) {				
				try {
					if (index != 0) {
						mainQbWhere.and();
					}
					
					mainQbWhere.eq(entry.getKey(), entry.getValue());	
					
					index++;
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}
		
		//Now define the other class where clause according to filters
		if (queryArgsOtherClazz != null) {
			int index = 0;
			Where<T1, String> otherQbWhere = otherQb.where();
			for (Entry<String, Object> entry : queryArgsOtherClazz.entrySet()) {				
				try {
					if (index != 0) {
						otherQbWhere.and();
					}
					
					otherQbWhere.eq(entry.getKey(), entry.getValue());	
					
					index++;
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}
		

		//join with the other class and return
		try {
			// Same join as the method above; the ordering below is applied to the joined query.
			mainQb.join(otherQb);
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
		
		try {			
			// Each column adds another ORDER BY key in list order, all with the same direction;
			// for example, ["a","b"] sorts by a, then by b within equal a. sortByColumns must not
			// be null here.
			for (String sortedByColumn : sortByColumns) {
				mainQb.orderBy(sortedByColumn, ascending);
			}
			
			return mainQb.query();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}	
	
	
	
	@Override
	public <T, T1> void update(Class<T> clazz, String filedName, List<T1> matchingValues, Map<String, Object> updatedFields) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> mainClassDao = dbHelper.getRuntimeExceptionDao(clazz);
		
		//set the new column values
		UpdateBuilder<T, String> updateBuilder = mainClassDao.updateBuilder();
		
		if (updatedFields != null) {
			for (Entry<String, Object> entry : updatedFields.entrySet()) {				
				try {
					// Each entry adds a SET column = value to the single UPDATE; a null or empty
					// map sets no columns.
					updateBuilder.updateColumnValue(entry.getKey(), entry.getValue());
				} catch (SQLException sqle) {
			    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
				}				
			}
		}
		
		try {
			// Restricts the update to rows whose filedName is in matchingValues; for example, new
			// values for ids [1,2] change only those two rows.
			updateBuilder
				.where()
				.in(filedName, matchingValues);
			
			updateBuilder.update();
			
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}
	
	
	
	@Override
	public <T, T1, T2> List<T> queryValueInList(Class<T> mainClazz, Class<T1> otherClazz, String queryColumnOther, List<T2> queryArgsOther) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> mainClassDao = dbHelper.getRuntimeExceptionDao(mainClazz);
		RuntimeExceptionDao<T1, String> otherClassDao = dbHelper.getRuntimeExceptionDao(otherClazz);
		
		
		//define querybuilder for both the classes
		QueryBuilder<T, String> queryBuilder = mainClassDao.queryBuilder();
		QueryBuilder<T1, String> otherQueryBuilder = otherClassDao.queryBuilder();
		
		//apply the condition
		try {
			// The IN filter goes on the other table; main rows are reached only through the join
			// below.
			otherQueryBuilder.where().in(queryColumnOther, queryArgsOther);
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}

		
		//join them and return
		try {
			// distinct keeps one copy of a main row even when several other rows match it; for
			// example, two matching rows linked to one main row still return that row once.
			return queryBuilder.join(otherQueryBuilder).distinct().query();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}	
	
	

	
	@Override
	public <T> List<T> queryOr(Class<T> clazz, Iterable<String> projections, Map<String, Object> queryArgs) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();		
		try {
			
			//add projection
			queryBuilder.selectColumns(projections);
						
			
			if (queryArgs != null) {
				Where<T, String> where = queryBuilder.where();
	
				// isOrAdded puts or() only between terms: {a:1, b:2} gives a = 1 OR b = 2, while a
				// single entry needs no or().
				boolean isOrAdded = false;
				for (Entry<String, Object> entry : queryArgs.entrySet()) {
					if (isOrAdded) {
						where.or();
					}
					isOrAdded = true;
					
					where.eq(entry.getKey(), entry.getValue());					
				}
			}
			
			return queryBuilder.query();
		} catch (SQLException sqle) {
    		throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}
	

	
	@Override
	public <T, T1> List<T> queryValueInList(Class<T> clazz, String columnName, Iterable<T1> queryArgs) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> mainClassDao = dbHelper.getRuntimeExceptionDao(clazz);
		
		
		//define querybuilder for the class
		QueryBuilder<T, String> queryBuilder = mainClassDao.queryBuilder();
		
		//apply the condition
		try {
			// A single IN test: items [x, y] match rows whose column holds x or y.
			queryBuilder.where().in(columnName, queryArgs);
			
			return queryBuilder.query();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}



	@Override
	public <T> List<T> projection(Class<T> clazz, Iterable<String> columnNames) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);

		//create query builder
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();		
		
		//select
		queryBuilder.selectColumns(columnNames);
		
		
		//query
		List<T> list;
		try {	
			// On failure, the trace is printed and null is returned instead of a list, so callers
			// must handle null as well as an empty list.
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		
		
		return list;
	}





	



	@Override
	public <T> List<T> queryInOr(Class<T> clazz, Map<String, ArrayList<String>> queryArgs) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();		
		try {
			if (queryArgs != null) {
				Where<T, String> where = queryBuilder.where();
	
				// Each key gets its own IN list, and the lists are joined by OR: {a:[1,2], b:[3]}
				// gives a IN (1,2) OR b IN (3).
				boolean isOrAdded = false;
				for (Entry<String, ArrayList<String>> entry : queryArgs.entrySet()) {
					if (isOrAdded) {
						where.or();
					}
					isOrAdded = true;
					
					where.in(entry.getKey(), entry.getValue());					
				}
			}
			
			return queryBuilder.query();
		} catch (SQLException sqle) {
    		throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}


	@Override
	public <T> long queryCountForMatching(Class<T> clazz, String filedName, String matchingString) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
		try {
			// countOf runs a COUNT over the LIKE filter instead of loading the rows, so only the
			// number comes back.
			return queryBuilder
				.selectColumns(filedName)
				.where()
				.like(filedName, matchingString).countOf();
				
		} catch (SQLException sqle) {
    		throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
	}	
	
	
	@Override
	public <T> long queryCountOf(Class<T> clazz) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		//get count and return
		return dao.countOf();
	}
	
	
	
	
	@Override
	public <T> boolean deleteAll(Class<T> clazz) {
		//create the dao from clazz
		RuntimeExceptionDao<T, String> dao = dbHelper.getRuntimeExceptionDao(clazz);
		
		//delete all rows
		DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();
				
		int rowsAffected = 0;
		try {
			rowsAffected = deleteBuilder.delete();
		} catch (SQLException sqle) {
	    	throw new BaseRuntimeException(R.string.err_sql_exception, BaseApplication.getAppContext().getString(R.string.err_sql_exception), sqle);
		}
		
		// False for a table that was already empty, true when any row was removed.
		return (rowsAffected != 0);
	}

}
