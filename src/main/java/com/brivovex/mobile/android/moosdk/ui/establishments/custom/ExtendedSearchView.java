/*
 * Extends the support SearchView so that a view the caller supplies, holding a RecyclerView of
 * suggestion strings, is shown, hidden and moved above the keyboard as the user types. setup runs
 * from every constructor. It builds the SuggestionAdapter and installs an internal query listener
 * that forwards to the caller's listener and toggles the suggestion view by query length. It also
 * restyles the text field. The suggestion view exists only after setSuggestionView, and
 * setupListeners does nothing without it, so setupListeners must be called afterwards.
 * setupListeners then measures the keyboard height on each layout pass, and focus gain applies
 * that height as a bottom margin. A presenter, when set, receives tracking calls for suggestion
 * taps, focus and the close button.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.establishments.adapter.SuggestionAdapter;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.util.KeyboardHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * SearchView that shows a list of suggestions in a separate view and keeps that view
 * above the soft keyboard while the search box has focus.
 */
public class ExtendedSearchView extends SearchView {

    /**
     * Example: query "a" (length 1) keeps the list visible, while "ab" (length 2) hides it; the
     * same test runs on focus gain and on each text change.
     */
    private static final int CHARACTER_LIMIT = 1;//Query length above which the autocomplete list is hidden

    /**
     * Null until setSuggestionView; most visibility and margin changes are skipped while it is
     * null.
     */
    private View mainView;
    private SuggestionAdapter adapter;
    private List<String> suggestions = new ArrayList<>();
    private AutoCompleteTextView searchEditText;
    /**
     * Pixels between the container's height and the visible window frame, refreshed on layout
     * passes; while it is 0 the suggestion view gets no bottom margin.
     */
    private int keyboardHeight = 0;
    /**
     * Caller's query listener; it receives each submit and change before the suggestion visibility
     * is updated.
     */
    private OnQueryTextListener externalOnQueryChangeListener;
    /**
     * Told of every visibility value passed to setSuggestionVisibility.
     */
    private ViewStateListener suggestionCallback;
    private SearchEstablishmentPresenter presenter;

    private SuggestionAdapter.OnSuggestionClickListener onSuggestionClickCallback = new SuggestionAdapter.OnSuggestionClickListener() {
        @Override
        public void onSuggestionClicked(String suggestionSelected) {
            // Tracking needs a non-empty suggestion, and getQuery still returns the typed text
            // here because setQuery runs only afterwards.
            if (presenter != null && !TextUtils.isEmpty(suggestionSelected)) {
                presenter.trackSuggestionTapped(suggestionSelected, getQuery().toString());
            }
            // Passing true also submits, which reaches onQueryTextSubmit and hides the suggestion
            // view.
            setQuery(suggestionSelected, true);
        }
    };

    /**
     * Receives the visibility constant each time setSuggestionVisibility runs with a suggestion
     * view set.
     */
    public interface ViewStateListener {
        void onSuggestionViewStateChanged(int state);
    }

    /**
     * Each constructor ends in setup, so the adapter and internal listener exist whichever
     * constructor inflation uses.
     */
    public ExtendedSearchView(Context context) {
        super(context);
        setup();
    }

    public ExtendedSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ExtendedSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public void setSuggestionView(View suggestionViewParam, final ViewStateListener suggestionViewStateListener, int suggestionRecyclerId) {
        // Only the first call takes effect; later calls, even with another view or listener, are
        // ignored.
        if (null == mainView) {
            mainView = suggestionViewParam;
            // Starts hidden; focus or typing a short query shows it.
            mainView.setVisibility(View.INVISIBLE);
            suggestionCallback = suggestionViewStateListener;

            // The recycler id is looked up inside the given view, not inside the search view.
            RecyclerView suggestionRecyclerView = (RecyclerView) suggestionViewParam.findViewById(suggestionRecyclerId);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            suggestionRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter was created in setup, so suggestions set before this call are already in
            // it.
            suggestionRecyclerView.setAdapter(adapter);

            Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.horizontal_divider_grey_with_padded_sides);
            SuggestionDividerDecoration decoration = new SuggestionDividerDecoration(divider);
            suggestionRecyclerView.addItemDecoration(decoration);


            // Focus is watched on the inner query field rather than on the SearchView itself.
            TextView searchTextView = ((TextView) findViewById(androidx.appcompat.R.id.search_src_text));
            searchTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    Timber.d("onFocusChange "+hasFocus);
                    if(hasFocus){
                        // The margin is applied before the view is shown, so the list appears
                        // above the keyboard at the last measured height.
                        setSuggestionsToFitWithKeyboard();
                        if(presenter != null) {
                            presenter.trackSearchBoxPressed();
                        }
                        if(getQuery().toString().length() > CHARACTER_LIMIT){
                            setSuggestionVisibility(View.INVISIBLE);
                        }else{
                            setSuggestionVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }

    public void setupListeners(final boolean closeOnSuggestionViewClicked) {
        // With false, or before setSuggestionView, neither the close override nor the keyboard
        // measurement is installed, so keyboardHeight stays 0.
        if(closeOnSuggestionViewClicked && mainView != null) {
            addInternalCloseListener();
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // measure the keyboard height from the visible window frame
                    if (null != mainView) {
                        // The parent is taken as full height; for example, a 1920 px parent with a
                        // 1100 px visible frame gives a keyboard height of 820.
                        View searchContainer = (View)mainView.getParent();

                        if (null != searchContainer) {
                            int searchHeight = searchContainer.getHeight();
                            // Zero means the parent is not laid out yet, so the stored height is
                            // kept.
                            if (searchHeight != 0) {
                                Rect r = new Rect();
                                searchContainer.getWindowVisibleDisplayFrame(r);
                                // get the visible height
                                int visibleHeight = r.bottom - r.top;
                                // compute the keyboard height
                                int heightDiff = searchHeight - visibleHeight;
                                setKeyboardHeight(heightDiff);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setSuggestions(List<String> suggestions) {
        // The adapter receives the same list instance that is stored here.
        this.suggestions = suggestions;
        adapter.setList(this.suggestions);
    }

    private void setup() {
        adapter = new SuggestionAdapter(onSuggestionClickCallback);

        // Calls super directly because this class's own setOnQueryTextListener only stores the
        // caller's listener.
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (null != externalOnQueryChangeListener) {
                    externalOnQueryChangeListener.onQueryTextSubmit(query);
                }

                setSuggestionVisibility(View.INVISIBLE);
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (null != externalOnQueryChangeListener) {
                    externalOnQueryChangeListener.onQueryTextChange(newText);
                }

                // A short query shows the list only when the field has focus, so setting the text
                // without focus does not open it.
                if(newText.length() > CHARACTER_LIMIT){
                    setSuggestionVisibility(View.INVISIBLE);
                }else if(searchEditText.hasFocus()){
                    setSuggestionVisibility(View.VISIBLE);
                }


                return false;
            }
        });

        searchEditText = (AutoCompleteTextView)findViewById(R.id.search_src_text);

        try {
            //Set the cursor drawable of the search text field through reflection
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.moo_search_cursor);
        } catch (Exception e) {
            Timber.d("ExtendedSearchView - reflection for cursor failed");
        }

        // The frame id is resolved by name at run time; the left margin is zeroed only when a
        // LinearLayout with that id is found.
        int searchPlateId = getResources().getIdentifier("search_edit_frame", "id", getContext().getPackageName());
        LinearLayout searchPlate = (LinearLayout) this.findViewById(searchPlateId);
        if (null != searchPlate) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchPlate.getLayoutParams();
            params.leftMargin = 0;
            searchPlate.setLayoutParams(params);
        }
    }

    /**
     * Exposes the inner query field that setup looked up.
     */
    public AutoCompleteTextView getAutoExitText(){
        return searchEditText;
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        externalOnQueryChangeListener = listener;
    }

    /**
     * Both the view change and the callback are skipped with no suggestion view; the callback
     * fires even when the visibility is unchanged.
     */
    public void setSuggestionVisibility(int newVisibility) {
        if (mainView != null) {
            mainView.setVisibility(newVisibility);

            if (null != suggestionCallback) {
                suggestionCallback.onSuggestionViewStateChanged(newVisibility);
            }
        }
    }

    /**
     * Wraps the close button's current click listener. The presenter is told first, then the
     * suggestions hide. After that the original listener runs, or, if none could be read, the
     * query is cleared without submitting.
     */
    private void addInternalCloseListener() {
        final View closeButton = this.findViewById(R.id.search_close_btn);
        // Read before setOnClickListener below replaces it.
        final OnClickListener closeClickListener = getOnClickListener(closeButton);

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.handleCloseSearchViewTap();
                    }

                    hideSuggestions();
                    if (closeClickListener != null) {
                        closeClickListener.onClick(view);
                    } else {
                        setQuery("", false);
                    }
                }
            });
        }
    }

    /**
     * Reads the click listener that View keeps in its private ListenerInfo holder; returns null
     * when the view has no ListenerInfo yet, or when a named class or field can't be found or
     * accessed.
     */
    private View.OnClickListener getOnClickListener(View view){
        try{
            /* mListenerInfo is a private field of View holding its listeners */
            Field listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            if (listenerInfoField != null) {

                listenerInfoField.setAccessible(true);

                Object listenerInfo = listenerInfoField.get(view);

                    /* read the click listener stored in ListenerInfo */
                final Class<?> ListenerInfo_Class = Class.forName("android.view.View$ListenerInfo");
                final Field onClickListenerField = ListenerInfo_Class.getDeclaredField("mOnClickListener");

                if (onClickListenerField != null && listenerInfo != null) {
                    return (View.OnClickListener) onClickListenerField.get(listenerInfo);
                }
            }
        }
        //Reflection failures are ignored and no listener is returned
        catch (NoSuchFieldException ex) {
        } catch (IllegalAccessException ex) {
        } catch (ClassNotFoundException ex) {
        }

        return null;
    }

    public SearchEstablishmentPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(SearchEstablishmentPresenter presenter) {
        this.presenter = presenter;
    }

    private void setKeyboardHeight(int height) {
        keyboardHeight = height;
    }

    /**
     * Drops the keyboard margin so the suggestion view reaches the container's bottom; used when
     * the keyboard is dismissed by an outside tap or the back key.
     */
    private void setSuggestionsToFullHeight() {
        if (null != mainView) {
            // The suggestion view's parent must be a RelativeLayout for this cast to hold.
            RelativeLayout.LayoutParams set = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
            set.bottomMargin = 0;

            mainView.setLayoutParams(set);
        }
    }

    /**
     * Relies on mainView being set; its only caller is the focus listener installed by
     * setSuggestionView.
     */
    private void setSuggestionsToFitWithKeyboard() {

        RelativeLayout.LayoutParams set = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
        set.bottomMargin = keyboardHeight;

        mainView.setLayoutParams(set);
    }

    /**
     * Returns true only when the view was not already INVISIBLE and has now been hidden; returns
     * false when it was invisible or never set.
     */
    public boolean hideSuggestions() {
        boolean hiddeSuggestionsSucessfully = false;

        if (null != mainView && mainView.getVisibility() != View.INVISIBLE) {
            setSuggestionVisibility(View.INVISIBLE);
            hiddeSuggestionsSucessfully = true;
        }

        return hiddeSuggestionsSucessfully;
    }

    /**
     * Leaves the suggestion visibility as it is; it only ends editing, closes the keyboard and
     * removes the bottom margin.
     */
    public void userClickedOutside() {
        searchEditText.clearFocus();
        KeyboardHelper.hideKeyboard(getContext(), searchEditText);
        setSuggestionsToFullHeight();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Pre-IME dispatch sees back before the keyboard consumes it, so the margin is removed as
        // the keyboard closes; the event is still passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setSuggestionsToFullHeight();
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
