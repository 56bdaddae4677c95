/*
 * Binds the views of the bookmarks layout to typed fields. inflate builds the layout, adds it to
 * the parent only when asked, then passes the root to bind. bind looks up each required child by
 * id and either returns a binding that holds them all or throws, naming the first id it could not
 * find.
 */
package com.valneria.areameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valneria.areameasure.R;

public final class ViewBookmarksBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the layout's root must be a RelativeLayout or
   * bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewBookmark;

  @NonNull
  public final LinearLayout lst;

  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final TextView tvList;

  private ViewBookmarksBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewBookmark, @NonNull LinearLayout lst,
      @NonNull RelativeLayout tabsLayout, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.adViewBookmark = adViewBookmark;
    this.lst = lst;
    this.tabsLayout = tabsLayout;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the root passed to bind is
    // the layout itself and not the parent; attachToParent set to true with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.view_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookmarksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing view's
    // id, so the constructor is skipped.
    missingId: {
      id = R.id.ad_view_bookmark;
      FrameLayout adViewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (adViewBookmark == null) {
        break missingId;
      }

      id = R.id.lst;
      LinearLayout lst = ViewBindings.findChildViewById(rootView, id);
      if (lst == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      RelativeLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.tvList;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      return new ViewBookmarksBinding((RelativeLayout) rootView, adViewBookmark, lst, tabsLayout,
          tvList);
    }
    // getResourceName gives a readable name, such as com.valneria.areameasure:id/tvList, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
