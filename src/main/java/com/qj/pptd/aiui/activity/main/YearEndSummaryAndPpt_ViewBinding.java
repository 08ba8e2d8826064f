/*
 * Wires a YearEndSummaryAndPpt screen to its layout. The constructor looks up ten views by id and
 * stores them in the activity's fields, then attaches debounced click listeners to five more
 * views, all of which forward to the activity's onViewClicked. Views used only for clicks are kept
 * in this object's own fields so that unbind can later detach their listeners. unbind reverses
 * both steps and works once; a second call throws.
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

public class YearEndSummaryAndPpt_ViewBinding implements Unbinder {
  private YearEndSummaryAndPpt target;

  private View createTvView;

  private View achievementCleanView;

  private View challengeCleanView;

  private View experienceCleanView;

  private View prospectCleanView;

  @UiThread
  public YearEndSummaryAndPpt_ViewBinding(YearEndSummaryAndPpt target) {
    // Searches from the window's decor view, so every id is looked up across the whole window; the
    // activity's layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearEndSummaryAndPpt_ViewBinding(final YearEndSummaryAndPpt target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error. The four text inputs are
    // ChineseNumberEditText, each paired with a TextView counter.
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
    // Kept only so that unbind can remove the listener; the activity gets no field for this view.
    createTvView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on create gives a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed on, so one method can serve the create button and all four
        // clean buttons.
        target.onViewClicked(v);
      }
    });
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
    YearEndSummaryAndPpt target = this.target;
    // Makes a second unbind fail loudly: target is cleared just below, so any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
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

    // Removing each listener drops the anonymous class that holds the activity; the stored view is
    // then released too.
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
