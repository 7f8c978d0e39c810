/*
 * Token input view for keywords. Each chosen object is cast to String and drawn as an inflated
 * keyword_token layout showing that text, and text the user types without picking a suggestion
 * becomes a lowercase string token.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellemex.formulaDeck.constants.CommonConstants;
import com.tokenautocomplete.TokenCompleteTextView;

public class KeywordsCompletionView extends TokenCompleteTextView {

    public KeywordsCompletionView(Context context) {
        super(context);
    }

    public KeywordsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(Object object) {
    	
    	String keyword = (String)object;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the parent only for layout parameters; because attachToRoot is false, the view is
        // returned without being added to the parent.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.keyword_token, (ViewGroup)getParent(), false);
        ((TextView)view.findViewById(R.id.name)).setText(keyword);
        return view;
    }

    @Override
    protected Object defaultObject(String completionText) {
    	// Lowercased with the same locale KeywordTrie uses, so typed text takes the form of the
    	// words in its keyword set, e.g. "Force" becomes "force".
    	return completionText.toLowerCase(CommonConstants.DEFAULT_LOCALE);
    }
}
