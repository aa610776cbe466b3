/*
 * Binds category entries into RecyclerView rows showing a thumbnail, a display name and a count.
 * The thumbnail URL is built from DataUrls.getAllCategoryImageUrl, the entry name, "/" and
 * sub_dir.thumb_image. The name has underscores replaced with spaces and is passed through
 * Utils.toTitleCase. The count is the number of sub_dir.categoryInfoClasses followed by "
 * Sketches". Each row's root layout carries its entry as a tag, so the one shared click listener
 * can read the clicked entry back with getTag.
 */
package com.pelvavex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.healper.DataUrls;
import com.android.objects.CategoryAllDatInfoClass;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class AllCategoryListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CategoryAllDatInfoClass> data = new ArrayList<CategoryAllDatInfoClass>();
    private String TAG = "CategoryListAdpater";
    private Activity mContext;
    private ImageLoader imageLoader;
    private View.OnClickListener mItemClickListener;

    /**
     * The click listener is attached to each row as its view holder is created, so it has to be
     * given here rather than set later.
     */
    public AllCategoryListAdpater(Activity context, ImageLoader imageloader, View.OnClickListener mitemclicklistener) {
        this.mContext = context;
        this.imageLoader = imageloader;
        mItemClickListener = mitemclicklistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_category_list, parent, false);
        return new CategoryViewHolder(view);
    }

    public void addAll(ArrayList<CategoryAllDatInfoClass> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The id is the row index, so the same id can name a different entry after addAll.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public CategoryAllDatInfoClass get(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // The tag is reset on every bind, so a recycled row always reports the entry it now shows.
        holder.lay_category_item.setTag(data.get(position));

        // The old image is cleared first, so a recycled row without a thumbnail shows nothing
        // rather than the previous entry's picture.
        holder.img_category.setImageResource(0);
        // The image is loaded only if sub_dir and a non-empty thumb_image exist. For name "birds"
        // and thumb "t.png", the URL is the base followed by "birds/t.png".
        if (data.get(position).sub_dir != null && data.get(position).sub_dir.thumb_image != null && data.get(position).sub_dir.thumb_image.length() != 0) {

            Debug.e(TAG, "url:" + DataUrls.getAllCategoryImageUrl(mContext) + data.get(position).name + "/" + data.get(position).sub_dir.thumb_image);
            imageLoader.displayImage(DataUrls.getAllCategoryImageUrl(mContext) + data.get(position).name + "/" + data.get(position).sub_dir.thumb_image, holder.img_category);
        }

        // For "wild_birds", Utils.toTitleCase receives "wild birds"; a null or empty name gives
        // blank text.
        if (data.get(position).name != null && data.get(position).name.length() != 0)
            holder.txt_category_name.setText(Utils.toTitleCase(data.get(position).name.replaceAll("_", " ")));
        else
            holder.txt_category_name.setText("");


        // Twelve sub entries give "12 Sketches"; a missing or empty list gives blank text, so
        // recycled rows don't keep an old count.
        if (data.get(position).sub_dir != null && data.get(position).sub_dir.categoryInfoClasses != null && !data.get(position).sub_dir.categoryInfoClasses.isEmpty())
            holder.txt_category_step.setText(data.get(position).sub_dir.categoryInfoClasses.size() + " Sketches");
        else
            holder.txt_category_step.setText("");

    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lay_category_item;
        private ImageView img_category;
        private TextView txt_category_name;
        private TextView txt_category_step;


        public CategoryViewHolder(View convertView) {
            super(convertView);
            lay_category_item = (LinearLayout) convertView.findViewById(R.id.lay_category_item);
            img_category = (ImageView) convertView.findViewById(R.id.img_category);
            txt_category_name = (TextView) convertView.findViewById(R.id.txt_category_name);
            txt_category_step = (TextView) convertView.findViewById(R.id.txt_category_step);

            // A null listener leaves rows without this click handler.
            if (mItemClickListener != null)
                lay_category_item.setOnClickListener(mItemClickListener);
        }

    }
}
