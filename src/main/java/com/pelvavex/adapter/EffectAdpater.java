/*
 * Backs a list or grid view with FilterModel entries, each showing a drawable looked up by the
 * entry's Filter name in the app's own package. A selection marker is visible only for entries
 * whose isSelected flag is true. setSelected stores an index and redraws, but getView never reads
 * that index, so the marker follows only the model flags. addAll replaces the whole list and
 * redraws.
 */
package com.pelvavex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.utils.Debug;
import com.pelvavex.Object.FilterModel;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class EffectAdpater extends BaseAdapter {

    private ArrayList<FilterModel> data = new ArrayList<FilterModel>();
    /**
     * Starts at 0 and is changed only through setSelected; it is kept apart from the models'
     * isSelected flags.
     */
    private int selected;
    private String TAG = getClass().getSimpleName();
    private Activity mContext;
    private LayoutInflater infalter;

    // Constructor
    public EffectAdpater(Activity c) {
        mContext = c;
        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return data.size();
    }

    public FilterModel getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The old entries are cleared first. If adding the new ones throws, for example on null, the
     * error is logged and the view redraws empty.
     */
    public void addAll(ArrayList<FilterModel> files) {
        try {
            data.clear();
            data.addAll(files);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the index and redraws, without changing any model's isSelected flag.
     */
    public void setSelected(int position) {
        Debug.e("Selected Position", "" + position);
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selected;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; reused rows bring their
        // holder back through the view tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_item_effect, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_main_gallery);
            holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // The previous image is cleared first. getIdentifier returns 0 when no drawable has
            // that name, and setImageResource(0) then leaves the row blank.
            holder.image.setImageResource(0);
            holder.image.setImageBitmap(null);
            holder.image.setImageResource(mContext.getResources().getIdentifier(data.get(position).Filter, "drawable", mContext.getPackageName()));

            // The marker is set in both branches, so a reused row never keeps an earlier entry's
            // visibility.
            if (data.get(position).isSelected)
                holder.iv_selected.setVisibility(View.VISIBLE);
            else
                holder.iv_selected.setVisibility(View.GONE);

        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView image;
        ImageView iv_selected;

    }

}
