/*
 * Pager adapter that shows one remote category image per page. The constructor copies the given
 * file names into its own list. instantiateItem inflates a page, builds the image address from the
 * stored base URL, main category and category, loads it with the injected ImageLoader and adds the
 * page to the container. destroyItem removes that same view again.
 */
package com.pelvavex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.healper.DataUrls;
import com.android.utils.Debug;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class MyAdapter extends PagerAdapter {

	private Activity mContext;
	private ImageLoader imageLoader;
	private ArrayList<String> data = new ArrayList<String>();
	private String TAG = "MyAdapter";
	private String main_category_name, category_name;

	public MyAdapter(Activity context, String main_category_name, String category_name,
			ImageLoader imageloader, ArrayList<String> files) {
		mContext = context;
		this.main_category_name = main_category_name;
		this.category_name = category_name;
		imageLoader = imageloader;

		data.clear();
		// Copies the names, so later changes to the caller's list do not reach the pager; a null
		// list makes the constructor throw.
		data.addAll(files);
	}

	@Override
	public int getCount() {
		return (data.size() > 0) ? data.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.item_category_images, collection, false);

		ImageView img_category = (ImageView) layout.findViewById(R.id.img_category);
		img_category.setImageResource(0);

		// A null or empty name leaves the image cleared and starts no load. Example: base
		// "<base>/", main "A", category "B" and name "1.png" load "<base>/A/B/1.png".
		if (data.get(position) != null && data.get(position).length() != 0) {

			Debug.e(TAG, "url:" + DataUrls.getAllCategoryImageUrl(mContext) + this.main_category_name
					+ "/" + this.category_name + "/" + data.get(position));
			imageLoader
					.displayImage(DataUrls.getAllCategoryImageUrl(mContext) + this.main_category_name
							+ "/" + this.category_name + "/" + data.get(position), img_category);
		}

		collection.addView(layout);
		// The page view is also the key, which isViewFromObject checks by identity; destroyItem
		// gets this same object back.
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
