/*
 * Binds the entries of one category into RecyclerView rows showing a thumbnail, a title, a step
 * count and a difficulty level. The adapter's fixed category_name sits between the base URL and
 * each entry's name, so the thumbnail path has three segments. The step count is the size of
 * steps.images followed by " Steps". The type text is matched against Easy, Medium or Hard to pick
 * a level icon. As in the other category adapter, each row's root layout is tagged with its entry
 * so the shared click listener can find it.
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
import com.android.objects.CategoryInfoClass;
import com.android.utils.Debug;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class CategoryListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CategoryInfoClass> data = new ArrayList<CategoryInfoClass>();
    private String TAG = "CategoryListAdpater";
    private Activity mContext;
    private String category_name = "";
    private ImageLoader imageLoader;
    private View.OnClickListener mItemClickListener;

    /**
     * category_name is fixed for the adapter's lifetime and goes into every thumbnail URL it
     * builds.
     */
    public CategoryListAdpater(Activity context, String category_name, ImageLoader imageloader, View.OnClickListener mitemclicklistener) {
        this.mContext = context;
        this.category_name = category_name;
        this.imageLoader = imageloader;
        mItemClickListener = mitemclicklistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
        return new CategoryViewHolder(view);
    }

    public void addAll(ArrayList<CategoryInfoClass> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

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
    public CategoryInfoClass get(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // The tag is reset on every bind, so a recycled row hands the listener the entry it now
        // shows.
        holder.lay_category_item.setTag(data.get(position));

        // Clearing the image first stops a recycled row from keeping the previous picture when
        // this entry has no thumbnail.
        holder.img_category.setImageResource(0);
        // For category "cats", entry "tabby" and thumb "a.png", the loaded URL is the base
        // followed by "cats/tabby/a.png".
        if (data.get(position).steps != null && data.get(position).steps.thumb_image != null && data.get(position).steps.thumb_image.length() != 0) {

            Debug.e(TAG, "url:" + DataUrls.getAllCategoryImageUrl(mContext) + category_name + "/" + data.get(position).name + "/" + data.get(position).steps.thumb_image);
            imageLoader.displayImage(DataUrls.getAllCategoryImageUrl(mContext) + category_name + "/" + data.get(position).name + "/" + data.get(position).steps.thumb_image, holder.img_category);
        }

        // The title comes from the entry's category field, not its name; a null or empty value
        // gives blank text.
        if (data.get(position).category != null && data.get(position).category.length() != 0)
            holder.txt_category_name.setText(data.get(position).category);
        else
            holder.txt_category_name.setText("");


        // Five images give "5 Steps"; a missing or empty image list gives blank text.
        if (data.get(position).steps != null && data.get(position).steps.images != null && !data.get(position).steps.images.isEmpty())
            holder.txt_category_step.setText(data.get(position).steps.images.size() + " Steps");
        else
            holder.txt_category_step.setText("");


        // Every branch sets both the level text and the level icon, so no recycled row keeps an
        // old level.
        if (data.get(position).type != null && data.get(position).type.length() != 0) {
            holder.txt_category_level.setText(data.get(position).type);

            // Matching ignores case, so "easy" and "EASY" also pick btn_easy. Medium maps to
            // btn_normal, and any other text falls back to btn_easy.
            if (data.get(position).type.equalsIgnoreCase("Easy"))
                holder.img_category_level.setImageResource(R.drawable.btn_easy);
            else if (data.get(position).type.equalsIgnoreCase("Medium"))
                holder.img_category_level.setImageResource(R.drawable.btn_normal);
            else if (data.get(position).type.equalsIgnoreCase("Hard"))
                holder.img_category_level.setImageResource(R.drawable.btn_hard);
            else
                holder.img_category_level.setImageResource(R.drawable.btn_easy);

        } else {
            // A missing or empty type shows no level text but still shows the btn_easy icon.
            holder.txt_category_level.setText("");
            holder.img_category_level.setImageResource(R.drawable.btn_easy);
        }
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lay_category_item;
        private ImageView img_category;
        private TextView txt_category_name;
        private TextView txt_category_step;
        private ImageView img_category_level;
        private TextView txt_category_level;

        public CategoryViewHolder(View convertView) {
            super(convertView);
            lay_category_item = (LinearLayout) convertView.findViewById(R.id.lay_category_item);
            img_category = (ImageView) convertView.findViewById(R.id.img_category);
            txt_category_name = (TextView) convertView.findViewById(R.id.txt_category_name);
            txt_category_step = (TextView) convertView.findViewById(R.id.txt_category_step);
            img_category_level = (ImageView) convertView.findViewById(R.id.img_category_level);
            txt_category_level = (TextView) convertView.findViewById(R.id.txt_category_level);

            if (mItemClickListener != null)
                lay_category_item.setOnClickListener(mItemClickListener);
        }

    }
}
