/*
 * Feeds a RecyclerView with a trophy room made of three sections: work hours, special and merit.
 * Each section is a title row followed by its trophies packed three per row, and a single footer
 * closes the list. Callers fill the three lists through the add and insert methods, and each call
 * redraws the whole list. getItemCount, getItemViewType and onBindViewHolder each derive the
 * section boundaries from the list sizes, so the three must keep the same arithmetic. Binding a
 * cell loads its image with one fallback retry, sets a label by trophy type and wires clicks to
 * the listener.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.ScoreTypeResolver;
import app.model.UserTrophy;
import app.model.enums.TrophyType;

import java.util.ArrayList;
import java.util.List;

class TrophyAdapter extends RecyclerView.Adapter {
    /**
     * The three section lists are only changed by the methods below, and each change is followed
     * by notifyDataSetChanged so positions are recomputed.
     */
    private final List<UserTrophy> workHourTrophies;
    private final List<UserTrophy> specialTrophies;
    private final List<UserTrophy> meritTrophies;
    private final Context context;

    /**
     * Set by the owner. It is read at click time, so assigning it after binding still takes
     * effect, and a null listener makes clicks do nothing.
     */
    public TrophyClickListener listener;
    /**
     * Updated as a side effect of binding an HOURS_NEXT label, so it holds the value from the last
     * such cell drawn and stays 0 until one is drawn.
     */
    public float nextHoursValue = 0;

    TrophyAdapter(Context context) {
        this.context = context;
        this.workHourTrophies = new ArrayList<>();
        this.specialTrophies = new ArrayList<>();
        this.meritTrophies = new ArrayList<>();
    }

    void addWorkHourTrophy(UserTrophy trophy) {
        workHourTrophies.add(trophy);
        notifyDataSetChanged();
    }

    public void clearTrophies() {
        workHourTrophies.clear();
        specialTrophies.clear();
        meritTrophies.clear();
        notifyDataSetChanged();
    }

    void insertWorkHourTrophy(UserTrophy trophy, int position) {
        // ArrayList.add(index, ...) needs 0 <= position <= size and throws
        // IndexOutOfBoundsException otherwise.
        workHourTrophies.add(position, trophy);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View types come from getItemViewType: 0 trophy row, 1 section title, 2 footer. Any other
        // value falls back to a trophy row. Inflating with attachToRoot false leaves attaching to
        // the RecyclerView.
        switch (viewType) {
            case 0:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_trophy_item,
                        viewGroup,
                        false));

            case 1:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_trophy_title,
                        viewGroup,
                        false));

            case 2:
                return new TrophyRoomFooterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_trophy_room_footer,
                        viewGroup,
                        false));

            default:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_trophy_item,
                        viewGroup,
                        false));
        }
    }

    void addSpecialTrophies(List<UserTrophy> trophies) {
        specialTrophies.addAll(trophies);
        notifyDataSetChanged();
    }

    void addMeritTrophy(UserTrophy trophy) {
        meritTrophies.add(trophy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows per section are ceil(size / 3), plus 4 for the three titles and the footer. For
        // example, 4 work-hour, 0 special and 2 merit trophies give 2 + 0 + 1 + 4 = 7 items. Empty
        // sections still get their title.
        return (workHourTrophies.size() % 3 == 0 ? workHourTrophies.size() / 3 : workHourTrophies.size() / 3 + 1) +
                (specialTrophies.size() % 3 == 0 ? specialTrophies.size() / 3 : specialTrophies.size() / 3 + 1) +
                (meritTrophies.size() % 3 == 0 ? meritTrophies.size() / 3 : meritTrophies.size() / 3 + 1) +
                4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int workHourRows = workHourTrophies.size() % 3 == 0 ? workHourTrophies.size() / 3 : workHourTrophies.size() / 3 + 1;
        int specialRows = specialTrophies.size() % 3 == 0 ? specialTrophies.size() / 3 : specialTrophies.size() / 3 + 1;
        int meritRows = meritTrophies.size() % 3 == 0 ? meritTrophies.size() / 3 : meritTrophies.size() / 3 + 1;
        // The layout is title at 0, work rows, special title at workHourRows + 1, special rows,
        // merit title at workHourRows + specialRows + 2, merit rows, and the footer last. With
        // 4/0/2 trophies that is title 0, rows 1–2, special title 3, merit title 4, merit row 5
        // and footer 6. The casts rely on getItemViewType agreeing with this order.
        if (position == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            // The warning flag is true only for an empty section, so its title shows the warning
            // text in place of trophies.
            if (workHourTrophies.size() == 0) {
                titleViewHolder.bindTitle(context.getString(R.string.work_hours), true);
            } else {
                titleViewHolder.bindTitle(context.getString(R.string.work_hours), false);
            }
        } else if (position == workHourRows + 1) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            if (specialTrophies.size() == 0) {
                titleViewHolder.bindTitle(context.getString(R.string.special), true);
            } else {
                titleViewHolder.bindTitle(context.getString(R.string.special), false);
            }
        } else if (position == workHourRows + specialRows + 2) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            if (meritTrophies.size() == 0) {
                titleViewHolder.bindTitle(context.getString(R.string.merit), true);
            } else {
                titleViewHolder.bindTitle(context.getString(R.string.merit), false);
            }
        } else if (position == getItemCount() - 1) {
            TrophyRoomFooterViewHolder viewViewHolder = (TrophyRoomFooterViewHolder) viewHolder;
            viewViewHolder.bindFooter();
        } else {
            UserTrophy firstTrophy = null;
            UserTrophy secondTrophy = null;
            UserTrophy thirdTrophy = null;
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Each section's rows start right after its title, so the row index is position minus
            // the title offset, and the first list index is that row times 3. At position 2 with 4
            // work-hour trophies, the row is 1 and the indices are 3, 4 and 5. Only index 3
            // exists, so the other two stay null and their cells are hidden.
            if (position < workHourRows + 1) {
                //bind work hour trophies
                if ((position - 1) * 3 < workHourTrophies.size()) {
                    firstTrophy = workHourTrophies.get((position - 1) * 3);
                }
                if ((position - 1) * 3 + 1 < workHourTrophies.size()) {
                    secondTrophy = workHourTrophies.get((position - 1) * 3 + 1);
                }
                if ((position - 1) * 3 + 2 < workHourTrophies.size()) {
                    thirdTrophy = workHourTrophies.get((position - 1) * 3 + 2);
                }

                itemViewHolder.bindRow(firstTrophy, secondTrophy, thirdTrophy);
            } else if (position < workHourRows + specialRows + 2) {
                //bind special trophies
                if ((position - workHourRows - 2) * 3 < specialTrophies.size()) {
                    firstTrophy = specialTrophies.get((position - workHourRows - 2) * 3);
                }
                if ((position - workHourRows - 2) * 3 + 1 < specialTrophies.size()) {
                    secondTrophy = specialTrophies.get((position - workHourRows - 2) * 3 + 1);
                }
                if ((position - workHourRows - 2) * 3 + 2 < specialTrophies.size()) {
                    thirdTrophy = specialTrophies.get((position - workHourRows - 2) * 3 + 2);
                }
                itemViewHolder.bindRow(firstTrophy, secondTrophy, thirdTrophy);
            } else if (position < workHourRows + specialRows + meritRows + 3) {
                //bind merit trophies
                if ((position - workHourRows - specialRows - 3) * 3 < meritTrophies.size()) {
                    firstTrophy = meritTrophies.get((position - workHourRows - specialRows - 3) * 3);
                }
                if ((position - workHourRows - specialRows - 3) * 3 + 1 < meritTrophies.size()) {
                    secondTrophy = meritTrophies.get((position - workHourRows - specialRows - 3) * 3 + 1);
                }
                if ((position - workHourRows - specialRows - 3) * 3 + 2 < meritTrophies.size()) {
                    thirdTrophy = meritTrophies.get((position - workHourRows - specialRows - 3) * 3 + 2);
                }
                itemViewHolder.bindRow(firstTrophy, secondTrophy, thirdTrophy);
            } else {
                itemViewHolder.bindRow(firstTrophy, secondTrophy, thirdTrophy);
            }


        }


    }

    /**
     * A null trophy makes the cell INVISIBLE rather than GONE, so the empty slot keeps its width
     * and the row stays in three columns.
     */
    private void bindTrophyCell(RelativeLayout trophyContainer, ImageView trophyIv, TextView trophyTV, UserTrophy trophy) {
        if (trophy == null) {
            trophyContainer.setVisibility(View.INVISIBLE);
        } else {
            trophyContainer.setVisibility(View.VISIBLE);
            loadTrophyImage(trophy, trophyIv, false);
            bindTrophyLabel(trophyTV, trophy);
            // HOURS_NEXT cells get their listener removed, so tapping them does nothing. Removing
            // it explicitly matters because recycled containers may still carry a listener from an
            // earlier trophy.
            if (ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.HOURS_NEXT) {
                trophyContainer.setOnClickListener(null);
            } else {
                trophyContainer.setOnClickListener(view -> {
                    // The click reads the trophy from the view tag at click time rather than
                    // capturing it, so a recycled container reports the trophy most recently set
                    // just below.
                    UserTrophy userTrophy = (UserTrophy) view.getTag();
                    if (listener != null) {
                        listener.onTrophyClick(userTrophy);
                    }
                });
            }
            trophyContainer.setTag(trophy);
        }
    }

    /**
     * Loads the trophy's main image URL first. On a load error it calls itself once with fallback
     * set, and a failure of the fallback URL stops there, so there is at most one retry per bind.
     * The width passed to AppUtils.addWidthParam is the view's current width.
     */
    private void loadTrophyImage(UserTrophy trophy, ImageView trophyIV, Boolean fallback) {
        String url;
        if (fallback) {
            url = trophy.getTrophy().getFallbackImageUrl();
        } else {
            url = trophy.getTrophy().getImageURL();
        }
        Picasso.get()
                .load(AppUtils.addWidthParam(url, trophyIV.getWidth()))
                .into(trophyIV, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        //loaded
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (fallback) {
                            return;
                        }
                        loadTrophyImage(trophy, trophyIV, true);
                    }
                });
    }

    private void bindTrophyLabel(TextView trophyTV, UserTrophy trophy) {
        // WORK_HOURS and HOURS_NEXT show the trophy name, merit types show the user's hype phrase,
        // and SPECIAL shows the name. Any other type leaves the label text as it was.
        if (ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.WORK_HOURS) {
            trophyTV.setText(AppUtils.toTitleCase(trophy.getTrophy().getName()));
        } else if (ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.HOURS_NEXT) {
            trophyTV.setText(AppUtils.toTitleCase(trophy.getTrophy().getName()));
            // Besides the label, this stores the leading number of the name in the shared
            // nextHoursValue.
            nextHoursValue = AppUtils.parseLeadingFloat(trophy.getTrophy().getName());
        } else if (ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.MERIT_GENERAL ||
                ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.MERIT_SAFETY) {
            trophyTV.setText(AppUtils.toTitleCase(trophy.getHypePhrase()));
        } else if (ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.SPECIAL) {
            // A special trophy earned several times gets its count appended. A count of 3 shows
            // the title-cased name followed by "(3)" with no space.
            if (trophy.getSpecialTrophyCount() == 1) {
                trophyTV.setText(AppUtils.toTitleCase(trophy.getTrophy().getName()));
            } else {
                trophyTV.setText(AppUtils.toTitleCase(trophy.getTrophy().getName()) + "(" + trophy.getSpecialTrophyCount() + ")");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int workHourRows = workHourTrophies.size() % 3 == 0 ? workHourTrophies.size() / 3 : workHourTrophies.size() / 3 + 1;
        int specialRows = specialTrophies.size() % 3 == 0 ? specialTrophies.size() / 3 : specialTrophies.size() / 3 + 1;
        // Title positions must match the checks in onBindViewHolder. With empty lists the titles
        // sit at 0, 1 and 2 and the footer at 3.
        if (position == 0 || position == workHourRows + 1 || position == workHourRows + 1 || position == workHourRows + specialRows + 2) {
            return 1;//title row
        } else if (position == getItemCount() - 1) {
            return 2; //footer
        } else {
            return 0; //trophies
        }
    }

    interface TrophyClickListener {
        void onTrophyClick(UserTrophy trophy);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;


        @BindView(R.id.tv_warning)
        TextView mWarning;


        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * GONE removes the warning's space from the header, unlike the INVISIBLE used for empty
         * trophy cells.
         */
        public void bindTitle(String title, boolean showWarning) {
            mTitle.setText(title);
            if (showWarning) {
                mWarning.setVisibility(View.VISIBLE);
            } else {
                mWarning.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Views are filled in by ButterKnife.bind in the constructor through the matching binding
     * class, so the fields are null until then.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.third_trophy)
        RelativeLayout mThirdTrophy;

        @BindView(R.id.first_trophy)
        RelativeLayout mFirstTrophy;

        @BindView(R.id.tv_first_trophy)
        TextView mFirstTrophyTv;

        @BindView(R.id.iv_first_trophy)
        ImageView mFirstTrophyIv;

        @BindView(R.id.second_trophy)
        RelativeLayout mSecondTrophy;

        @BindView(R.id.tv_second_trophy)
        TextView mSecondTrophyTv;

        @BindView(R.id.iv_second_trophy)
        ImageView mSecondTrophyIv;

        @BindView(R.id.iv_third_trophy)
        ImageView mThirdTrophyIv;

        @BindView(R.id.tv_third_trophy)
        TextView mThirdTrophyTv;


        ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Each of the three cells is bound independently, and null slots at the end of a section
         * are hidden.
         */
        public void bindRow(UserTrophy firstTrophy, UserTrophy secondTrophy, UserTrophy thirdTrophy) {
            bindTrophyCell(mFirstTrophy, mFirstTrophyIv, mFirstTrophyTv, firstTrophy);
            bindTrophyCell(mSecondTrophy, mSecondTrophyIv, mSecondTrophyTv, secondTrophy);
            bindTrophyCell(mThirdTrophy, mThirdTrophyIv, mThirdTrophyTv, thirdTrophy);
        }
    }

    private class TrophyRoomFooterViewHolder extends RecyclerView.ViewHolder {

        TrophyRoomFooterViewHolder(View itemView) {
            super(itemView);
        }

        public void bindFooter() {
        }
    }
}
