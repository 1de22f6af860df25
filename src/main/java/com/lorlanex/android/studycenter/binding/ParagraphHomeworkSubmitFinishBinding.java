/*
 * Binds seven views of layout_paragraph_homework_submit_finish_view, a layout whose root is a
 * ScrollView: three LinearLayout containers, a nested ScrollView and three text views. inflate
 * builds the view tree and passes its root to bind, which looks up each ID once and returns a
 * binding only when all seven exist. Otherwise bind throws a NullPointerException naming the first
 * field whose view is absent. The fields are final, so a binding always refers to the views it was
 * built with.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ParagraphHomeworkSubmitFinishBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class before construction.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LinearLayout knowledgePointsList;

  @NonNull
  public final LinearLayout knowledgePointsView;

  @NonNull
  public final LinearLayout listAnswerResultView;

  /**
   * findViewById also checks the view it is called on, so if the root ScrollView carries
   * paragraph_homework_analyze_view, this field and root are the same object.
   */
  @NonNull
  public final ScrollView paragraphHomeworkAnalyzeView;

  @NonNull
  public final TextView paragraphShowAnalyzeView;

  @NonNull
  public final TextView takeWeikeButton;

  @NonNull
  public final TextView takeWeikeTips;

  /**
   * Private so that only bind can create an instance, after each of the seven lookups has returned
   * a non-null view.
   */
  private ParagraphHomeworkSubmitFinishBinding(@NonNull ScrollView root,
      @NonNull LinearLayout knowledgePointsList, @NonNull LinearLayout knowledgePointsView,
      @NonNull LinearLayout listAnswerResultView,
      @NonNull ScrollView paragraphHomeworkAnalyzeView,
      @NonNull TextView paragraphShowAnalyzeView, @NonNull TextView takeWeikeButton,
      @NonNull TextView takeWeikeTips) {
    this.root = root;
    this.knowledgePointsList = knowledgePointsList;
    this.knowledgePointsView = knowledgePointsView;
    this.listAnswerResultView = listAnswerResultView;
    this.paragraphHomeworkAnalyzeView = paragraphHomeworkAnalyzeView;
    this.paragraphShowAnalyzeView = paragraphShowAnalyzeView;
    this.takeWeikeButton = takeWeikeButton;
    this.takeWeikeTips = takeWeikeTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ParagraphHomeworkSubmitFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphHomeworkSubmitFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater; parent only sets the root's layout
    // parameters. Attaching happens below through addView and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_paragraph_homework_submit_finish_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphHomeworkSubmitFinishBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // The labeled block sends any failed lookup straight to the throw below. For example, if
    // knowledge_points_list and list_answer_result_view are present but knowledge_points_view is
    // not, the block breaks on the second check and the message ends with knowledgePointsView.
    missingView: {
      missingId = "knowledgePointsList";
      LinearLayout knowledgePointsList = rootView.findViewById(R.id.knowledge_points_list);
      if (knowledgePointsList == null) {
        break missingView;
      }

      missingId = "knowledgePointsView";
      LinearLayout knowledgePointsView = rootView.findViewById(R.id.knowledge_points_view);
      if (knowledgePointsView == null) {
        break missingView;
      }

      missingId = "listAnswerResultView";
      LinearLayout listAnswerResultView = rootView.findViewById(R.id.list_answer_result_view);
      if (listAnswerResultView == null) {
        break missingView;
      }

      missingId = "paragraphHomeworkAnalyzeView";
      ScrollView paragraphHomeworkAnalyzeView =
          rootView.findViewById(R.id.paragraph_homework_analyze_view);
      if (paragraphHomeworkAnalyzeView == null) {
        break missingView;
      }

      missingId = "paragraphShowAnalyzeView";
      TextView paragraphShowAnalyzeView = rootView.findViewById(R.id.paragraph_show_analyze_view);
      if (paragraphShowAnalyzeView == null) {
        break missingView;
      }

      missingId = "takeWeikeButton";
      TextView takeWeikeButton = rootView.findViewById(R.id.take_weike_button);
      if (takeWeikeButton == null) {
        break missingView;
      }

      missingId = "takeWeikeTips";
      TextView takeWeikeTips = rootView.findViewById(R.id.take_weike_tips);
      if (takeWeikeTips == null) {
        break missingView;
      }

      // The ScrollView cast throws ClassCastException for a root of another class, even when every
      // lookup passed.
      return new ParagraphHomeworkSubmitFinishBinding((ScrollView) rootView, knowledgePointsList,
          knowledgePointsView, listAnswerResultView, paragraphHomeworkAnalyzeView,
          paragraphShowAnalyzeView, takeWeikeButton, takeWeikeTips);
    }
    // The message uses the field name, such as takeWeikeTips, not the resource name
    // take_weike_tips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
