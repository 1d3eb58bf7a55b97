package jaltavan.suntv.videolist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PlayList View Adapter to inflate the list according to the properties with
 * respect to id
 */
public class PlayListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Shared by every row. getView overwrites it on each call, so it holds only the row bound
	 * last.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	ImageLoader imageLoader;
	String VIDEOID;
	String VideoIDSplit;

	public PlayListViewAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return data.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not reused.
		View v = inflater.inflate(R.layout.listview_table_item, parent, false);
		resultp = data.get(position);

		TextView rank = v.findViewById(R.id.rank);
		ImageView flag = v.findViewById(R.id.flag);

		rank.setText(resultp.get(SingleItemView.SINGLENAME));
		imageLoader.DisplayImage(resultp.get(SingleItemView.SINGLEFLAG), flag);

		// Open the video player for the clicked item
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Read again by this row's own position, because the shared field may by now hold
				// another row.
				resultp = data.get(position);

				Intent intent = new Intent(context, VideoPlayer.class);
				// The video id is the seventh segment of the link
				String SPLITID[] = resultp.get(SingleItemView.SINGLELINK).split("/");
				VIDEOID = SPLITID[6];
				// Pass the video id
				intent.putExtra("VideoID", VIDEOID.trim());
				// Start VideoPlayer Class
				context.startActivity(intent);
			}
		});
		return v;
	}
}
