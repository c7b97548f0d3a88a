/*
 * Shows one onboarding page. It inflates fragment_home, binds its image and text views, and fills
 * them from the fragment arguments: a drawable resource id under onboarding_key and the text under
 * onboarding_detail_key. The binding is released in onDestroyView and made again each time the
 * view is recreated.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrimex.thetribetalentmanagement.R;

/**
 * Class introducing the application to the first-time user
 */
public class TeaserFragment extends Fragment {
    @BindView(R.id.iv_slider)
    ImageView mContainer;

    @BindView(R.id.tv_detail)
    TextView mTvDetail;

    private Unbinder unbinder;

    /**
     * Requires arguments that hold both keys, as TeaserPagerAdapter sets them. It must run after
     * binding because it writes to the bound views.
     */
    private void bindArguments() {
        Bundle argument = getArguments();
        mContainer.setImageResource(argument.getInt("onboarding_key"));
        mTvDetail.setText(argument.getString("onboarding_detail_key"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindArguments();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound image and text fields so they no longer point at the destroyed view. The
        // unbinder from this onCreateView is used exactly once.
        unbinder.unbind();
    }
}
