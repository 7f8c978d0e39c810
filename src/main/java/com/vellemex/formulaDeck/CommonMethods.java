package com.vellemex.formulaDeck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.util.Patterns;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.formulaDeck.constants.CommonConstants;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMethods {

	static int TOP_PADDING_VALUE 		= 8; 										// Added 8 pixels extra on Top if Superscript
	static int BOTTOM_PADDING_VALUE 	= 12;										// Added 12 pixels extra on Bottom if Subscript
	static String SUBSCRIPT_TAG = "sub";
	static String SUPERSCRIPT_TAG = "sup";
	static String SMALL_TAG = "small";
	
	/* Some of the identifiers */
	static char SUPERSCRIPT_IDENTIFIER 					= '^';      			// To add a superscript string
	static char SUBSCRIPT_IDENTIFIER 					= '_';      			// To add a subscript string
	static char SCRIPT_STRING_START_IDENTIFIER_1 		= '(';					// For subscript/superscript (Enclosed in round brackets)
	static char SCRIPT_STRING_START_IDENTIFIER_2		= '{';					// For subscript/superscript (Enclosed in curly brackets)
	static char SCRIPT_STRING_START_IDENTIFIER_3 		= '[';					// For subscript/superscript (Enclosed in square brackets)
	static char SCRIPT_STRING_END_IDENTIFIER_1 			= ')';					// For subscript/superscript (Enclosed in round brackets)
	static char SCRIPT_STRING_END_IDENTIFIER_2			= '}';					// For subscript/superscript (Enclosed in curly brackets)
	static char SCRIPT_STRING_END_IDENTIFIER_3 			= ']';					// For subscript/superscript (Enclosed in square brackets)
	
	/**
	 * Get TextView with the proper legends including superscripts and subscripts
	 * 
	 * @param mContext context used to create a TextView if none is given
	 * @param legendString legend text with script markers
	 * @param tvItem TextView to fill, or null to create one
	 * @return the filled TextView
	 */
	public static TextView getLegendTextViewItem(Context mContext, String legendString, TextView tvItem) {
		
		// mContext is used only when tvItem is null. legendString must not be null.
		if(tvItem == null) tvItem = new TextView(mContext);
		
		/* Get Padding Values */
		int left_padding = tvItem.getPaddingLeft();
		// Extras are added to the padding the view already has, so calling again on the same view
		// adds them again.
		int right_padding = tvItem.getPaddingRight();
		int top_padding = tvItem.getPaddingTop();
		int bottom_padding = tvItem.getPaddingBottom();
		
		/* Define Controls */
		boolean add_padding_top = false;
		boolean add_padding_bottom = false;
		
		/* Iterate through each character to load proper string */
		for(int i=0; i<legendString.length(); i++) {
			// legendString is rewritten inside this loop and its length is read again on each
			// pass. Scanning then continues inside the inserted tags, so markers within a
			// bracketed group are converted on later passes.
			String subString = "";
			String htmlChar = "";
			String wrappingTag = "";
			String childTag = SMALL_TAG;		// Default will be "small"
			// j marks the last consumed character, and only text after j is kept. For a plain
			// marker j stays at i+1, so exactly one character is scripted: "x^2y" becomes
			// "x<sup><small>2</small></sup>y".
			int j = i + 1;
			
			if(legendString.charAt(i) == SUBSCRIPT_IDENTIFIER || legendString.charAt(i) == SUPERSCRIPT_IDENTIFIER) {
				
				/* If next character is an open-brace and not the last character*/
				if((i+1)<legendString.length() && legendString.charAt(i+1) == SCRIPT_STRING_START_IDENTIFIER_1) {
					
					/* Get substring between braces */
					for(j=i+1; j<legendString.length() && legendString.charAt(j) != SCRIPT_STRING_END_IDENTIFIER_1; j++);
					// The group ends at the first matching closing bracket, with no nesting:
					// "^(a(b))" scripts "a(b" and leaves ")". With no closing bracket j equals the
					// length, and the whole rest of the string is scripted.
					subString = legendString.substring(i+2, j);
					
				} /* If next character is an open-brace and not the last character*/
				else if((i+1)<legendString.length() && legendString.charAt(i+1) == SCRIPT_STRING_START_IDENTIFIER_2) {
					
					/* Get substring between braces */
					for(j=i+1; j<legendString.length() && legendString.charAt(j) != SCRIPT_STRING_END_IDENTIFIER_2; j++);
					subString = legendString.substring(i+2, j);
					
				} /* If next character is an open-brace and not the last character*/
				else if((i+1)<legendString.length() && legendString.charAt(i+1) == SCRIPT_STRING_START_IDENTIFIER_3) {
					
					/* Get substring between braces */
					for(j=i+1; j<legendString.length() && legendString.charAt(j) != SCRIPT_STRING_END_IDENTIFIER_3; j++);
					subString = legendString.substring(i+2, j);
					
				}
				else {
					/* Get just the next character */
					if((i+2)<=legendString.length()) subString = legendString.substring(i+1, i+2);
				}
				
				/* If Subscript */
				if(legendString.charAt(i) == SUBSCRIPT_IDENTIFIER) {
					wrappingTag = SUBSCRIPT_TAG;
					add_padding_bottom = true;
				} /* If Superscript */
				else if(legendString.charAt(i) == SUPERSCRIPT_IDENTIFIER) {
					wrappingTag = SUPERSCRIPT_TAG;
					add_padding_top = true;
				}
				
				String tempString = legendString.substring(0,i);
				htmlChar = "<"+wrappingTag+">"+"<"+childTag+">"+subString+"</"+childTag+">"+"</"+wrappingTag+">";
				tempString += htmlChar;
				// Nothing is appended when the group was never closed or the marker was the last
				// character, since nothing follows j. A trailing marker leaves an empty tag pair.
				// Example: "a_(ij)b" becomes "a<sub><small>ij</small></sub>b".
				if((j+1)<=legendString.length()) tempString += legendString.substring(j+1);
				legendString = tempString;
			}
		}
		
		/* Add optional top padding */
		if(add_padding_top) top_padding += TOP_PADDING_VALUE;
		
		/* Add optional bottom padding */
		if(add_padding_bottom) {
			bottom_padding += BOTTOM_PADDING_VALUE;
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				tvItem.setMinHeight(48);
			}
		}
		
		/* Set Padding Values */
		tvItem.setPadding(left_padding, top_padding, right_padding, bottom_padding);
		
		/* Set Text */
		tvItem.setText(Html.fromHtml(legendString));
		
		/* Return TextView */
		return tvItem;
	}
	
	
	/**
	 * Returns the builder without showing it. It cannot be cancelled by back or outside touch, so
	 * the OK button is the only way out. Its empty listener leaves the button's default dismissal
	 * in place.
	 */
	public static android.app.AlertDialog.Builder ShowInfo(Context context,String displayMessage){
		android.app.AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context);
    	builder.setMessage(displayMessage)
    	.setCancelable(false)
    	.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
    		}
    	});
		return builder;
	}
	
	
	
	public static String getFormattedInstructions(String inputInstructions){
		
		final String NEWLINE_CHARACTER = "\n";
		final String READ_NEW_LINE_CHARACTER = "<ins>";
		StringBuilder sb = new StringBuilder();
		int stringCounter = 1;
		
		if(inputInstructions != null){
			// Each "<ins>" becomes a line break. StringTokenizer skips empty segments, so repeated
			// breaks give no blank numbered items: "Mix<ins>\nHeat" gives "1. Mix\n\n2. Heat\n\n".
			// A whitespace-only line is still numbered.
			String insString = inputInstructions.replace(READ_NEW_LINE_CHARACTER, NEWLINE_CHARACTER);
			StringTokenizer  st = new StringTokenizer(insString, NEWLINE_CHARACTER);
			while(st.hasMoreElements()){
				
				String token = (String) st.nextElement();
				sb.append(stringCounter++);
				sb.append(".");
				sb.append(" ");
				sb.append(token.trim());
				sb.append(NEWLINE_CHARACTER).append(NEWLINE_CHARACTER);
			}
		
		}
	
		// Null input yields an empty string, never null.
		return sb.toString();
	}
	
	
	/**
	 * Displays toast
	 */
	public static void displayToast(Context context, String msg, int duration) {
		Toast toast = Toast.makeText(context, msg, duration);
		toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}
	
	
	/**
	 * Displays toast of duration LENGTH_LONG
	 */
	public static void displayToast(Context context, String msg) {
		displayToast(context, msg, Toast.LENGTH_LONG);
	}
	
	
	/*
	 *  Function to hide Soft Keyboard
	 */
	public static void hideSoftKeyboard(Activity activity){
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	
	/**
	 * Function to conver text to Camel Case
	 */
	public static String toCamelCase(String txt) {
		if(txt != null) {
			// The default delimiters are space, tab, newline, carriage return and form feed. Words
			// are rejoined with single spaces, so whitespace runs collapse and leading or trailing
			// whitespace is dropped: "  hELLO\tworld " gives "Hello World".
			StringTokenizer st = new StringTokenizer(txt);
			StringBuilder ret = new StringBuilder();
			boolean space = false;
			while (st.hasMoreTokens()) {
				if (space) ret.append(" ");
				ret.append(capitalize(st.nextToken()));
				space = true;
			}
			return ret.toString();
		}
		else {
			return null;
		}
	}

	
	/**
	 * Capitalizes the String
	 */
	public static String capitalize(String s) {
		if(s != null) {
			// Empty and one-character strings are only upper-cased. Longer ones are lower-cased
			// first, so only the first character stays capital: "mIXED" gives "Mixed". Null is
			// returned unchanged.
			if (s.length() <= 1) {
				s = s.toUpperCase(CommonConstants.DEFAULT_LOCALE); 
			} else {
				s = s.toLowerCase(CommonConstants.DEFAULT_LOCALE); 
				StringBuilder temp = new StringBuilder();
				temp.append(Character.toUpperCase(s.charAt(0)));
				temp.append(s.substring(1));
				s = temp.toString(); 
			}
		}
		return s;
	}
	
	
	/**
	 * Converts each word in an ArrayList to CamelCase
	 */
	public static ArrayList<String> convertToCamel(ArrayList<String> inputList) {
		
		if(inputList != null) {
			ArrayList<String> camelList = new ArrayList<String>();
			// Null elements stay null in the new list, and the input list is left unmodified.
			for(String inputString : inputList) {
				camelList.add(toCamelCase(inputString));
			}
			return camelList;
		}
		else {
			return null;
		}
	}

	
	/**
	 * Checks whether any word of the given text starts with the pattern
	 */
	public static boolean isIn(String pattern, String text) {
		// A null or empty pattern matches anything. Otherwise text must be non-null, and the test
		// is a case-sensitive prefix of any whitespace-separated word: isIn("for", "Area formula")
		// is true, isIn("mula", "Area formula") is false.
		if(pattern == null || pattern.length() == 0) return true;
		else {
			StringTokenizer st = new StringTokenizer(text);
			while(st.hasMoreTokens()) {
				String word = st.nextToken();
				if(word.startsWith(pattern)) return true;
			}
			return false;
		}
	}
	
	/**
	 * This method will validate an email address.
	 * 
	 * @param target - The CharSequence to check.
	 * @return True if target is a valid email address. False otherwise.
	 */
	public final static boolean isValidEmail(CharSequence target) {
	    return (target == null) ? false : Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	
	/**
	 * This method will validate a phone number.
	 * 
	 * @param target - The CharSequence to check.
	 * @return True if target is a valid phone number. False otherwise.
	 */
	public final static boolean isValidPhone(CharSequence target) {

	    if (target == null) return false;
	    
	    // Requires exactly ten digits with the first not zero, and no sign, spaces or separators.
	    // "9876543210" passes; "0987654321" and "+919876543210" fail.
	    String expression = "^[1-9]{1}[0-9]{9}$";
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(target);
		return matcher.matches();
	    
	}
	
}
