/*
 * Binds ReviewPenyewaAdapter items to rows inflated from adapter_review_penyewa_list_view.
 * onBindViewHolder copies judul, isi, nilai and tanggal into four text views looked up once in
 * ReviewPenyewaViewHolder. A row click reports its current adapter position to an
 * OnItemClickListener, if one has been set.
 */
package id.jaldedex.dokter.ui.home.adapter_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.home.adapter.ReviewPenyewaAdapter;

import java.util.ArrayList;

public class ReviewPenyewaAdapterView extends RecyclerView.Adapter<ReviewPenyewaAdapterView.ReviewPenyewaViewHolder> {
	private Context mContext;
	private ArrayList<ReviewPenyewaAdapter> ReviewPenyewaDataArray;
	private OnItemClickListener mListener;
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
	public void setOnItemClickListener(ReviewPenyewaAdapterView.OnItemClickListener listener){
		mListener = listener;
	}
	public ReviewPenyewaAdapterView(Context context, ArrayList<ReviewPenyewaAdapter> ReviewPenyewaData){
		mContext = context;
		// The list is kept by reference, so edits by the caller need a notify call before rows
		// change.
		ReviewPenyewaDataArray = ReviewPenyewaData;
	}
	@Override
	public ReviewPenyewaAdapterView.ReviewPenyewaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_review_penyewa_list_view, parent, false);
		return new ReviewPenyewaViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ReviewPenyewaAdapterView.ReviewPenyewaViewHolder holder,  int position) {
		ReviewPenyewaAdapter currentItem = ReviewPenyewaDataArray.get(position);
		String judul = currentItem.getJudul();
		String isi = currentItem.getIsi();
		String tanggal = currentItem.getTanggal();
		String nilai = currentItem.getNilai();
		holder.TVjudul.setText(judul);
		holder.TVisi.setText(isi);
		// nilai is shown in the TVstatus view; no view is named for it directly.
		holder.TVstatus.setText(nilai);
		holder.TVtanggal.setText(tanggal);
	}

	@Override
	public int getItemCount() {
		// Row count follows the shared list's size, so list changes are not visible until the
		// adapter is notified.
		return ReviewPenyewaDataArray.size();
	}
	public class ReviewPenyewaViewHolder extends RecyclerView.ViewHolder{
		public TextView TVtanggal, TVjudul, TVisi, TVJenis;
		public TextView TVstatus, STSVER;
		public Button btnlink,btnreview;
		public LinearLayout LinearLayout;
		public ReviewPenyewaViewHolder(View itemView) {
			super(itemView);
			TVtanggal = itemView.findViewById(R.id.TVtanggal);
			TVjudul = itemView.findViewById(R.id.TVjudul);
			TVisi = itemView.findViewById(R.id.TVisi);
			TVstatus = itemView.findViewById(R.id.TVstatus);
			LinearLayout = itemView.findViewById(R.id.LinearLayout);
			// This is attached once when the holder is created. It looks up the position only at
			// click time, so moved rows report their current index, and NO_POSITION clicks are
			// ignored.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mListener!=null){
						int position = getAdapterPosition();
						if (position!=RecyclerView.NO_POSITION){
							mListener.onItemClick(position);
						}
					}
				}
			});
		}
	}


}
