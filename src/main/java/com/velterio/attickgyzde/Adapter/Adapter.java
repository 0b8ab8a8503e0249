/*
 * Binds each Data in the caller's list to a row from item_list: Picasso loads the image URL into
 * the ImageView and the title fills the TextView. A tap on a row passes its adapter position to
 * the single registered OnItemClickListener, which StartGuide sets after construction.
 */
package com.velterio.attickgyzde.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterio.attickgyzde.Data.Data;
import com.velterio.attickgyzde.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// Adapter for RecyclerView

public class Adapter extends RecyclerView.Adapter<Adapter.myViewHolder> {
    private ArrayList<Data> dataList;

    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; taps made while it is null are ignored.
     */
    private OnItemClickListener mListener;

    public Adapter(Context context, ArrayList<Data> list) {
        dataList = list;
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false);

        return new myViewHolder(view);

    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        Data currentItem = dataList.get(position);

        // fit waits for the ImageView to be measured, then centerInside scales the image to fit
        // within it, keeping its aspect ratio.
        Picasso.get().load(currentItem.getmImageUrl())
                .fit().centerInside().into(holder.mImageView);
        holder.mTitle.setText(currentItem.getmTitle());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTitle;

        public myViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_view);
            mTitle = itemView.findViewById(R.id.text_view_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Read at tap time, not stored at bind, because holders are reused;
                        // NO_POSITION means the row is no longer in the adapter's data.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
