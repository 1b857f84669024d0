/*
 * Connects SignInActivity's layout to the activity: after the base binding runs, the constructor
 * finds each view by id, assigns the activity's fields and attaches handlers. Edits to the account
 * field reach onAfterTextChanged through a TextWatcher's afterTextChanged. The clear button, eye
 * button, register link and sign-in button get debouncing click listeners that call
 * onClickClearBtn, onClickLookBtn, onClickRegister and onClickSigin. Each lookup throws with its
 * description string when a view is missing or has the wrong type.
 */
package com.app.learning.english.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;

public class SignInActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  /**
   * Activity whose fields and handlers this binding fills in.
   */
  private SignInActivity target;

  private View accountView;

  /**
   * Watcher added to the account field; only its afterTextChanged forwards anything.
   */
  private TextWatcher accountTextWatcher;

  private View clearBtnView;

  private View lookBtnView;

  private View registerView;

  private View signInView;

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with this id.
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onAfterTextChanged'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    accountView = view;
    accountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    target.etPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPWD'", EditText.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.license, "field 'tvLicense'", TextView.class);
    target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'ivClearBtn' and method 'onClickClearBtn'");
    target.ivClearBtn = Utils.castView(view, R.id.clear_btn, "field 'ivClearBtn'", ImageView.class);
    clearBtnView = view;
    // Further clicks are ignored until the main thread re-enables the listener, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onClickLookBtn'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", ImageView.class);
    lookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLookBtn();
      }
    });
    // tv_register and signin are bound only for their clicks, and the activity keeps no field for
    // either.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin, "method 'onClickSigin'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigin();
      }
    });
  }
}
