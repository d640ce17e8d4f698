/*
 * Fills a list with a fixed number of placeholder rows, each labelled "ITEM" plus its position,
 * while getItem and getItemId carry no data.
 */
package com.galdarix.hairy.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;

/** 
 * ListView的通用Adapter 
 * 该类并没有抽取ViewHolder，当数据量很多时该类需改进 
 */  
public class BaseListAdapter extends BaseAdapter {  
  
    private LayoutInflater mInflater;  
  
    /**
     * Fixed row count set at construction; getCount returns it unchanged.
     */
    private int mCount;  
  
    public BaseListAdapter(Context context, int count) {  
        this.mInflater = LayoutInflater.from(context);  
        this.mCount = count;  
    }  
  
    @Override  
    public int getCount() {  
        return mCount;  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return null;  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // A recycled row is reused as it is and only its text is rewritten, so position 3 always
        // reads "ITEM 3".
        if (convertView == null) {  
            convertView = mInflater.inflate(R.layout.pull_to_refresh_list_item, parent, false);  
        }  
  
        TextView textView = (TextView) convertView.findViewById(R.id.textView);  
        textView.setText("ITEM " + position);  
  
        return convertView;  
    }  
}
