/*
 * Looks up keyword models whose "keyword" column matches the input, using the shared DAO.
 */
package com.vellemex.formulaDeck.helper;

import com.vellemex.formulaDeck.model.Keywordmodel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;

import java.util.List;

public class SearchHelper {

	public List<Keywordmodel> searchKeyword(String inputText) {
		GeneralDao generalDao = GeneralDaoSingleton.getInstance();
		List<Keywordmodel> keywordsList = null;
		// Any exception is printed and swallowed, so callers get null and must check for it.
		try {
			keywordsList = generalDao.queryForMatching(Keywordmodel.class,
					"keyword", inputText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return keywordsList;

	}

}
