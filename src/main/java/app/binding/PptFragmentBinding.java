/*
 * Binds the fragment_ppt layout's fifteen views, nine TextViews and six RecyclerViews, to public
 * final fields under a LinearLayout root. The inflate overloads create the tree and pass its root
 * to bind. bind searches the IDs in layout order, with buttons and lists interleaved, and builds
 * the holder only if every lookup succeeds. The first missing ID ends bind with a
 * NullPointerException carrying its resource name, and the remaining IDs are not searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code fragment_ppt.xml}. */
public final class PptFragmentBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned by getRoot; callers hand this to setContentView or return
   * it from a fragment's view creation.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnThemeToPpt;

  @NonNull
  public final TextView btnDocToPpt;

  @NonNull
  public final TextView btnLinkToPpt;

  @NonNull
  public final TextView btnOutlineToPpt;

  @NonNull
  public final TextView btnWorkplacePpt;

  @NonNull
  public final RecyclerView rvAiWriting;

  @NonNull
  public final TextView btnCoursewarePpt;

  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final TextView btnPaperPpt;

  @NonNull
  public final RecyclerView rvPaper;

  @NonNull
  public final TextView btnLifePpt;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView btnTools;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * Fifteen positional parameters, many of the same type. Their order must match the call at the
   * end of bind exactly, because swapping two TextViews or two RecyclerViews would compile but
   * bind the wrong views.
   */
  private PptFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnThemeToPpt, @NonNull TextView btnDocToPpt, @NonNull TextView btnLinkToPpt, @NonNull TextView btnOutlineToPpt, @NonNull TextView btnWorkplacePpt, @NonNull RecyclerView rvAiWriting, @NonNull TextView btnCoursewarePpt, @NonNull RecyclerView rvLesson, @NonNull TextView btnPaperPpt, @NonNull RecyclerView rvPaper, @NonNull TextView btnLifePpt, @NonNull RecyclerView rvCourse, @NonNull TextView btnTools, @NonNull TextView btnMore, @NonNull RecyclerView rvTools) {
    this.rootView = rootView;
    this.btnThemeToPpt = btnThemeToPpt;
    this.btnDocToPpt = btnDocToPpt;
    this.btnLinkToPpt = btnLinkToPpt;
    this.btnOutlineToPpt = btnOutlineToPpt;
    this.btnWorkplacePpt = btnWorkplacePpt;
    this.rvAiWriting = rvAiWriting;
    this.btnCoursewarePpt = btnCoursewarePpt;
    this.rvLesson = rvLesson;
    this.btnPaperPpt = btnPaperPpt;
    this.rvPaper = rvPaper;
    this.btnLifePpt = btnLifePpt;
    this.rvCourse = rvCourse;
    this.btnTools = btnTools;
    this.btnMore = btnMore;
    this.rvTools = rvTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no container-generated layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_ppt, parent, false);
    // Adding manually requires a non-null parent; a true flag with null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the failed lookup for the
    // message.
    int id;
    missingId: {
      id = R.id.btn_theme_to_ppt;
      TextView btnThemeToPpt = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeToPpt == null) {
        break missingId;
      }
      id = R.id.btn_doc_to_ppt;
      TextView btnDocToPpt = ViewBindings.findChildViewById(rootView, id);
      if (btnDocToPpt == null) {
        break missingId;
      }
      id = R.id.btn_link_to_ppt;
      TextView btnLinkToPpt = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkToPpt == null) {
        break missingId;
      }
      id = R.id.btn_outline_to_ppt;
      TextView btnOutlineToPpt = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlineToPpt == null) {
        break missingId;
      }
      id = R.id.btn_workplace_ppt;
      TextView btnWorkplacePpt = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkplacePpt == null) {
        break missingId;
      }
      // The first RecyclerView in the sequence; from here on, button and list lookups alternate,
      // so a failure anywhere means every later pair goes unchecked.
      id = R.id.rv_ai_writing;
      RecyclerView rvAiWriting = ViewBindings.findChildViewById(rootView, id);
      if (rvAiWriting == null) {
        break missingId;
      }
      id = R.id.btn_courseware_ppt;
      TextView btnCoursewarePpt = ViewBindings.findChildViewById(rootView, id);
      if (btnCoursewarePpt == null) {
        break missingId;
      }
      // For example, if rv_lesson is missing, the break leaves id equal to it. btn_paper_ppt and
      // everything after it are then never searched, and the message reports rv_lesson.
      id = R.id.rv_lesson;
      RecyclerView rvLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvLesson == null) {
        break missingId;
      }
      id = R.id.btn_paper_ppt;
      TextView btnPaperPpt = ViewBindings.findChildViewById(rootView, id);
      if (btnPaperPpt == null) {
        break missingId;
      }
      id = R.id.rv_paper;
      RecyclerView rvPaper = ViewBindings.findChildViewById(rootView, id);
      if (rvPaper == null) {
        break missingId;
      }
      id = R.id.btn_life_ppt;
      TextView btnLifePpt = ViewBindings.findChildViewById(rootView, id);
      if (btnLifePpt == null) {
        break missingId;
      }
      id = R.id.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }
      id = R.id.btn_tools;
      TextView btnTools = ViewBindings.findChildViewById(rootView, id);
      if (btnTools == null) {
        break missingId;
      }
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }
      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }
      // Reached only when all fifteen views were found; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new PptFragmentBinding((LinearLayout) rootView, btnThemeToPpt, btnDocToPpt, btnLinkToPpt, btnOutlineToPpt, btnWorkplacePpt, rvAiWriting, btnCoursewarePpt, rvLesson, btnPaperPpt, rvPaper, btnLifePpt, rvCourse, btnTools, btnMore, rvTools);
    }
    // Resolves the stored ID to its resource name so the thrown message identifies the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
