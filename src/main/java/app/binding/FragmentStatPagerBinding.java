/*
 * Binds the fragment_stat_pager layout: a FrameLayout root with a FloatingActionButton and a
 * ViewPager2. The id names match those in FragmentMonthPagerBinding, but the layout resource is a
 * different one. inflate builds the layout and passes it to bind, which returns the holder or
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.fendavex.diary.R;

public final class FragmentStatPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton createNoteView;

  @NonNull
  public final ViewPager2 pagerView;

  private FragmentStatPagerBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton createNoteView, @NonNull ViewPager2 pagerView) {
    this.rootView = rootView;
    this.createNoteView = createNoteView;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and attaching is a separate addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stat_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatPagerBinding bind(@NonNull View rootView) {
    int id;
    // createNoteView is checked before pagerView, so a layout lacking both reports createNoteView.
    missingId: {
      id = R.id.createNoteView;
      FloatingActionButton createNoteView = ViewBindings.findChildViewById(rootView, id);
      if (createNoteView == null) {
        break missingId;
      }

      id = R.id.pagerView;
      ViewPager2 pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      return new FragmentStatPagerBinding((FrameLayout) rootView, createNoteView, pagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
