/*
 * Shows a list of FAQs that can be narrowed by category through a spinner, or replaced by server
 * search results typed into a search box. Every load, full or search, ends in onFaqsLoaded. That
 * method stores the result in allFaqs, decides what goes into displayedFaqs and hands it to
 * refreshList, which builds a fresh FAQListAdapter or shows the empty text. The category spinner
 * is rebuilt only while the search bar is hidden, so during a search it keeps the categories and
 * choice from the last full load, and applyCategoryFilter reapplies that choice to the results.
 * Typing is debounced through a Handler, so only the query left after a pause is sent.
 */
package com.lorrimex.thetribetalentmanagement.faq;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.R;

import app.model.FAQModel;

import java.util.ArrayList;
import java.util.List;

public class FAQFragment extends ApacheFragment {

    @BindView(R.id.list_faqs)
    RecyclerView rvFaqsList;

    @BindView(R.id.progress)
    View mProgress;

    @BindView(R.id.sp_faq_category)
    Spinner spFaqCategory;

    @BindView(R.id.sp_faq_category_layout)
    RelativeLayout spFaqCategoryLayout;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    @BindView(R.id.ed_searchview)
    EditText edSearchView;

    @BindView(R.id.empty_text_view)
    TextView emptyTextView;

    @BindView(R.id.clear_search)
    ImageView clearText;

    /**
     * Holds the last list a load delivered: the full FAQ set, or the search results while
     * searching. The spinner listener filters from this list.
     */
    List<FAQModel> allFaqs = new ArrayList<>();

    /**
     * Holds the rows handed to the adapter. It is either the same list object as allFaqs or a new
     * filtered copy, so the adapter's in-place sort can reorder allFaqs too.
     */
    List<FAQModel> displayedFaqs = new ArrayList<>();

    /**
     * Set by the search menu item and cleared when the clear button is pressed on an empty box.
     * While true, loaded results pass through applyCategoryFilter.
     */
    Boolean searchActive = false;

    /**
     * Stays false until the first load arrives, so spinner selection events before then do
     * nothing.
     */
    Boolean dataLoaded = false;

    /**
     * Holds the category id of the spinner choice; it is set to 0 when the "All Categories" entry
     * is chosen.
     */
    int selectedCategoryId;

    String selectedCategoryName;

    /**
     * The search waiting on searchHandler; it is replaced on each keystroke so only the latest
     * query runs.
     */
    private Runnable searchRunnable;

    private Handler searchHandler;

    /**
     * Reported to AnalyticsTracker each time the view is created.
     */
    String screenName = "options.faq";

    /**
     * This is the common end point of loadFaqs and searchFaqs. With the search bar hidden the
     * spinner is rebuilt from the new list; with it shown the current spinner stays. In search
     * mode the list is filtered by the chosen category; otherwise a vertical layout manager is set
     * and the whole list is shown.
     */
    private void onFaqsLoaded(List<FAQModel> faqs) {
        if (searchLayout.getVisibility() != View.VISIBLE) {
            setupCategorySpinner(faqs);
        }
        dataLoaded = true;
        mProgress.setVisibility(View.GONE);
        allFaqs = faqs;
        // Shares the list object rather than copying it.
        displayedFaqs = allFaqs;
        if (searchActive) {
            applyCategoryFilter(allFaqs);
        } else {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFaqsList.setLayoutManager(mLinearLayoutManager);
            refreshList();
        }
    }

    /**
     * Keeps only the FAQs whose category id matches, in their current order. For example, ids [3,
     * 5, 3] with categoryId 3 keep the first and third.
     */
    private void filterByCategoryId(int categoryId) {
        displayedFaqs = new ArrayList<>();
        for (int i = 0; i < allFaqs.size(); i++) {
            FAQModel faq = allFaqs.get(i);
            if (categoryId == faq.getCategoryId()) {
                displayedFaqs.add(faq);
            }
        }
        refreshList();
    }

    /**
     * Results of the query go through onFaqsLoaded like a full load, and failures go through
     * showLoadError.
     */
    private void searchFaqs(String query) {
        mProgress.setVisibility(View.VISIBLE);

        getUserService().getFaqs(query)
                .subscribe(this::onFaqsLoaded, this::showLoadError);
    }

    private void loadFaqs() {
        mProgress.setVisibility(View.VISIBLE);
        // Enables the options menu so that onCreateOptionsMenu adds the search item.
        setHasOptionsMenu(true);

        getUserService().getAllFaqs()
                .subscribe(this::onFaqsLoaded, this::showLoadError);
    }

    /**
     * A new adapter is built on every refresh. Its constructor sorts displayedFaqs in place and
     * collapses every item, so open answers close after each filter or search.
     */
    private void refreshList() {
        if (displayedFaqs.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
            rvFaqsList.setVisibility(View.VISIBLE);

            FAQListAdapter adapter = new FAQListAdapter(getActivity(), displayedFaqs);
            rvFaqsList.setAdapter(adapter);
            rvFaqsList.requestLayout();
        } else {
            // With no rows, the empty text takes the place of the list.
            emptyTextView.setVisibility(View.VISIBLE);
            rvFaqsList.setVisibility(View.GONE);
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the clear button
        // does.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_faq_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        AnalyticsTracker.instance.trackNavigation(screenName);
        // The search bar starts hidden, so the first load also builds the category spinner.
        searchLayout.setVisibility(View.GONE);
        loadFaqs();

        searchHandler = new Handler();
        edSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // The list stays hidden while the user types; refreshList shows it again once
                // results arrive.
                rvFaqsList.setVisibility(View.GONE);
                // Debounce: only search once typing has paused
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = () -> searchFaqs(s.toString());
                // Waits 500 ms. Typing "abc" quickly posts three runnables, but each one removes
                // the one before, so a single search for "abc" runs.
                searchHandler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing takes two steps: a press with text only empties the box, and a press on
                // an empty box leaves search mode.
                if (edSearchView.getText().toString().equals(""))
                {
                    searchActive = false;
                    searchLayout.setVisibility(View.GONE);
                    // Brings the category spinner back and hides the keyboard.
                    spFaqCategoryLayout.setVisibility(View.VISIBLE);
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(edSearchView.getWindowToken(), 0);
                }
                else {
                    // Emptying the box fires onTextChanged, so a debounced search with an empty
                    // query follows.
                    edSearchView.setText("");
                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem controlCode) {
        int functionalityCode = controlCode.getItemId();

        if (functionalityCode == R.id.search) {
            if (!searchActive) {
                searchActive = true;
                spFaqCategoryLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                edSearchView.setFocusable(true);
                edSearchView.requestFocus();
                showKeyboard();
            } else {
                if (!edSearchView.getText().toString().isEmpty()) {
                    edSearchView.setText("");
                    edSearchView.setFocusable(true);
                    edSearchView.requestFocus();
                    showKeyboard();
                }
            }
        }
        return super.onOptionsItemSelected(controlCode);
    }

    @Override
    public String getTitle() {
        return getString(R.string.faq);
    }

    /**
     * Position 0 ("All Categories") leaves displayedFaqs as the caller set it, while any other
     * position keeps only the items matching selectedCategoryId. For example, with category 5
     * chosen, 10 search hits of which 4 have id 5 show 4 rows.
     */
    private void applyCategoryFilter(List<FAQModel> faqs) {
        if (spFaqCategory.getSelectedItemPosition() != 0) {
            displayedFaqs = new ArrayList<>();
            for (int i = 0; i < faqs.size(); i++) {
                if (selectedCategoryId == faqs.get(i).getCategoryId()) {
                    displayedFaqs.add(faqs.get(i));
                }
            }
        }
        refreshList();
    }

    /**
     * Spinner entries are "All Categories" followed by each distinct category name in order of
     * first appearance, so position p maps to uniqueFaqs.get(p - 1). For example, names [Billing,
     * Account, Billing] give [All Categories, Billing, Account], and position 2 resolves to the
     * first Account FAQ.
     */
    private void setupCategorySpinner(List<FAQModel> faqs) {
        spFaqCategoryLayout.setVisibility(View.VISIBLE);
        ArrayList<String> categories = new ArrayList<>();
        categories.add("All Categories");
        // One representative FAQ per category, in spinner order (offset by the "All" entry)
        List<FAQModel> uniqueFaqs = new ArrayList<>();
        for (FAQModel faq : faqs) {
            if (!categories.contains(faq.getCategoryName())) {
                categories.add(faq.getCategoryName());
                uniqueFaqs.add(faq);
            }
        }
        // The closed spinner uses categories_header and the open list uses categories_dropdown.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.categories_header, categories);
        adapter.setDropDownViewResource(R.layout.categories_dropdown);
        spFaqCategory.setAdapter(adapter);

        spFaqCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores selections until data has loaded.
                if (dataLoaded && allFaqs != null) {
                    if (position == 0) {
                        selectedCategoryId = 0;
                        displayedFaqs = allFaqs;
                        refreshList();
                    } else {
                        // Name and id come from the representative FAQ for that entry.
                        selectedCategoryName = uniqueFaqs.get(position - 1).getCategoryName();
                        selectedCategoryId = uniqueFaqs.get(position - 1).getCategoryId();
                        filterByCategoryId(uniqueFaqs.get(position - 1).getCategoryId());
                    }
                    // Reapplies the spinner's current position, with animation.
                    spFaqCategory.setSelection(parent.getSelectedItemPosition(), true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hides the progress and the list, and leaves the empty text view as it was.
     */
    private void showLoadError(Throwable e) {
        mProgress.setVisibility(View.GONE);
        rvFaqsList.setVisibility(View.GONE);
    }
}
