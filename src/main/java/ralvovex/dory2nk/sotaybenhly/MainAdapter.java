/*
 * Supplies the Word titles to the main ListView. Each row is inflated from R.layout.item, gets the
 * Americana.ttf asset font and the title text, and carries its Word as the view tag.
 */
package ralvovex.dory2nk.sotaybenhly;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MainAdapter extends BaseAdapter {
	private List<Word> lst;
	private Context mContext;
	private Typeface tf;
	public MainAdapter(List<Word> list, Context ct) {
		this.lst = list;
		this.mContext = ct;
	}

	@Override
	public int getCount() {
		return lst != null ? lst.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return lst != null && lst.size() > 0 ? lst.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A new row view is inflated on every call and the passed-in view is not reused. The cast
		// requires mContext to be an Activity.
		View MyView = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.item, null);

		TextView tvtitle = MyView.findViewById(R.id.txt_Title_item);

		tf = Typeface.createFromAsset(mContext.getAssets(), "Americana.ttf");
		tvtitle.setTypeface(tf);

		Word model = lst.get(i);
		// title
		tvtitle.setText(model.getWord());


		
		MyView.setTag(model);
		return MyView;
	}

}
