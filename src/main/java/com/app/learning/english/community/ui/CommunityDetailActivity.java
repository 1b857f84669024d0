/*
 * Shows one post passed in by intent (title, time, author image and name, body) and lets a
 * signed-in user append comments to it. Comments live in a CommentStore keyed by the post's title;
 * onClickSubmit adds one and showComments redraws the whole list from that store. The comment
 * panel opens on a tap on the comment prompt and closes after a submit or a tap on the panel
 * itself, and the soft keyboard follows its visibility.
 */
package com.app.learning.english.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.community.util.KeyboardResizer;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.store.CommentStore;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.LearnBaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.KeyboardUtils;
import com.wg.common.util.StatusBarHelper;

public class CommunityDetailActivity extends LearnBaseActivity {
    /**
     * Request code passed to the sign-in screen when a signed-out user tries to submit.
     */
    private final int loginRequestCode = 1001;

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.comments)
    LinearLayout commentsLayout;
    @BindView(R.id.comment_layout)
    View commentLayout;
    @BindView(R.id.et_comment)
    EditText etComment;

    private Community community;

    private CommentStore commentStore = new CommentStore();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.getInstance().setLightMode(this, true);
        KeyboardResizer.attach(this);

        // The key "_commutiy" must stay spelled exactly as CommunityFragment and FriendActivity
        // write it. Without this extra the screen stays unfilled and no comments are loaded.
        community = getIntent().getParcelableExtra("_commutiy");
        if (community == null) {
            return;
        }

        showCommunity();
    }

    private void showCommunity() {
        if (community == null) {
            return;
        }

        tvTitle.setText(community.getTitle());
        tvTime.setText(community.getTimer());

        // The author may be null, so the image and name fall back to null instead of throwing.
        image.setImageURI(community.getFriend() == null ? null : community.getFriend().getImage());
        tvName.setText(community.getFriend() == null ? null : community.getFriend().getName());

        // Four leading spaces indent the first line of the body.
        tvContent.setText("    " + community.getContent());
        showComments();
    }

    /**
     * Lists the post's comments under its content, oldest first, each as the name and the text.
     */
    private void showComments() {
        commentsLayout.removeAllViews();
        // Comments are looked up by the post title, the same key onClickSubmit stores them under.
        for (CommentStore.Comment comment : commentStore.getComments(community.getTitle())) {
            TextView tvComment = new TextView(this);
            tvComment.setText(comment.name + "：" + comment.text);
            commentsLayout.addView(tvComment);
        }
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // Moves the app bar below the status bar; the cast requires appBar's parent to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    /**
     * Performs no action; the bound listener only makes the bottom bar take the tap.
     */
    @OnClick(R.id._bottom_layout)
    void onClickBottom() {

    }

    @OnClick(R.id.tv_comment)
    void onClickTVComment() {
        setCommentVisible(true);
    }

    private String getCommentText() {
        // Returns null before the views are bound; TextUtils.isEmpty in onClickSubmit treats that
        // like an empty field.
        if (etComment == null) {
            return null;
        }

        return etComment.getText().toString();
    }

    @OnClick(R.id.submit)
    void onClickSubmit() {
        // A signed-out user is sent to sign-in and nothing is stored; the typed text stays in the
        // field.
        if (!UserManager.create().isLoggedIn()) {
            ActivityNavigator.getInstance().openSignIn(this, loginRequestCode);
            return;
        }

        // Only empty text is rejected; text made only of spaces passes this check.
        if (TextUtils.isEmpty(getCommentText())) {
            return;
        }

        // The comment is kept with its post, under the signed-in user's name.
        if (community != null) {
            commentStore.addComment(community.getTitle(),
                    new CommentStore.Comment(UserManager.create().getCurrentUser().name, getCommentText()));
            showComments();
        }
        // Clearing the field and closing the panel means the next tap on the prompt starts from a
        // blank input.
        etComment.setText(null);
        Toast.makeText(this, "发布完成~", Toast.LENGTH_SHORT).show();
        setCommentVisible(false);
    }

    private void setCommentVisible(boolean visible) {
        commentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Showing the keyboard for etComment focuses the input as the panel appears.
            KeyboardUtils.showKeyboard(etComment);
        } else {
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * Taps that land on the panel view itself, rather than on a child that handles them, close it.
     */
    @OnClick(R.id.comment_layout)
    void onClickBlank() {
        setCommentVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) {
            return;
        }
    }
}
