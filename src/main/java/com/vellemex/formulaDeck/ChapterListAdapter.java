/*
 * Binds ChapterModel rows to chapter_list_item views, showing the super chapter heading only on
 * rows flagged as a group's first and choosing a background from the first and last flags so each
 * group draws as one block. Tapping a row starts FormulaList with the chapter's id, name and
 * subject name. The caller's list is stored as is, so rows reflect its contents when drawn.
 */
package com.vellemex.formulaDeck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellemex.formulaDeck.model.ChapterModel;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

	private final List<ChapterModel> mChaptertList;
    private final Context mContext;

    /**
     * Both constructors store the list as given; the ArrayList overload is chosen for ArrayList
     * arguments and behaves the same.
     */
    public ChapterListAdapter(Context context, ArrayList<ChapterModel> chapters) {
        this.mChaptertList = chapters;
        mContext = context;
    }
    
    public ChapterListAdapter(Context context, List<ChapterModel> chapterList) {
    	this.mChaptertList = chapterList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mChaptertList.size();
    }

    @Override
    public Object getItem(int position) {
        return mChaptertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list is filtered.
        return position;
    }
    
    
    /**
     * Caches the row's child views in its tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
    	TextView superChapterHeading;
    	TextView chapterNameView;
    	RelativeLayout itemTextLayout;
    }
     
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ChapterModel chapter = (ChapterModel) getItem(position);
    	final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.chapter_list_item, parent, false);
            holder = new ViewHolder();
            
            holder.superChapterHeading= (TextView) convertView
					.findViewById(R.id.superChapterHeading);
            holder.chapterNameView = (TextView) convertView
					.findViewById(R.id.chapter_name_view);
            holder.itemTextLayout = (RelativeLayout) convertView.findViewById(R.id.itemTextLayout);
            convertView.setTag(holder);
        }else{
        	holder = (ViewHolder)convertView.getTag();
        }
        
        if(chapter.isDisplaySuperChapterHeading()){
			holder.superChapterHeading.setVisibility(View.VISIBLE);
			holder.superChapterHeading.setText(chapter.getSuperChapter().getName());
		}else{
			holder.superChapterHeading.setVisibility(View.GONE);
		}
        this.setItemLayout(chapter, holder.itemTextLayout);
        holder.chapterNameView.setText(chapter.getName());
        
        // A new listener is set on every bind so a recycled row opens the chapter it now shows,
        // not the one it was built for.
        holder.itemTextLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		        Intent i = new Intent(mContext, FormulaList.class);
		        i.putExtra("ID", chapter.getId());
		        i.putExtra("chapter_name", chapter.getName());
		        i.putExtra("subject_name", chapter.getSubject().getmName());
		        mContext.startActivity(i);
		        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		        
			}
        });
        
        return convertView;
    }
    
    /**
     * Four cases: a group of one (first and last) gets customshape_drawable, first only top_item,
     * last only last_item, otherwise middle_item; e.g. a group of three draws top, middle, last.
     */
    public void setItemLayout(ChapterModel chapter, View itemTextLayout) {
		if (chapter.isDisplaySuperChapterHeading()) {
			if (chapter.getIsLastItemOfSuperChapter() ){
					itemTextLayout.setBackgroundResource(R.drawable.customshape_drawable);
			}else{
				itemTextLayout.setBackgroundResource(R.drawable.top_item_drawable);
			}
		} else{
			if (chapter.getIsLastItemOfSuperChapter() ){
				itemTextLayout.setBackgroundResource(R.drawable.last_item_drawable);
			}else{
				itemTextLayout.setBackgroundResource(R.drawable.middle_item_drawable);
			}
		}
	}

	

}
