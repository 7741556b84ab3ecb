/*
 * Reads rows of the danhmuc table through the handle opened by the DatabaseAccess constructor.
 * getAll builds a list of id and title pairs for the index screen. getContent fills every column
 * of one row into a Word for the detail screen.
 */
package ralvovex.dory2nk.sotaybenhly;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class GetDuLieu extends DatabaseAccess {

	private static Context context;
	
	public GetDuLieu(Context ct) {
		super(ct);
		context = ct;
	}

	/**
	 * Walks the cursor from the first row, taking column 0 as the id and column 1 as the title. An
	 * empty table yields an empty list.
	 */
	public List<Word> getAll(Boolean gt) {

		List<Word> wordList = new ArrayList<Word>();

		Cursor cur = mdb
				.rawQuery("select * from danhmuc", null);

		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			Word w;
			for (int i = 0; i < cur.getCount(); i++) {
				w = new Word();
				w.setId(cur.getInt(0));
				w.setWord(cur.getString(1));
				
				wordList.add(w);
				cur.moveToNext();
			}
		}

		cur.close();
		return wordList;
	}

	//'_id',word',result','definition','symptoms','causes','risk','complications',
	//'preparing','tests','treatment','lifestyle','alternative','coping','prevention'
	public Word getContent(int id) {
		Word w=null;
		// Reads columns by position in the order listed above, so the table's column order must
		// stay fixed. Returns null when no row has this _id.
		Cursor cur = mdb.rawQuery("select * from danhmuc where _id=" + id
				, null);
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			if (cur.getCount() > 0){
				w= new Word();
				w.setId(cur.getInt(0));
				w.setWord(cur.getString(1));
				w.setResult(cur.getString(2));
				w.setdefinition(cur.getString(3));
				w.setsymptoms(cur.getString(4));
				w.setcauses(cur.getString(5));
				w.setrisk(cur.getString(6));
				w.setcomplications(cur.getString(7));
				w.setpreparing(cur.getString(8));
				w.settests(cur.getString(9));
				w.settreatment(cur.getString(10));
				w.setlifestyle(cur.getString(11));
				w.setalternative(cur.getString(12));
				w.setcoping(cur.getString(13));
				w.setprevention(cur.getString(14));
				cur.close();
			}
		}

		return w;
	}

}
