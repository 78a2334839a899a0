/*
 * Binds the fragment_pager layout's root RelativeLayout and its three children (a DotsLayout, a
 * ViewPager and an MclToolBar1) to final fields. Both inflate overloads load the layout and pass
 * it to bind, or a caller may bind a view that is already inflated. bind looks up each child by id
 * and throws if any is absent, so a returned binding never holds a null view.
 */
package com.evdazo.android.mcllauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdazo.android.mcllauncher.R;
import com.evdazo.android.mcllauncher.pairing.DotsLayout;
import com.evdazo.gui.MclToolBar1;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsLayout dotslayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MclToolBar1 toolbar;

  private FragmentPagerBinding(@NonNull RelativeLayout rootView, @NonNull DotsLayout dotslayout,
      @NonNull ViewPager pager, @NonNull MclToolBar1 toolbar) {
    this.rootView = rootView;
    this.dotslayout = dotslayout;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching happens below, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor, and id still
    // names the view that was missing: a layout without R.id.pager ends at the throw below with
    // pager's resource name.
    missingId: {
      id = R.id.dotslayout;
      DotsLayout dotslayout = rootView.findViewById(id);
      if (dotslayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MclToolBar1 toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentPagerBinding((RelativeLayout) rootView, dotslayout, pager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
