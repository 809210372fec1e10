/*
 * Binds the fragment_stat_money layout: a LinearLayout root with five TextViews, three
 * RecyclerViews, a TabLayout and two inner LinearLayouts. inflate builds the layout and passes it
 * to bind, which looks up eleven children by id. It returns the holder, or throws naming the first
 * one missing. One public field, listRootView, is the root itself, not a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.fendavex.diary.R;

public final class FragmentStatMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView incomeListView;

  @NonNull
  public final TextView incomeView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the same LinearLayout as rootView, so getRoot and this field return one object. It is
   * the only public field with no lookup behind it, so it can never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout listRootView;

  @NonNull
  public final RecyclerView spendingListView;

  @NonNull
  public final TextView spendingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  private FragmentStatMoneyBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceView,
      @NonNull LinearLayout dataView, @NonNull TextView dateView, @NonNull TextView emptyView,
      @NonNull RecyclerView incomeListView, @NonNull TextView incomeView,
      @NonNull RecyclerView listView, @NonNull LinearLayout listRootView,
      @NonNull RecyclerView spendingListView, @NonNull TextView spendingView,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.dataView = dataView;
    this.dateView = dateView;
    this.emptyView = emptyView;
    this.incomeListView = incomeListView;
    this.incomeView = incomeView;
    this.listView = listView;
    this.listRootView = listRootView;
    this.spendingListView = spendingListView;
    this.spendingView = spendingView;
    this.tabLayout = tabLayout;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stat_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Ids are searched alphabetically from balanceView to tagsLayout. listRootView takes its slot
    // after listView without a search. If both emptyView and tabLayout are absent, the error names
    // emptyView.
    missingId: {
      id = R.id.balanceView;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.dataView;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.incomeListView;
      RecyclerView incomeListView = ViewBindings.findChildViewById(rootView, id);
      if (incomeListView == null) {
        break missingId;
      }

      id = R.id.incomeView;
      TextView incomeView = ViewBindings.findChildViewById(rootView, id);
      if (incomeView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Taken from the root by cast, not found by id. If rootView is not a LinearLayout, this
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout listRootView = (LinearLayout) rootView;

      id = R.id.spendingListView;
      RecyclerView spendingListView = ViewBindings.findChildViewById(rootView, id);
      if (spendingListView == null) {
        break missingId;
      }

      id = R.id.spendingView;
      TextView spendingView = ViewBindings.findChildViewById(rootView, id);
      if (spendingView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // This root cast repeats the earlier one, so it cannot fail once control gets here. The same
      // object fills both the rootView and listRootView slots.
      return new FragmentStatMoneyBinding((LinearLayout) rootView, balanceView, dataView, dateView,
          emptyView, incomeListView, incomeView, listView, listRootView, spendingListView,
          spendingView, tabLayout, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
