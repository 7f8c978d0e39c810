package com.vellemex.formulaDeck.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.vellemex.formulaDeck.BaseApplication;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.enums.DateFormatEnum;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers. Every preference helper here uses the single private file
 * "com.vellemex.formulaDeck".
 */
public class CommonUtils {

	private static final int PNG_EXPORT_QUALITY = 100;
	private static String sLocale = null;
	

	/**Concatenate a number of objects together using a single string builder to conserve
	 * memory usage. <b>Do not use {x} + {y} + {z} syntax as this will create multiple
	 * String objects and they will all have to be garbage collected.</b>
	 *
	 * @param args values to concatenate
	 * @return the concatenated string
	 */
	public static String concatenateString(final Object ... args){
		final StringBuilder sbConcatenated = new StringBuilder();
		for (final Object arg : args) {
			sbConcatenated.append(arg);
		}
		return sbConcatenated.toString();
	}

	/**
	 * Returns null when newFormat is null. The date is formatted with the DateFormat the enum
	 * supplies.
	 */
	public static String getFormattedDate(final Date date, final DateFormatEnum newFormat) {
		String newFormatDate = null;
		if (newFormat != null) {
			final DateFormat newDateFormat = newFormat.getDateFormat();
			newFormatDate = newDateFormat.format(date);
		}
		
		return newFormatDate;
	}	
	
	/**
	 * find() succeeds if the pattern matches anywhere, so "\\d+" accepts "a1"; a full match needs
	 * ^ and $. The pattern is compiled on every call.
	 */
	public static boolean isDataValidated(final String patternRegex, final String inputValue) {
		final Pattern pattern = Pattern.compile(patternRegex);
		final Matcher matcher = pattern.matcher(inputValue);
		return matcher.find();
	}
	
	/**
	 * Plain static field with no synchronization; it stays null until setsLocale is called.
	 */
	public static String getsLocale() {
		return sLocale;
	}

	public static void setsLocale(final String sLocale) {
		CommonUtils.sLocale = sLocale;
	}
	
	/**
	 * Utility function to compare two @String object
	 *
	 * @param one first string
	 * @param two second string
	 * @return compare value
	 */
	public static int getNullSafeStringComparator(final String one,
			final String two) {
		// The XOR is true when exactly one side is null. Nulls sort first: (null, "a") gives -1,
		// ("a", null) gives 1, and two nulls give 0. Otherwise the comparison ignores case, so
		// "abc" vs "ABC" gives 0.
		int compareValue = 0;
		if (one == null ^ two == null) {
			if (one == null) {
				compareValue = -1;
			} else {
				compareValue = 1;
			}
		} else if (one == null && two == null) {
			compareValue = 0;
		} else {
			compareValue = one.compareToIgnoreCase(two);
		}
		return compareValue;
	}

	/**
	 * Gets System current time
	 *
	 * @return long typed time
	 */
	public static long getCurrentTimeStamp() {
		return new Date().getTime();
	}

	/**
	 * Check for empty or NULL string
	 *
	 * @param input string
	 * @return true if the string is null or empty
	 */
	public static boolean isNullorEmptyString(final String input){

		boolean isInvalid = true;

		// Whitespace is not trimmed, so " " counts as non-empty and returns false.
		if (input != null && !input.isEmpty()) {
			isInvalid = false;
		}
		return isInvalid;
	}
	

	/**
	 * Check for empty or NULL collection
	 *
	 * @param collection collection to check
	 * @return true if collection is null or empty
	 */
	public static boolean isCollectionNullOrEmpty(final Collection<?> collection) {
		boolean isCollectionNullOrEmpty = false;

		if(null == collection || collection.isEmpty()){
			isCollectionNullOrEmpty = true;
		}

		return isCollectionNullOrEmpty;
	}

	/**
	 * Converts a string typed value to Double type value
	 * Returns null for a null or empty string
	 *
	 * @param value string to be converted
	 * @return converted double value
	 * @throws NumberFormatException if the value is not parse-able
	 */
	public static Double getDoubleValue(final String value) throws NumberFormatException {
		Double doubleValue = null;

		if(!isNullorEmptyString(value)) {
			// Blank input such as " " is not caught by the check above and throws
			// NumberFormatException here.
			doubleValue = Double.valueOf(value);
		}

		return doubleValue;
	}

	/**
	 * Converts to string the @Object value
	 * @param object object to be converted
	 * @return string representation of the object
	 */
	public static String getStringValue(final Object object){
		// A null object yields the four-character string "null", not null.
		return String.valueOf(object);
	}
	
	public static Drawable getDrawable(final String filePath,final String fileName){
		final String path = concatenateString(filePath, File.separator, fileName);
		final Drawable drawable = Drawable.createFromPath(path);
		if(drawable != null) {
			drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}			
		
		return drawable;		
	}

	public static void saveDrawableAsBitmap(final Drawable drawable,final String filePath, final String fileName) {
		final Bitmap bitmap = drawableToBitmap(drawable);
		OutputStream outputStream;
		try{
			// Check if directory exists; If not create one
			final File dirFile = new File(filePath);
			final boolean dirExist = dirFile.exists();

			if(!dirExist){
				dirFile.mkdirs();
			}
			// Overwrites any existing file of the same name.
			outputStream = new FileOutputStream(concatenateString(filePath, File.separator, fileName));

			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, PNG_EXPORT_QUALITY, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
		}catch (final FileNotFoundException e) {
			e.printStackTrace();
		}catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For a BitmapDrawable, returns its own bitmap, not a copy. Other drawables are drawn at their
	 * intrinsic size into a new ARGB_8888 bitmap.
	 */
	public static Bitmap drawableToBitmap(final Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			bitmap= ((BitmapDrawable) drawable).getBitmap();
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888); 
			final Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}
	
	public static void setSharedPreferences(final String key, final String value) {
		SharedPreferences prefs = BaseApplication.getAppContext().getSharedPreferences("com.vellemex.formulaDeck", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread and returns a success flag, which is
		// ignored here.
		prefs.edit().putString(key, value).commit();
	}
	
	public static String getSharedPreferences(final String key) {
		// A missing key returns "", so an absent key and a stored empty value look the same.
		return BaseApplication.getAppContext().getSharedPreferences("com.vellemex.formulaDeck", Context.MODE_PRIVATE).getString(key, "");
		
	}

	public static void setSharedPreferencesLong(final String key, final long value) {
		final SharedPreferences prefs = BaseApplication.getAppContext().getSharedPreferences("com.vellemex.formulaDeck", Context.MODE_PRIVATE);
		prefs.edit().putLong(key, value).commit();
	}
	
	public static long getSharedPreferencesLong(final String key) {
		// A missing key returns 0, so it cannot be told apart from a stored 0.
		return BaseApplication.getAppContext().getSharedPreferences("com.vellemex.formulaDeck", Context.MODE_PRIVATE).getLong(key, 0);
	}
	
	public static void setSharedPreferences(final String key, final boolean value) {
		SharedPreferences prefs = BaseApplication.getAppContext().getSharedPreferences("com.vellemex.formulaDeck", Context.MODE_PRIVATE);
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public static boolean getSharedPreferencesBoolean(final String key) {
		final SharedPreferences sharedPreferences = BaseApplication.getAppContext().getSharedPreferences("com.vellemex.formulaDeck", Context.MODE_PRIVATE);
		// A missing key returns false.
		return sharedPreferences.getBoolean(key, false);
	}

	public static String capitalize(final String s) {
		// s must be non-null. The first character is uppercased and the rest lowercased in
		// DEFAULT_LOCALE: "hELLO wORLD" gives "Hello world".
		return (s.length() == 0) ? s
				: concatenateString(s.substring(0, 1).toUpperCase(CommonConstants.DEFAULT_LOCALE),s.substring(1).toLowerCase(CommonConstants.DEFAULT_LOCALE));            
	}

	/**
	 * Capitalizes each space-separated word; null returns null. Example: "hello WORLD" gives
	 * "Hello World".
	 */
	public static String toCamelCase(final String init) {
		if (init != null) { 
			final StringBuilder ret = new StringBuilder(init.length());

			for(final String word : init.split(" ")) {
				if (!word.isEmpty()) {
					ret.append(word.substring(0, 1).toUpperCase(CommonConstants.DEFAULT_LOCALE));
					ret.append(word.substring(1).toLowerCase(CommonConstants.DEFAULT_LOCALE));
				}
				// A space follows each word until the output reaches the input's length, so inner
				// runs of spaces survive: "a  b" gives "A  B".
				if(!(ret.length() == init.length())) {
					ret.append(" ");
				}
			}
			return ret.toString();
		}

		return null;
	}
	
	/**
	 * Scales the intrinsic size by CommonConstants.SCALE, truncating to int. resizePicture
	 * receives height first, then width. If a step after the first createPictureDrawable fails,
	 * the unscaled drawable is returned; if parsing fails, null is returned.
	 */
	public static Drawable getDrawableFromSVG(final String strName){
		  PictureDrawable pictureDrawable = null;
		  final Context context = BaseApplication.getAppContext();
		  AssetManager assetManager = context.getAssets();
		  try{
		   final SVG svg = SVGParser.getSVGFromAsset(assetManager, strName);
		   pictureDrawable = svg.createPictureDrawable();
		   final int bitmapWidth = pictureDrawable.getIntrinsicWidth();
		   final int bitmapHeight = pictureDrawable.getIntrinsicHeight();
		   final int newBitmapWidth = (int) (bitmapWidth * CommonConstants.SCALE);
		           final int newBitmapHeight = (int) (bitmapHeight * CommonConstants.SCALE);
		   svg.resizePicture(newBitmapHeight,newBitmapWidth);
		   pictureDrawable = new PictureDrawable(svg.resizePicture(newBitmapHeight,newBitmapWidth));
		   pictureDrawable.setBounds(0, 0, pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight());
		  }catch(final Exception e){
		   e.printStackTrace();
		  }
		  return pictureDrawable;
	}

}
