/*
 * Wraps a text field in a card that turns typed text into search submissions. Each edit notifies
 * the data-binding listener, refreshes the close, search and clear icons, and is pushed into
 * querySubject. That subject waits for 300 ms of quiet, then calls submitQuery on the main thread.
 * submitQuery trims the field and calls the search listener only when the value differs from the
 * last one sent, while the clear and close buttons empty the field and send an empty query
 * directly. hideKeyboard makes the field unfocusable, and showKeyboard, run on clicks, makes it
 * focusable again.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.InverseBindingListener;

import app.databinding.SearchBarViewBinding;
import app.util.KeyboardUtils;

import app.util.text.StringUtils;

import com.google.android.material.card.MaterialCardView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * A container widget for a query search bar.
 */
public class SearchBarView extends MaterialCardView {

    public SearchBarViewBinding binding;
    public InverseBindingListener inverseBindingListener;
    /**
     * Receives every edit's text, but the pipeline in init uses it only as a trigger, since
     * submitQuery reads the field again.
     */
    public final PublishSubject<String> querySubject = PublishSubject.create();
    /**
     * Last trimmed query handed to the search listener; it is recorded only when a listener
     * exists.
     */
    public String lastQuery;
    public SearchListener searchListener;
    public CloseBtnListener closeBtnListener;

    /**
     * Allows the close icon to appear; when false, the search icon always shows instead.
     */
    public boolean closeablePanel = true;

    public SearchBarView(Context context) {
        super(context);
        init(context);
    }

    public SearchBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        binding = SearchBarViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.queryEditText.addTextChangedListener(textWatcher);
        // Losing focus also hides the keyboard, which leaves the field unfocusable until
        // showKeyboard runs.
        binding.queryEditText.setOnFocusChangeListener((v, hasFocus) -> {
            updateVisibility();
            if (!binding.queryEditText.isFocused()) {
                hideKeyboard();
            }
        });
        binding.queryEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The search key submits at once instead of waiting for the debounce; returning false
            // lets the editor's default handling continue.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                submitQuery();
            }
            return false;
        });
        binding.getRoot().setOnClickListener(v -> showKeyboard());
        binding.queryEditText.setOnClickListener(v -> showKeyboard());
        binding.closeIcon.setOnClickListener(v -> handleCloseClick());
        binding.clearButton.setOnClickListener(v -> {
            // Setting the text also fires the watcher, so a debounced submitQuery follows this
            // direct empty submission.
            binding.queryEditText.setText("");
            updateClearButton();
            if (searchListener != null) {
                searchListener.onQuerySubmitted("");
            }
        });
        // Sets the icons for the initial empty, unfocused field.
        updateVisibility();

        // Debounce typed text by 300 ms, drop repeats, then submit on the main thread.
        querySubject.debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> submitQuery());
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (inverseBindingListener != null) {
                inverseBindingListener.onChange();
            }
            updateVisibility();
            querySubject.onNext(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void updateVisibility() {
        // The close icon shows when allowed and the field is focused or holds text, and the search
        // icon takes the other slot; an empty, unfocused field shows the search icon.
        boolean closeVisible = closeablePanel && (binding.queryEditText.isFocused()
                || !StringUtils.isEmpty(binding.queryEditText.getText().toString()));
        binding.closeIcon.setVisibility(closeVisible ? VISIBLE : GONE);
        binding.searchIcon.setVisibility(closeVisible ? GONE : VISIBLE);
        updateClearButton();
    }

    public final void updateClearButton() {
        // Clear needs both focus and text; INVISIBLE keeps its space so the row doesn't shift.
        boolean showClearButton = binding.queryEditText.isFocused()
                && !StringUtils.isEmpty(binding.queryEditText.getText().toString());
        binding.clearButton.setVisibility(showClearButton ? VISIBLE : View.INVISIBLE);
    }

    public String getQuery() {
        if (binding != null && binding.queryEditText != null) {
            return binding.queryEditText.getText().toString();
        }
        return null;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The inner field takes the focus, and the keyboard opens only if that succeeds; after
        // hideKeyboard the field is unfocusable, so this returns false until showKeyboard runs.
        boolean requested = binding.queryEditText.requestFocus(direction, previouslyFocusedRect);
        if (requested) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.queryEditText, 0);
        }
        return requested;
    }

    public void setCloseablePanel(boolean closeablePanel) {
        // Icons aren't refreshed here; the new value applies at the next edit or focus change.
        this.closeablePanel = closeablePanel;
    }

    public void setHint(@StringRes int hintResId) {
        if (binding == null) {
            return;
        }
        binding.queryEditText.setHint(hintResId);
    }

    public void setInverseBindingListener(InverseBindingListener inverseBindingListener) {
        this.inverseBindingListener = inverseBindingListener;
    }

    public void setQuery(String query) {
        if (binding != null && binding.queryEditText != null) {
            // This fires the text watcher, so the new text also passes through the debounce and
            // may be submitted.
            binding.queryEditText.setText(query);
        }
    }

    public void setCloseBtnListener(CloseBtnListener closeBtnListener) {
        this.closeBtnListener = closeBtnListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getContext(), binding.queryEditText);
        binding.queryEditText.setFocusable(false);
        binding.queryEditText.setFocusableInTouchMode(false);
        binding.queryEditText.clearFocus();
    }

    public void showKeyboard() {
        binding.queryEditText.setFocusable(true);
        binding.queryEditText.setFocusableInTouchMode(true);
        binding.queryEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.queryEditText, 0);
    }

    public void submitQuery() {
        // The debounce drops only repeats of the raw text, so this trimmed check catches the rest:
        // after "cat" is sent, typing "cat " is skipped.
        String query = binding.queryEditText.getText().toString().trim();
        // Don't re-submit the same query.
        if (lastQuery != null && lastQuery.equals(query)) {
            return;
        }
        if (searchListener != null) {
            searchListener.onQuerySubmitted(query);
            lastQuery = query;
        }
    }

    public void handleCloseClick() {
        // A close listener returning true skips clearing, submitting and hiding the keyboard.
        if (closeBtnListener != null && closeBtnListener.interceptClose()) {
            return;
        }
        binding.queryEditText.setText("");
        updateClearButton();
        if (searchListener != null) {
            searchListener.onQuerySubmitted("");
        }
        hideKeyboard();
    }

    public interface SearchListener {
        void onQuerySubmitted(@NonNull String query);
    }

    public interface CloseBtnListener {
        /**
         * Intercept the close button, and return true to skip default
         * close behavior.
         */
        boolean interceptClose();
    }
}
