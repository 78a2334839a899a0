/*
 * Gives typed references to the launcher layout's root and its eighteen child views: the grid,
 * buttons, toolbar, text, warning images and blocked-user panels. Activity code reaches them
 * without doing its own lookups. The inflate overloads load R.layout.launcher and hand the result
 * to bind. bind resolves each child by id in a fixed order and either returns a complete binding
 * or throws, naming the first id it could not find. All fields are final and set once in the
 * private constructor, so a binding always points at the same views.
 */
package com.evdazo.android.mcllauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdazo.android.mcllauncher.DesktopActivity.CustomGridView;
import com.evdazo.android.mcllauncher.R;
import com.evdazo.gui.MclToolBar1;

public final class LauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomscroll;

  @NonNull
  public final RelativeLayout enableAdmin;

  @NonNull
  public final TextView engineVersion;

  @NonNull
  public final CustomGridView gridview;

  /**
   * This is not a looked-up child: bind assigns the root view itself, so launcherroot and getRoot
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout launcherroot;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView lockReason;

  @NonNull
  public final Button loginbutton;

  @NonNull
  public final Button menubutton;

  @NonNull
  public final RelativeLayout setTimezone;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final MclToolBar1 toolbar;

  @NonNull
  public final ImageView topscroll;

  @NonNull
  public final RelativeLayout userBlocked;

  @NonNull
  public final TextView userBlockedMessage;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final ImageView warningImage2;

  @NonNull
  public final ImageView warningImageTimezone;

  private LauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomscroll,
      @NonNull RelativeLayout enableAdmin, @NonNull TextView engineVersion,
      @NonNull CustomGridView gridview, @NonNull RelativeLayout launcherroot,
      @NonNull ImageView lockImage, @NonNull TextView lockReason, @NonNull Button loginbutton,
      @NonNull Button menubutton, @NonNull RelativeLayout setTimezone, @NonNull TextView title,
      @NonNull RelativeLayout titleBar, @NonNull MclToolBar1 toolbar, @NonNull ImageView topscroll,
      @NonNull RelativeLayout userBlocked, @NonNull TextView userBlockedMessage,
      @NonNull ImageView warningImage, @NonNull ImageView warningImage2,
      @NonNull ImageView warningImageTimezone) {
    this.rootView = rootView;
    this.bottomscroll = bottomscroll;
    this.enableAdmin = enableAdmin;
    this.engineVersion = engineVersion;
    this.gridview = gridview;
    this.launcherroot = launcherroot;
    this.lockImage = lockImage;
    this.lockReason = lockReason;
    this.loginbutton = loginbutton;
    this.menubutton = menubutton;
    this.setTimezone = setTimezone;
    this.title = title;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.topscroll = topscroll;
    this.userBlocked = userBlocked;
    this.userBlockedMessage = userBlockedMessage;
    this.warningImage = warningImage;
    this.warningImage2 = warningImage2;
    this.warningImageTimezone = warningImageTimezone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; the caller must
    // add it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment is done below. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view. Only one
    // missing view is ever reported, even when several are absent.
    missingId: {
      id = R.id.bottomscroll;
      ImageView bottomscroll = rootView.findViewById(id);
      if (bottomscroll == null) {
        break missingId;
      }

      id = R.id.enableAdmin;
      RelativeLayout enableAdmin = rootView.findViewById(id);
      if (enableAdmin == null) {
        break missingId;
      }

      id = R.id.engineVersion;
      TextView engineVersion = rootView.findViewById(id);
      if (engineVersion == null) {
        break missingId;
      }

      id = R.id.gridview;
      // The view at this id must be a DesktopActivity.CustomGridView, or the inferred cast in the
      // assignment throws ClassCastException.
      CustomGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged, so it can never lead to the missing-view
      // report. A root that is not a RelativeLayout fails here with ClassCastException instead.
      RelativeLayout launcherroot = (RelativeLayout) rootView;

      id = R.id.lock_image;
      ImageView lockImage = rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.lock_reason;
      TextView lockReason = rootView.findViewById(id);
      if (lockReason == null) {
        break missingId;
      }

      id = R.id.loginbutton;
      Button loginbutton = rootView.findViewById(id);
      if (loginbutton == null) {
        break missingId;
      }

      id = R.id.menubutton;
      Button menubutton = rootView.findViewById(id);
      if (menubutton == null) {
        break missingId;
      }

      id = R.id.setTimezone;
      RelativeLayout setTimezone = rootView.findViewById(id);
      if (setTimezone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MclToolBar1 toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topscroll;
      ImageView topscroll = rootView.findViewById(id);
      if (topscroll == null) {
        break missingId;
      }

      id = R.id.userBlocked;
      RelativeLayout userBlocked = rootView.findViewById(id);
      if (userBlocked == null) {
        break missingId;
      }

      id = R.id.userBlockedMessage;
      TextView userBlockedMessage = rootView.findViewById(id);
      if (userBlockedMessage == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = rootView.findViewById(id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warning_image2;
      ImageView warningImage2 = rootView.findViewById(id);
      if (warningImage2 == null) {
        break missingId;
      }

      id = R.id.warning_image_timezone;
      ImageView warningImageTimezone = rootView.findViewById(id);
      if (warningImageTimezone == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups found a view. rootView is passed twice,
      // once as the root and once as launcherroot.
      return new LauncherBinding((RelativeLayout) rootView, bottomscroll, enableAdmin, engineVersion,
          gridview, launcherroot, lockImage, lockReason, loginbutton, menubutton, setTimezone, title,
          titleBar, toolbar, topscroll, userBlocked, userBlockedMessage, warningImage, warningImage2,
          warningImageTimezone);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; for
    // example, an absent title view yields a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
