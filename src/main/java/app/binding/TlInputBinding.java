/*
 * Binds the tl_input_view layout by inflating it into a given parent rather than creating a
 * standalone root, then finding its minus, plus and value views inside that parent. The binding's
 * root is the parent, so getRoot returns the container passed in, typed only as View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ru.fendavex.diary.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Locate and extract views from the layout file <code>tl_input_view.xml</code>. */
public final class TlInputBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final ImageView minusView;

  @NonNull public final ImageView plusView;

  @NonNull public final EditText valueView;

  private TlInputBinding(
      @NonNull View rootView,
      @NonNull ImageView minusView,
      @NonNull ImageView plusView,
      @NonNull EditText valueView) {
    this.rootView = rootView;
    this.minusView = minusView;
    this.plusView = plusView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TlInputBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parameter despite its NonNull annotation, failing with a NullPointerException
    // whose message is just the word parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind searches parent
    // and not a separate inflated root.
    inflater.inflate(R.layout.tl_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TlInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.minusView;
      ImageView minusView = ViewBindings.findChildViewById(rootView, id);
      if (minusView == null) {
        break missingId;
      }

      id = R.id.plusView;
      ImageView plusView = ViewBindings.findChildViewById(rootView, id);
      if (plusView == null) {
        break missingId;
      }

      id = R.id.valueView;
      EditText valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // No cast is needed here because the root is kept as a plain View.
      return new TlInputBinding(rootView, minusView, plusView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
