/*
 * Builds one list row per category map from the inherited data list, with the category's name and
 * a thumbnail. Tapping a row starts SingleItemView with the category's name and playlist id as the
 * Title and PlayListID extras. Every getView call inflates a new row and ignores convertView, so
 * no view is reused and each row gets its own listener.
 */
package jaltavan.suntv.videolist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Category List View Adapter: a row per category, which opens its episodes. The list itself works
 * as in PlayListViewAdapter.
 */
public class CategoryListViewAdapter extends PlayListViewAdapter {

	public CategoryListViewAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		super(context, arraylist);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.listview_item, parent, false);
		// Held final so the click listener reads this row's map when tapped; position must be
		// below the size of data.
		final HashMap<String, String> category = data.get(position);

		TextView rank = v.findViewById(R.id.rank);
		ImageView flag = v.findViewById(R.id.flag);

		rank.setText(category.get(VideoCategories.NAME));
		// Every row loads the same image, the one at VideoCategories.FLAG, whatever its category.
		imageLoader.DisplayImage(VideoCategories.FLAG, flag);

		// Open the episodes of the clicked category
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SingleItemView.class);
				intent.putExtra("Title", category.get(VideoCategories.NAME));
				intent.putExtra("PlayListID", category.get(VideoCategories.PLAYLISTID));
				// Start SingleItemView Class
				context.startActivity(intent);
			}
		});
		return v;
	}
}
