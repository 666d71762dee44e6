/*
 * Stand-in for MaterialSearchView, which no registry here serves: a bar with one text field, shown
 * when its menu item is clicked. The listener hears every change of the text and each submit.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public final EditText searchText;
    private OnQueryTextListener listener;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setBackgroundColor(0xFFFFFFFF);
        searchText.setTextColor(0xFF212121);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override public void afterTextChanged(Editable s) { }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the library, which submits only a non-blank query and closes and clears
                // the search when the listener is missing or returns false, this stub passes any
                // text, ignores the result and leaves the bar open.
                if (listener != null) listener.onQueryTextSubmit(v.getText().toString());
                return true;
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /* A click on the item opens the search. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem menuItem) {
                showSearch();
                return true;
            }
        });
    }

    public void showSearch() {
        open = true;
        setVisibility(VISIBLE);
        searchText.requestFocus();
    }

    public boolean isSearchOpen() {
        return open;
    }

    /* Clears the text, which the listener hears, and hides the bar. */
    public void closeSearch() {
        if (!open) return;
        searchText.setText(null);
        open = false;
        setVisibility(GONE);
    }
}
