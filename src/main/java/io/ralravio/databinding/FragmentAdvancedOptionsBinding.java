/*
 * Binds the fragment_advanced_options layout: a root ConstraintLayout holding an AppBar, a
 * MaterialTextView for the API server address, several buttons and text views, and a platform
 * Switch. The inflate overloads create the tree and delegate to bind. bind resolves all seventeen
 * children by id, in field order, before any instance exists. If one lookup returns null, no
 * binding is built and a NullPointerException names that view's resource. The result is a holder
 * whose final public fields are all non-null for as long as it exists.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentAdvancedOptionsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed back by getRoot; every other field is one of its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView apiServerUrl;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView autoTheme;

  @NonNull
  public final Button callSettings;

  @NonNull
  public final TextView changelog;

  /**
   * Typed as android.widget.Switch, unlike the material switches in other bindings, so the view
   * with this id must be a Switch or a subclass of it.
   */
  @NonNull
  public final Switch chucker;

  @NonNull
  public final Button clearLogs;

  @NonNull
  public final TextView closeApp;

  @NonNull
  public final TextView darkTheme;

  @NonNull
  public final TextView deleteProfile;

  @NonNull
  public final TextView dropDatabase;

  @NonNull
  public final Button editApiServerBtn;

  @NonNull
  public final Button exportLogs;

  @NonNull
  public final TextView lightTheme;

  @NonNull
  public final TextView pushDump;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView updateCookie;

  private FragmentAdvancedOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView apiServerUrl, @NonNull AppBar appBar,
      @NonNull TextView autoTheme, @NonNull Button callSettings, @NonNull TextView changelog,
      @NonNull Switch chucker, @NonNull Button clearLogs, @NonNull TextView closeApp,
      @NonNull TextView darkTheme, @NonNull TextView deleteProfile, @NonNull TextView dropDatabase,
      @NonNull Button editApiServerBtn, @NonNull Button exportLogs, @NonNull TextView lightTheme,
      @NonNull TextView pushDump, @NonNull TextView textView, @NonNull TextView updateCookie) {
    this.rootView = rootView;
    this.apiServerUrl = apiServerUrl;
    this.appBar = appBar;
    this.autoTheme = autoTheme;
    this.callSettings = callSettings;
    this.changelog = changelog;
    this.chucker = chucker;
    this.clearLogs = clearLogs;
    this.closeApp = closeApp;
    this.darkTheme = darkTheme;
    this.deleteProfile = deleteProfile;
    this.dropDatabase = dropDatabase;
    this.editApiServerBtn = editApiServerBtn;
    this.exportLogs = exportLogs;
    this.lightTheme = lightTheme;
    this.pushDump = pushDump;
    this.textView = textView;
    this.updateCookie = updateCookie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root instead of the parent,
    // which is what bind must search. The parent is used only for layout params, then the root is
    // added explicitly. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_advanced_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block replaces a chain of nested ifs: each failed lookup breaks straight to the
    // error code with id already holding the id it searched for.
    missingId: {
      // apiServerUrl is checked first, so it is reported when several views are missing together.
      id = R.id.apiServerUrl;
      MaterialTextView apiServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (apiServerUrl == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.autoTheme;
      TextView autoTheme = ViewBindings.findChildViewById(rootView, id);
      if (autoTheme == null) {
        break missingId;
      }

      id = R.id.callSettings;
      Button callSettings = ViewBindings.findChildViewById(rootView, id);
      if (callSettings == null) {
        break missingId;
      }

      id = R.id.changelog;
      TextView changelog = ViewBindings.findChildViewById(rootView, id);
      if (changelog == null) {
        break missingId;
      }

      id = R.id.chucker;
      Switch chucker = ViewBindings.findChildViewById(rootView, id);
      if (chucker == null) {
        break missingId;
      }

      id = R.id.clearLogs;
      Button clearLogs = ViewBindings.findChildViewById(rootView, id);
      if (clearLogs == null) {
        break missingId;
      }

      id = R.id.closeApp;
      TextView closeApp = ViewBindings.findChildViewById(rootView, id);
      if (closeApp == null) {
        break missingId;
      }

      id = R.id.darkTheme;
      TextView darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.deleteProfile;
      TextView deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.dropDatabase;
      TextView dropDatabase = ViewBindings.findChildViewById(rootView, id);
      if (dropDatabase == null) {
        break missingId;
      }

      id = R.id.editApiServerBtn;
      Button editApiServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (editApiServerBtn == null) {
        break missingId;
      }

      id = R.id.exportLogs;
      Button exportLogs = ViewBindings.findChildViewById(rootView, id);
      if (exportLogs == null) {
        break missingId;
      }

      id = R.id.lightTheme;
      TextView lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }

      id = R.id.pushDump;
      TextView pushDump = ViewBindings.findChildViewById(rootView, id);
      if (pushDump == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // updateCookie is checked last; reaching the return below means all seventeen lookups
      // succeeded.
      id = R.id.updateCookie;
      TextView updateCookie = ViewBindings.findChildViewById(rootView, id);
      if (updateCookie == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentAdvancedOptionsBinding((ConstraintLayout) rootView, apiServerUrl, appBar,
          autoTheme, callSettings, changelog, chucker, clearLogs, closeApp, darkTheme, deleteProfile,
          dropDatabase, editApiServerBtn, exportLogs, lightTheme, pushDump, textView, updateCookie);
    }
    // Converts the failing integer id into its "package:id/name" resource name for the exception
    // message, e.g. one ending in "id/chucker" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
