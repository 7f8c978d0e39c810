/*
 * Keeps process-wide keyword state built from keyword records. buildTrie lowercases each keyword
 * into a set, which drops duplicates, and then builds a sorted list of those words passed through
 * CommonMethods.convertToCamel. The getters return null until buildTrie has run, and each call to
 * it replaces all three fields.
 */
package com.vellemex.formulaDeck;

import android.annotation.SuppressLint;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.Keywordmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class KeywordTrie {
	private static HashSet<String> keywordsSet;
	private static ArrayList<String> keywordListCamelCase;
	private static List<Keywordmodel> keywords;
	
	public static HashSet<String> getKeywordsSet()
	{
		return keywordsSet;
	}
	
	public static ArrayList<String> getkeywordListCamelCase()
	{
		return keywordListCamelCase;
	}
	
	public static List<Keywordmodel> getKeywords()
	{
		return KeywordTrie.keywords;
	}
	
	@SuppressLint("DefaultLocale")
	public static void buildTrie(List<Keywordmodel> keywordModels)
	{				
		keywordsSet = new HashSet<String>();
		keywords = keywordModels;
		for(Keywordmodel km : keywords)
		{
			String word = km.getmKeyword().toLowerCase(CommonConstants.DEFAULT_LOCALE);
			keywordsSet.add(word);
		}
		// Built from the set, so each lowercase word appears once before conversion; sorting
		// applies to the converted words.
		keywordListCamelCase = new ArrayList<String>(keywordsSet);
		keywordListCamelCase = CommonMethods.convertToCamel(keywordListCamelCase);
		Collections.sort(keywordListCamelCase);
	}
}
