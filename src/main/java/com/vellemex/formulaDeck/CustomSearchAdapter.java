/*
 * Shows search results of mixed model types in a list, one reused custom_list_item row per item.
 * getView recycles rows through a ViewHolder kept in each row's tag and reads the name with the
 * getter of whichever model class the item is. It picks a background by the row's place in the
 * list so that the rows join into one rounded group. A null list behaves as an empty one.
 */
package com.vellemex.formulaDeck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellemex.formulaDeck.model.ChapterModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.SubjectModel;
import com.vellemex.formulaDeck.model.SuperChapterModel;
import com.vellemex.formulaDeck.model.TopicModel;

import java.util.ArrayList;

public class CustomSearchAdapter extends BaseAdapter{
	
	ArrayList<?> data 		= new ArrayList<Object>(); 
	Context context;
  
    public CustomSearchAdapter(ArrayList<?> data, Context context) { 
        super(); 
        // The list is kept by reference, so changes made to it elsewhere appear only after
        // notifyDataSetChanged.
        this.data = data; 
        this.context = context;
    } 
  
    @Override 
    public int getCount() { 
		return (data != null)?data.size():0;
	} 
  
    @Override 
    public Object getItem(int position) { 
        return (data != null)?data.get(position):null;
    } 
  
    @Override 
    public long getItemId(int position) { 
        // Ids are simply positions.
        return position; 
    }
  
    @Override 
    public View getView(int position, View convertView, ViewGroup parent) { 
        ViewHolder holder; 
        if (convertView == null) { 
            LayoutInflater inflater = LayoutInflater.from(context); 
            convertView = inflater.inflate(R.layout.custom_list_item, parent, false); 
            holder = new ViewHolder(); 
            holder.name = (TextView) convertView.findViewById(R.id.itemData); 
            convertView.setTag(holder); 
        } else { 
            holder = (ViewHolder) convertView.getTag(); 
        }
        // Taken on every call, so a recycled row sees the list's current size.
        holder.totalCount = getCount();
        
        // Items of any other type leave the text null, so the row shows empty.
        String tempString = null; 
        Object tempObject = getItem(position);
        if(tempObject instanceof FormulasModel) tempString = ((FormulasModel)tempObject).getmName();
        else if(tempObject instanceof ChapterModel) tempString = ((ChapterModel)tempObject).getName();
        else if(tempObject instanceof SuperChapterModel) tempString = ((SuperChapterModel)tempObject).getName();
        else if(tempObject instanceof SubjectModel) tempString = ((SubjectModel)tempObject).getmName();
        else if(tempObject instanceof TopicModel) tempString = ((TopicModel)tempObject).getmName();
                
        holder.name.setText(tempString);
        
        // A single row takes the fully rounded shape; otherwise the first, last and in-between
        // rows get the top, last and middle shapes. With three items: position 0 top, 1 middle, 2
        // last.
        if(holder.totalCount == 1) convertView.setBackgroundResource(R.drawable.customshape_drawable);
        else if(position == 0) convertView.setBackgroundResource(R.drawable.top_item_drawable);
        else if(position == holder.totalCount -1) convertView.setBackgroundResource(R.drawable.last_item_drawable);
        else convertView.setBackgroundResource(R.drawable.middle_item_drawable);
      
        return convertView; 
    } 
  
    private static class ViewHolder {  
        TextView name; 
        int totalCount;
    } 

}
