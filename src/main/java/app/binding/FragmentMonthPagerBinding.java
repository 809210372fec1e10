/*
 * Binds the fragment_month_pager layout: a FrameLayout root with a FloatingActionButton and a
 * ViewPager2. inflate creates the layout and hands it to bind, which looks up both children. It
 * then returns a holder of the two references, or throws naming the first id it could not find.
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

public final class FragmentMonthPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton createNoteView;

  @NonNull
  public final ViewPager2 pagerView;

  private FragmentMonthPagerBinding(@NonNull FrameLayout rootView,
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
  public static FragmentMonthPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_month_pager, parent, false);
    // attachToParent true with a null parent fails in addView. With false, parent may be null and
    // the view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthPagerBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when both lookups succeeded, and the root must itself be a FrameLayout for
      // the cast to hold.
      return new FragmentMonthPagerBinding((FrameLayout) rootView, createNoteView, pagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
