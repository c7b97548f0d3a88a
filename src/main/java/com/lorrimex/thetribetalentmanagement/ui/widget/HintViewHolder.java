package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;

/**
 * List row that always shows the same rotate hint; the bound item is ignored.
 */
public class HintViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_hint)
    TextView hintTv;

    public HintViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        hintTv.setText(R.string.show_graph_hint);
        // The padding is in pixels, not dp.
        hintTv.setCompoundDrawablePadding(4);
        hintTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_rotate_darkgray, 0, 0, 0);
    }

}
