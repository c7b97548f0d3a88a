/*
 * Presents a list of sort options in an alert dialog, highlights the selected one and tells a
 * listener which index the user tapped. Options and the selected index can be supplied before or
 * after the dialog is built. Before, they are held in fields that onCreateDialog hands to a new
 * SortHomeAdapter. After, they go straight into that adapter and the list is refreshed. A tap
 * first moves the adapter's highlight and then calls the listener with the position and the dialog
 * itself.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SortDialog extends BaseDialog implements RecyclerItemClickListener.OnItemClickListener {

    private SortHomeAdapter adapter;

    /**
     * These fields are used only until onCreateDialog builds the adapter; from then on
     * setSortOptions writes to the adapter instead.
     */
    private List<String> options;
    private int selectedIndex;

    public interface OnSortSelectedListener {
        void onSortSelected(int selectedIndex, SortDialog dialog);
    }

    public static SortDialog newInstance() {
        Bundle args = BaseDialog.createArgs(null, null, false, null, null, 0);
        SortDialog fragment = new SortDialog();
        fragment.setArguments(args);

        return fragment;
    }

    private OnSortSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_sort, null, false);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Taps arrive through RecyclerItemClickListener, which calls onItemClick or
        // onItemLongClick on this dialog with the row position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this));

        // If setSortOptions was never called, the dialog shows an empty list instead of giving the
        // adapter null.
        if (options ==null) {
            options = new ArrayList<>();
        }
        adapter = new SortHomeAdapter(options);
        adapter.setSelectedPosition(selectedIndex);

        recyclerView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setView(layout);

        return builder.create();
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View v, int position) {

        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        // The dialog itself is passed along so the listener has it at hand, for example to dismiss
        // it.
        listener.onSortSelected(position, this);
    }

    /**
     * Long presses are received but ignored.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }

    public void setSortOptions(List<String> options, int selectedIndex) {
        this.selectedIndex = selectedIndex;

        // Before onCreateDialog there is no adapter, so the values are stored. After it, the
        // adapter gets them and all rows are redrawn.
        if (adapter == null) {
            this.options = options;
        } else {
            adapter.setOptions(options);
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so onBindViewHolder can call the enclosing dialog's getContext for colour
     * lookups.
     */
    public class SortHomeAdapter extends RecyclerView.Adapter {

        private List<String> options;

        private int selectedPosition;

        SortHomeAdapter(List<String> options) {
            this.options = options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sort_text, parent, false));
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while no option list has been set.
            return this.options == null ? 0 : this.options.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.mSortTv.setText(this.options.get(position));


            // Both branches set a colour because a recycled row keeps whatever colour its previous
            // binding left. Example: with selectedPosition 2, row 2 gets selected_color and every
            // other row gets text_black.
            if (this.selectedPosition == position) {
                textViewHolder.mSortTv.setTextColor(ContextCompat.getColor(getContext(), R.color.selected_color));
            } else {
                textViewHolder.mSortTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }

        class TextViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_sort)
            TextView mSortTv;

            TextViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

            }
        }


    }


}
