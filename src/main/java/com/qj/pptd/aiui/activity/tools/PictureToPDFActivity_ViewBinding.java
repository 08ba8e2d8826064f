/*
 * Binds PictureToPDFActivity's right-side text view, add-picture layout and WrapRecyclerView into
 * its fields with Butter Knife helpers, and routes clicks on three views to onViewClicked. Two of
 * the clickable views have no field on the activity, so this binding alone keeps them for removing
 * their listeners later. unbind clears the three fields and the three listeners, and throws if
 * called a second time.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.widget.WrapRecyclerView;

public class PictureToPDFActivity_ViewBinding implements Unbinder {
  private PictureToPDFActivity target;

  private View rightTvView;
  private View pictureAddView;
  private View pictureSwitchBtnView;

  @UiThread
  public PictureToPDFActivity_ViewBinding(PictureToPDFActivity target) {
    // Views are looked up under the window's decor view, so the content layout must be in place
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureToPDFActivity_ViewBinding(final PictureToPDFActivity target, View source) {
    this.target = target;

    View view;
    // The view with id m_right_tv lands in the field addTextView; the description string names
    // that field in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'addTextView' and method 'onViewClicked'");
    target.addTextView = Utils.castView(view, R.id.m_right_tv, "field 'addTextView'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addLL = Utils.findRequiredViewAsType(source, R.id.picture_add_ll, "field 'addLL'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.picture_rv, "field 'recyclerView'", WrapRecyclerView.class);
    // picture_add is used only as a click source, so it is stored just in pictureAddView and never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.picture_add, "method 'onViewClicked'");
    pictureAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_switch_btn, "method 'onViewClicked'");
    pictureSwitchBtnView = view;
    // All three listeners call the same onViewClicked, which has to branch on v to know which view
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureToPDFActivity target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTextView = null;
    target.addLL = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer point back to the activity through the captured
    // target.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    pictureAddView.setOnClickListener(null);
    pictureAddView = null;
    pictureSwitchBtnView.setOnClickListener(null);
    pictureSwitchBtnView = null;
  }
}
