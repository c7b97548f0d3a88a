/*
 * Shows FAQs as cards grouped by category, with a category header above the first card of each
 * group and an answer that opens and closes on tap. The constructor sorts the given list in place
 * by category name, collapses every item and marks header items by writing flags into the models,
 * which bind reads later. Expanded and header state live in the FAQModel objects, not in the
 * holders, so they stay correct as rows are recycled.
 */
package com.lorrimex.thetribetalentmanagement.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.FAQModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.FAQViewHolder> {
    /**
     * The caller's list, reordered in place by the constructor.
     */
    private List<FAQModel> items;
    /**
     * Indices of the header items, filled by markHeaders.
     */
    private ArrayList<Integer> headerPositions;
    private Context context;

    public FAQListAdapter(Context context, List<FAQModel> items) {
        this.context = context;
        this.items = items;
        headerPositions = new ArrayList<>();
        // A null category name makes requireNonNull throw, so every FAQ needs one.
        Collections.sort(items, new Comparator<FAQModel>() {
            @Override
            public int compare(FAQModel fq1, FAQModel fq2) {
                return Objects.requireNonNull(fq1.getCategoryName()).compareTo(Objects.requireNonNull(fq2.getCategoryName()));
            }
        });
        ArrayList<String> cnames = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Every new adapter starts with all answers collapsed.
            items.get(i).setExpanded(false);
            cnames.add(items.get(i).getCategoryName());
        }
        markHeaders(cnames);
    }

    @Override
    public FAQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_faq_list_item, parent, false);
        return new FAQViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FAQViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FAQViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_question)
        TextView txtQuestion;

        @BindView(R.id.txt_answer)
        TextView txtAnswer;

        @BindView(R.id.img_expand_indicator)
        ImageView imgExpandIndicator;

        @BindView(R.id.txt_header)
        TextView txtHeader;

        @BindView(R.id.cv_faqview)
        CardView faqCard;

        FAQViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Shows the header only on flagged items, and the answer only when the item is expanded. A
         * tap flips the model's expanded flag and notifies the whole adapter, so onBindViewHolder
         * rebinds every row and the answer's visibility follows the new flag.
         */
        void bind(final FAQModel fq) {
            txtQuestion.setText(fq.getQuestion());
            txtAnswer.setText(fq.getAnswer());
            if (fq.getHeader()) {
                txtHeader.setVisibility(View.VISIBLE);
                txtHeader.setText(fq.getCategoryName());
            } else {
                txtHeader.setVisibility(View.GONE);
            }
            if (fq.getExpanded()) {
                imgExpandIndicator.setBackgroundResource(R.drawable.btn_circle_expanded);
                txtAnswer.setVisibility(View.VISIBLE);
            } else {
                txtAnswer.setVisibility(View.GONE);
                imgExpandIndicator.setBackgroundResource(R.drawable.btn_circle_expand);
            }
            faqCard.setOnClickListener(view -> {

                fq.setExpanded(!fq.getExpanded());
                if (fq.getExpanded()) {
                    imgExpandIndicator.setBackgroundResource(R.drawable.btn_circle_expanded);
                } else {
                    imgExpandIndicator.setBackgroundResource(R.drawable.btn_circle_expand);
                }
                notifyDataSetChanged();
            });
        }
    }

    // Marks the first item of each category (list is sorted by category) as a section header
    private void markHeaders(ArrayList<String> cnames) {
        Set<String> headers = new HashSet<>();
        // cnames is sorted the same way as items, so index i in cnames is item i. For example,
        // names [A, A, B] mark items 0 and 2 as headers.
        Collections.sort(cnames, String::compareTo);
        for (int i = 0; i < cnames.size(); i++) {
            if (!headers.contains(cnames.get(i))) {
                headerPositions.add(i);
                items.get(i).setHeader(true);
                headers.add(cnames.get(i));
            } else {
                // Other items are cleared explicitly, because models reused from an earlier
                // adapter may still carry a true flag.
                items.get(i).setHeader(false);
            }
        }
        List<String> categories = new ArrayList<>();
        categories.addAll(headers);
    }

}
