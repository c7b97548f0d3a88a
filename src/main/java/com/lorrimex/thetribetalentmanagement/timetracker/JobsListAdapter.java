/*
 * Shows Job items in a RecyclerView through the shared AbstractListAdapter, which receives the
 * item-click listener. onCreateViewHolder inflates one list_item_job row per holder, the holder's
 * constructor lets ButterKnife fill its two TextViews, and bind then writes one job into them.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AbstractListAdapter;

import app.model.Job;

public class JobsListAdapter extends AbstractListAdapter<Job> {

	public JobsListAdapter(OnItemClickListener<Job> listener) {
		super(listener);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_job, parent, false);
		return new JobViewHolder(v);
	}

	public class JobViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_job_number) TextView mJobNumberView;
		@BindView(R.id.tv_address) TextView mJobAddressView;

		public JobViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

		@Override
		public void bind(Object item) {
			// The cast assumes each item given to this holder is a Job; any other object throws
			// ClassCastException here. The job's name goes into mJobAddressView and its number
			// into mJobNumberView.
			Job job = (Job) item;
			mJobAddressView.setText(job.getName());
			mJobNumberView.setText(job.getNumber());
		}
	}
}
