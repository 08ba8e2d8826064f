/*
 * Connects the layout's views to YearEndReportPpt's fields and click handler, and later undoes
 * that. The constructor looks up each required view and stores it in the activity's field. It
 * gives the five clickable views a debounced listener that forwards to onViewClicked, and keeps
 * those views so unbind can detach them. unbind can succeed only once, and afterwards the
 * activity's view fields are null.
 */
package com.qj.pptd.aiui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class YearEndReportPpt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private YearEndReportPpt target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View createTvView;

  private View achievementCleanView;

  private View challengeCleanView;

  private View experienceCleanView;

  private View prospectCleanView;

  @UiThread
  public YearEndReportPpt_ViewBinding(YearEndReportPpt target) {
    // Without an explicit root, views are searched under the window's decor view, so the layout
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearEndReportPpt_ViewBinding(final YearEndReportPpt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // the view has a different class, and the string argument names the field in that message.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mJobEt = Utils.findRequiredViewAsType(source, R.id.m_job_et, "field 'mJobEt'", EditText.class);
    target.mAchievementEt = Utils.findRequiredViewAsType(source, R.id.m_achievement_et, "field 'mAchievementEt'", ChineseNumberEditText.class);
    target.mAchievementCount = Utils.findRequiredViewAsType(source, R.id.m_achievement_count, "field 'mAchievementCount'", TextView.class);
    target.mChallengeEt = Utils.findRequiredViewAsType(source, R.id.m_challenge_et, "field 'mChallengeEt'", ChineseNumberEditText.class);
    target.mChallengeCount = Utils.findRequiredViewAsType(source, R.id.m_challenge_count, "field 'mChallengeCount'", TextView.class);
    target.mExperienceEt = Utils.findRequiredViewAsType(source, R.id.m_experience_et, "field 'mExperienceEt'", ChineseNumberEditText.class);
    target.mExperienceCount = Utils.findRequiredViewAsType(source, R.id.m_experience_count, "field 'mExperienceCount'", TextView.class);
    target.mProspectEt = Utils.findRequiredViewAsType(source, R.id.m_prospect_et, "field 'mProspectEt'", ChineseNumberEditText.class);
    target.mProspectCount = Utils.findRequiredViewAsType(source, R.id.m_prospect_count, "field 'mProspectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
    createTvView = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is reset
    // on the main thread, so a quick double tap on create reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each clear button gets the same forwarding listener, and onViewClicked tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.m_achievement_clean, "method 'onViewClicked'");
    achievementCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_challenge_clean, "method 'onViewClicked'");
    challengeCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_experience_clean, "method 'onViewClicked'");
    experienceCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_prospect_clean, "method 'onViewClicked'");
    prospectCleanView = view;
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
    // The field is copied to a local and nulled before anything else, so a second call throws
    // instead of clearing twice.
    YearEndReportPpt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mJobEt = null;
    target.mAchievementEt = null;
    target.mAchievementCount = null;
    target.mChallengeEt = null;
    target.mChallengeCount = null;
    target.mExperienceEt = null;
    target.mExperienceCount = null;
    target.mProspectEt = null;
    target.mProspectCount = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that reach the activity through target.
    createTvView.setOnClickListener(null);
    createTvView = null;
    achievementCleanView.setOnClickListener(null);
    achievementCleanView = null;
    challengeCleanView.setOnClickListener(null);
    challengeCleanView = null;
    experienceCleanView.setOnClickListener(null);
    experienceCleanView = null;
    prospectCleanView.setOnClickListener(null);
    prospectCleanView = null;
  }
}
