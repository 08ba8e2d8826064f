/*
 * Binds the fragment_tools_sub layout: a ScrollView root holding six LinearLayout containers, each
 * paired with a RecyclerView, for article, writing, student, report, format and tool. inflate
 * builds the tree unattached, attaches it when asked, and hands it to bind. bind looks up all
 * twelve ids in container-then-list order. It throws at the first missing id, naming that id's
 * resource, so a finished binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code fragment_tools_sub.xml}. */
public final class FragmentToolCategoryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; binding a root of any other type throws
   * ClassCastException.
   */
  @NonNull private final ScrollView rootView;

  /**
   * Every lookup starts from the root, not from a container, so each list is found wherever it
   * sits below the root.
   */
  @NonNull public final LinearLayout articleContainer;

  @NonNull public final RecyclerView articleList;

  @NonNull public final LinearLayout writingContainer;

  @NonNull public final RecyclerView writingList;

  @NonNull public final LinearLayout studentContainer;

  @NonNull public final RecyclerView studentList;

  @NonNull public final LinearLayout reportContainer;

  @NonNull public final RecyclerView reportList;

  @NonNull public final LinearLayout formatContainer;

  @NonNull public final RecyclerView formatList;

  @NonNull public final LinearLayout toolContainer;

  @NonNull public final RecyclerView toolList;

  /**
   * The constructor is private, so instances come only from bind, which passes twelve non-null
   * views plus the root.
   */
  private FragmentToolCategoryBinding(@NonNull ScrollView rootView, @NonNull LinearLayout articleContainer, @NonNull RecyclerView articleList, @NonNull LinearLayout writingContainer, @NonNull RecyclerView writingList, @NonNull LinearLayout studentContainer, @NonNull RecyclerView studentList, @NonNull LinearLayout reportContainer, @NonNull RecyclerView reportList, @NonNull LinearLayout formatContainer, @NonNull RecyclerView formatList, @NonNull LinearLayout toolContainer, @NonNull RecyclerView toolList) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.articleList = articleList;
    this.writingContainer = writingContainer;
    this.writingList = writingList;
    this.studentContainer = studentContainer;
    this.studentList = studentList;
    this.reportContainer = reportContainer;
    this.reportList = reportList;
    this.formatContainer = formatContainer;
    this.formatList = formatList;
    this.toolContainer = toolContainer;
    this.toolList = toolList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form with no parent, so nothing is attached and no parent-based layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below means the return value is always this layout's root.
    // A non-null parent still generates its layout params.
    View root = inflater.inflate(R.layout.fragment_tools_sub, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each null lookup breaks out with id still holding the id that failed, which
    // the message after the block reports.
    missingId: {
      id = R.id.article_container;
      // The cast assumes a LinearLayout at this id. A view of another type throws
      // ClassCastException here instead of the missing-id NullPointerException.
      LinearLayout articleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }
      id = R.id.article_list;
      // The same pattern repeats for every pair: set id, find the view, cast it, and break on
      // null. New views must follow it so the error names the right id.
      RecyclerView articleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }
      id = R.id.writing_container;
      LinearLayout writingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (writingContainer == null) {
        break missingId;
      }
      id = R.id.writing_list;
      RecyclerView writingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (writingList == null) {
        break missingId;
      }
      id = R.id.student_container;
      LinearLayout studentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (studentContainer == null) {
        break missingId;
      }
      id = R.id.student_list;
      RecyclerView studentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (studentList == null) {
        break missingId;
      }
      id = R.id.report_container;
      LinearLayout reportContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }
      id = R.id.report_list;
      RecyclerView reportList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }
      id = R.id.format_container;
      LinearLayout formatContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formatContainer == null) {
        break missingId;
      }
      id = R.id.format_list;
      RecyclerView formatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (formatList == null) {
        break missingId;
      }
      id = R.id.tool_container;
      LinearLayout toolContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolContainer == null) {
        break missingId;
      }
      id = R.id.tool_list;
      RecyclerView toolList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (toolList == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeed.
      return new FragmentToolCategoryBinding((ScrollView) rootView, articleContainer, articleList, writingContainer, writingList, studentContainer, studentList, reportContainer, reportList, formatContainer, formatList, toolContainer, toolList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, and the later ids are never checked. For example,
    // with both report_list and tool_list absent, only report_list is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
