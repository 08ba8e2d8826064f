/*
 * Fills the name text field of a MarkAdapter row holder from a row view, and clears it on unbind.
 */
package com.qj.pptd.aiui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class MarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarkAdapter.ViewHolder target;

  @UiThread
  public MarkAdapter$ViewHolder_ViewBinding(MarkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkAdapter.ViewHolder target = this.target;
    // This guard makes a repeated unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
