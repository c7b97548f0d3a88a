/*
 * Shows team members in a RecyclerView, one team_item row each with photo, name, craft and skill.
 * Depending on permissions read from the PermissionHandler singleton, a row also shows an ID line,
 * a toggle, and message, trophy and review buttons. onBindViewHolder fills a ViewHolder, whose
 * views are looked up once at creation, and wires its buttons so a click reports the row's
 * TeamResult and a content type to the OnTeamActionListener given at construction. The adapter
 * works on the caller's own list, which addItems appends to before redrawing every row.
 */
package com.lorrimex.thetribetalentmanagement.jobs.myteam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.squareup.picasso.Picasso;

import app.model.TeamResult;

import java.util.List;

/**
 * RecyclerView Adapter for Team display
 */
public final class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    private final Context context;
    private final List<TeamResult> items;
    private final OnTeamActionListener callback;

    public TeamAdapter(Context context, @NonNull List<TeamResult> resultList, @NonNull OnTeamActionListener callback) {
        this.context = context;
        // The list is kept by reference, not copied, so addItems also grows the caller's list, and
        // outside changes appear on the next redraw.
        this.items = resultList;
        this.callback = callback;
    }

    public final OnTeamActionListener getCallback() {
        return callback;
    }

    public void addItems(@NonNull List<TeamResult> list) {
        items.addAll(list);
        // Appends at the end, then asks RecyclerView to rebind every row rather than only the new
        // range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.team_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Only an empty URL string shows the placeholder directly; null is not equal to it and
        // goes through the Picasso load.
        if (!"".equals(items.get(position).getImageUrl())) {
            Picasso.get().load(items.get(position).getImageUrl())
                    .placeholder(R.drawable.icon_profilephotoplaceholder)
                    .error(R.drawable.icon_profilephotoplaceholder)
                    .into(viewHolder.getUserImage());
        } else {
            // Cancels any load still aimed at this recycled ImageView, so an earlier row's photo
            // cannot arrive after the placeholder is set.
            Picasso.get().cancelRequest(viewHolder.getUserImage());
            viewHolder.getUserImage().setImageResource(R.drawable.icon_profilephotoplaceholder);
        }

        viewHolder.getNameText().setText(items.get(position).getName());
        // Joins craft and skill with a comma, so "Mason" and "Expert" give "Mason, Expert"; a null
        // part prints as "null".
        viewHolder.getCraftText().setText(items.get(position).getCraftName() + ", " + items.get(position).getSkillLevelName());

        // Visibility is only ever raised to VISIBLE in this method, never lowered, so a recycled
        // row keeps anything an earlier bind showed.
        if (PermissionHandler.Companion.getInstance().getCanSendMessages()
                || PermissionHandler.Companion.getInstance().getCanAwardTrophy()
                || PermissionHandler.Companion.getInstance().getCanViewReviews()) {
            viewHolder.getToggleButton().setVisibility(View.VISIBLE);
            viewHolder.getApacheIdText().setText(items.get(position).getApacheId());
            viewHolder.getApacheIdText().setVisibility(View.VISIBLE);
        }

        // A new toggle listener is attached on every bind, whatever the permissions, and replaces
        // the previous one on this holder.
        viewHolder.getToggleButton().setOnClickListener(new ToggleDetailsListener(viewHolder));

        if (PermissionHandler.Companion.getInstance().getCanSendMessages()) {
            viewHolder.getMessageButton().setVisibility(View.VISIBLE);
        }

        if (PermissionHandler.Companion.getInstance().getCanAwardTrophy()) {
            viewHolder.getTrophyButton().setVisibility(View.VISIBLE);
        }

        if (PermissionHandler.Companion.getInstance().getCanViewReviews()) {
            viewHolder.getReviewButton().setVisibility(View.VISIBLE);
        }

        viewHolder.getMessageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time, and the item is looked up in the list only when
                // the button is clicked.
                callback.onItemAction(items.get(position), NotificationConstants.NotificationContentType.MESSAGE);
            }
        });

        viewHolder.getTrophyButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemAction(items.get(position), NotificationConstants.NotificationContentType.TROPHY);
            }
        });

        viewHolder.getReviewButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemAction(items.get(position), NotificationConstants.NotificationContentType.REVIEW);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        private TextView nameText;
        private TextView apacheIdText;
        private TextView craftText;
        private TextView messageButton;
        private TextView trophyButton;
        private TextView reviewButton;
        private ImageView toggleButton;
        private View buttonsArea;

        /**
         * Each id is looked up once per inflated row, so rebinding a recycled row needs no
         * findViewById.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.user_image);
            nameText = itemView.findViewById(R.id.txt_name);
            apacheIdText = itemView.findViewById(R.id.txt_apache_id);
            craftText = itemView.findViewById(R.id.txt_craft_and_skill);
            messageButton = itemView.findViewById(R.id.btn_message);
            trophyButton = itemView.findViewById(R.id.btn_award_trophy);
            reviewButton = itemView.findViewById(R.id.btn_review);
            toggleButton = itemView.findViewById(R.id.btn_display_buttons);
            buttonsArea = itemView.findViewById(R.id.buttons_area);
        }

        public TextView getApacheIdText() {
            return apacheIdText;
        }

        public TextView getTrophyButton() {
            return trophyButton;
        }

        public ImageView getToggleButton() {
            return toggleButton;
        }

        public TextView getMessageButton() {
            return messageButton;
        }

        public TextView getReviewButton() {
            return reviewButton;
        }

        public View getButtonsArea() {
            return buttonsArea;
        }

        public TextView getCraftText() {
            return craftText;
        }

        public ImageView getUserImage() {
            return userImage;
        }

        public TextView getNameText() {
            return nameText;
        }
    }

    public interface OnTeamActionListener {
        /**
         * Called from a button click with the row's item and the chosen action: MESSAGE, TROPHY or
         * REVIEW.
         */
        void onItemAction(@NonNull TeamResult item, @NonNull NotificationConstants.NotificationContentType type);
    }
}
