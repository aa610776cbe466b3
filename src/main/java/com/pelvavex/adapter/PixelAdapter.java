/*
 * Supplies pixel-style thumbnails to a list or grid from PixelModel items, using the same row
 * layout as the frame list. addAll swaps in a new list and redraws. getView reuses rows through a
 * ViewHolder, blanks the old image, loads the model's Pixel value through the shared ImageLoader,
 * and shows the check mark from the model's isSelected flag. setSelected records an index for
 * getSelection and forces a redraw.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.Object.PixelModel;
import com.pelvavex.photosuit.R;

import java.util.ArrayList;

public class PixelAdapter extends BaseAdapter {

	private String TAG = getClass().getSimpleName();
	private Activity mContext;
	private LayoutInflater infalter;
	private ArrayList<PixelModel> data = new ArrayList<PixelModel>();
	/**
	 * Read only by getSelection; the check mark in getView comes from each model instead.
	 */
	private int selected;

	public PixelAdapter(Activity c) {
		mContext = c;
		infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public PixelModel getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * If files is null, addAll throws after clearing, so the adapter is left empty and
	 * notifyDataSetChanged still runs.
	 */
	public void addAll(ArrayList<PixelModel> files) {
		try {
			this.data.clear();
			this.data.addAll(files);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		notifyDataSetChanged();
	}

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
		// Only a new row is inflated and has its two views looked up; a recycled row takes its
		// holder back from the tag.
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.row_item_frames, null);
			holder = new ViewHolder();

			holder.image = (ImageView) convertView.findViewById(R.id.iv_main_gallery);
			holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// Blanking the reused view first keeps the last item's image from flashing while the
			// new one loads.
			holder.image.setImageResource(0);
			holder.image.setImageBitmap(null);
			ImageLoader.getInstance().displayImage(data.get(position).Pixel, holder.image);
			if (data.get(position).isSelected) {
				holder.iv_selected.setVisibility(View.VISIBLE);
			} else {
				holder.iv_selected.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			// Errors such as a missing model are only logged, and the row comes back without an
			// image.
			Debug.PrintException(e);
		}

		return convertView;
	}

	public class ViewHolder {
		ImageView image;
		ImageView iv_selected;
	}

}
