/*
 * Lists the stored items in a RecyclerView and filters them by name through a toolbar search view.
 * Each list change runs applyQuery, which rebuilds the adapter from app.prefsModule.getItems():
 * search text filters the list, while refresh and onResume pass null for the full list. The menu
 * also opens a sort dialog preset from the stored settings, shares all items with their store
 * links and starts a contact mail. The prefs module is registered for result callbacks only
 * between onResume and onPause.
 */
package com.brameza.uninstaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.andes.resource.general.GenStrings;
import com.brameza.uninstaller.R;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerDto;
import com.brameza.uninstaller.dto.UninstallerSort;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import ui.activity.OptionsActivity;
import callback.SortCallback;
import prefs.PrefsModule;
import activitystate.ActivityDelegateState;
import app.list.UninstallerAdapter;
import listener.SortConfirmListener;
import app.util.CommonUtils;
import app.sort.SortOptionsDialog;
import text.Strings;
import views.ViewUtils;
import util.Launcher;
import store.PackageUtils;

import java.util.Iterator;
import java.util.List;

public class MainActivity extends OptionsActivity {

  public UninstallerApplication app;
  public RecyclerView itemList;
  public UninstallerAdapter adapter;
  public MaterialSearchView searchView;

  public MainActivity() {
    super(R.layout.activity_main,
      R.id.toolbar,
      false,
      true,
      true,
      R.id.donate,
      R.id.ads,
      "ca-app-pub-0000000000000000/0000000000");
  }

  @Override
  public void onBackPressed() {
    // An open search takes the first back press, so back closes the filter before it leaves the
    // activity.
    if (searchView.isSearchOpen()) {
      searchView.closeSearch();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = (UninstallerApplication)getApplicationContext();
    itemList = findViewById(R.id.itemList);
    itemList.setHasFixedSize(true);
    itemList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new UninstallerAdapter(this);
    itemList.setAdapter(adapter);
    searchView = findViewById(R.id.search_view);
    // Typing and submitting both refilter, so the list follows each keystroke.
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(final String query) {
        applyQuery(query);
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(final String query) {
        applyQuery(query);
        return false;
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Each start begins with the search closed, which matches the unfiltered list that onResume
    // loads right after.
    this.searchView.closeSearch();
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);
    this.delegate.activity.getMenuInflater().inflate(R.menu.options_main, menu);
    this.delegate.activity.getMenuInflater().inflate(R.menu.options_common, menu);
    // The search view is bound only after both menus are inflated, since findItem can find
    // action_search only then.
    final MenuItem searchItem = menu.findItem(R.id.action_search);
    this.searchView.setMenuItem(searchItem);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final int id = item.getItemId();
    if (id == R.id.refresh) {
      applyQuery(null);
      return true;
    }
    if (id == R.id.sort) {
      // The dialog is rebuilt on each click, and SortConfirmListener gets the same content view,
      // so it sees the buttons preset from storage below.
      final SortOptionsDialog sortDialog = app.sortDialog;
      final SortCallback callback = new SortCallback(this);
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      final UninstallerSort.Type type = sortDialog.storage.sortType();
      final UninstallerSort.Direction direction = sortDialog.storage.sortDirection();
      final View view = ViewUtils.inflate(this, sortDialog.contentLayout);
      // pre-select the radio buttons of the current sort settings
      final Integer typeButtonId = sortDialog.typeButtons.get(type);
      // A sort value without a mapped button gives null and leaves that group unchecked.
      if (typeButtonId != null) {
        ((RadioButton)view.findViewById(typeButtonId)).setChecked(true);
      }
      final Integer directionButtonId = sortDialog.directionButtons.get(direction);
      if (directionButtonId != null) {
        ((RadioButton)view.findViewById(directionButtonId)).setChecked(true);
      }
      final View titleView = ViewUtils.inflate(this, sortDialog.titleLayout);
      builder.setCustomTitle(titleView);
      builder.setView(view);
      builder.setPositiveButton(app.stringGen.ok, new SortConfirmListener(sortDialog, view, callback));
      builder.show();
      return true;
    }
    if (id == R.id.shareAll) {
      final PrefsModule module = app.prefsModule;
      final StringBuilder builder = new StringBuilder();
      // Each item adds one line, e.g. "Notes - " then the store URL for its package and a newline;
      // with no items the shared text is empty.
      for (final UninstallerDto dto : module.getItems()) {
        builder.append(Strings.format("%s - %s\n", dto.name, PackageUtils.getStoreUrl(dto.packageName)));
      }
      CommonUtils.shareText(this,
        module.application.appModule.shareTitle,
        module.application.appModule.shareSubject,
        builder.toString());
      return true;
    }
    if (id == R.id.contact) {
      final String subject = this.app.appModule.mailSubject;
      final ActivityDelegateState state = this.menuDelegate.activityState;
      final Activity activity = state.activity;
      final GenStrings stringGen = state.app.stringGen;
      // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto links.
      Launcher.start(activity,
        new Intent(Intent.ACTION_SENDTO)
          .setData(Uri.parse(Strings.format("mailto:%s", stringGen.emailAddress)))
          .putExtra(Intent.EXTRA_SUBJECT, subject)
          .putExtra(Intent.EXTRA_TEXT, stringGen.emailText));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // This is paired with the add in onResume, so the listener is present only while this activity
    // is resumed.
    this.delegate.resultCallbacks.listeners.remove(this.app.prefsModule);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.delegate.resultCallbacks.listeners.add(this.app.prefsModule);
    applyQuery(null);
  }

  /**
   * Clears the adapter, fetches the items, drops those whose lowercased name lacks the lowercased
   * query, copies the rest in and notifies. Null and empty queries keep every item, since every
   * string contains "". Example: "CAM" keeps "Camera", as "camera" contains "cam".
   */
  public void applyQuery(final String query) {
    adapter.items.clear();

    final List<UninstallerDto> items = app.prefsModule.getItems();

    if (query != null) {
      final Iterator<UninstallerDto> iterator = items.iterator();
      while (iterator.hasNext()) {
        if (!iterator.next().name.toLowerCase().contains(query.toLowerCase())) {
          // Removal goes through the iterator, since removing directly from the list inside the
          // loop typically throws ConcurrentModificationException.
          iterator.remove();
        }
      }
    }

    for (final UninstallerDto item : items) {
      adapter.items.add(item);
    }

    adapter.notifyDataSetChanged();
  }

}
