/*
 * Binds the views of the course detail fragment's layout to that fragment's fields and routes
 * clicks on two regions to its onViewClicked method. The constructor runs once with the inflated
 * root view; each required lookup fails with an exception if an id is absent or the view has
 * another type. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the fragment's view fields and listeners, and it may run only once per
 * binding.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.NoscrollListView;
import com.syrerel.teenager.custom.custom.CustomCircleImage;

public class WeCourseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private WeCourseDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the fragment's own field is
   * cleared separately.
   */
  private View rlTeacherInfoView;
  private View llTocommentView;

  @UiThread
  public WeCourseDetailFragment_ViewBinding(final WeCourseDetailFragment target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the failure message, so a missing or mistyped view names the
    // field it was meant for.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.teacherPic = Utils.findRequiredViewAsType(source, R.id.teacher_pic, "field 'teacherPic'", CustomCircleImage.class);
    target.teacherV = Utils.findRequiredViewAsType(source, R.id.teacher_v, "field 'teacherV'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.teachTime = Utils.findRequiredViewAsType(source, R.id.teach_time, "field 'teachTime'", TextView.class);
    target.tvListenPerson = Utils.findRequiredViewAsType(source, R.id.tv_listen_person, "field 'tvListenPerson'", TextView.class);
    // Looked up as a plain View first because the same view serves both as a typed field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.rl_teacher_info, "field 'rlTeacherInfo' and method 'onViewClicked'");
    target.rlTeacherInfo = Utils.castView(view, R.id.rl_teacher_info, "field 'rlTeacherInfo'", RelativeLayout.class);
    rlTeacherInfoView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both regions share one handler, which tells them apart by the clicked view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
    // Kept as a plain View because no typed access is needed.
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.toscoreRbNum = Utils.findRequiredViewAsType(source, R.id.toscore_rb_num, "field 'toscoreRbNum'", RatingBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tocomment, "field 'llTocomment' and method 'onViewClicked'");
    target.llTocomment = Utils.castView(view, R.id.ll_tocomment, "field 'llTocomment'", LinearLayout.class);
    llTocommentView = view;
    // Same listener setup as the teacher info region; any id this handler must recognise needs a
    // matching binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webInfo = Utils.findRequiredViewAsType(source, R.id.web_Info, "field 'webInfo'", WebView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoscrollListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", NoscrollListView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.llZanwupinglun = Utils.findRequiredViewAsType(source, R.id.ll_zanwupinglun, "field 'llZanwupinglun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared before the fragment's fields are.
    WeCourseDetailFragment target = this.target;
    // A second unbind on the same binding ends here with an exception instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the view tree be collected once the fragment's view is
    // destroyed; callers must check for null after this.
    target.tvTitle = null;
    target.teacherPic = null;
    target.teacherV = null;
    target.teacherName = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.teachTime = null;
    target.tvListenPerson = null;
    target.rlTeacherInfo = null;
    target.tvScore = null;
    target.llA = null;
    target.divider2 = null;
    target.toscoreRbNum = null;
    target.tvComment = null;
    target.llTocomment = null;
    target.webInfo = null;
    target.listview = null;
    target.listview2 = null;
    target.textView9 = null;
    target.llZanwupinglun = null;

    // Listeners are removed through the saved views because the fragment's matching fields were
    // already set to null above.
    rlTeacherInfoView.setOnClickListener(null);
    rlTeacherInfoView = null;
    llTocommentView.setOnClickListener(null);
    llTocommentView = null;
  }
}
