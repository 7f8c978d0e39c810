/*
 * Renders HTML table tags as plain text for Html: each row starts a new line, and each cell is
 * framed by bars with a tab before the closing bar.
 */
package com.vellemex.formulaDeck;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;

import org.xml.sax.XMLReader;

public class TableTagHandler implements Html.TagHandler {

	
	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		// Example: <tr><td>a</td><td>b</td></tr> yields "\n|a\t||b\t|".
		if(tag.equals("tr") && opening) output.append("\n");
    	if(tag.equals("td"))
    		{
    			if(!opening) output.append("\t");
    			output.append("|");
    		}
    	if(tag.equalsIgnoreCase("table") && !opening)
    		{
    			SpannableStringBuilder sb = new SpannableStringBuilder();
    			output.append(sb);
    		}
    	
	}


	

}
