/*
 * Feeds a RecyclerView with ad entries, each showing a name and an image loaded through
 * ImageLoader, as a loop that never ends. Whenever data is non-empty, getItemCount reports
 * Integer.MAX_VALUE and onBindViewHolder wraps each position into the list with a modulo. addAll
 * replaces the whole list and redraws. Clicks go to a listener kept in a static field, which
 * passes on the raw adapter position.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.objects.AddData;
import com.android.utils.Debug;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class AdsAdapterHorizontal extends RecyclerView.Adapter<AdsAdapterHorizontal.CustomViewHolder> {

    /**
     * Static, so setting a listener on one adapter replaces it for every instance of this class.
     */
    private static MyClickListener myClickListener;
    ArrayList<AddData> data = new ArrayList<AddData>();
    ImageLoader imageLoader;
    private String TAG = getClass().getSimpleName();
    private Context context;

    public AdsAdapterHorizontal(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ads, null);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, int position) {
        // The list repeats endlessly, so wrap the position into the data range
        position = position % data.size();
        // With 3 entries, position 7 gives 7 % 3 = 1, so the second entry is shown.
        customViewHolder.txt_moreapps.setText(data.get(position).name);
        imageLoader.displayImage(data.get(position).image, customViewHolder.img_moreapps);

    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 items, so onBindViewHolder is never called and its modulo never
        // divides by zero.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }


    public void setOnItemClickListener(MyClickListener myClickListener) {
        AdsAdapterHorizontal.myClickListener = myClickListener;
    }

    /**
     * The old entries are cleared first. If adding the new ones throws, for example on a null
     * list, the error is logged and the adapter redraws with no entries.
     */
    public void addAll(ArrayList<AddData> files) {
        try {
            data.clear();
            data.addAll(files);
        } catch (Exception e) {
            Debug.printStackTrace(context, TAG, e);
        }
        notifyDataSetChanged();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView img_moreapps;
        TextView txt_moreapps;

        public CustomViewHolder(View view) {
            super(view);

            this.img_moreapps = (ImageView) view.findViewById(R.id.img_moreapps);
            this.txt_moreapps = (TextView) view.findViewById(R.id.txt_moreapps);
            itemView.setOnClickListener(clickListener);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This is the unwrapped position, which can be far beyond data.size(); a listener
                // must apply the same modulo before indexing the list.
                int position = getAdapterPosition();
                if (myClickListener != null)
                    myClickListener.onItemClick(position, v);

            }
        };
    }
}
