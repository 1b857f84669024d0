/*
 * Connects RegisterActivity's layout to the activity: after the base binding runs through super,
 * the constructor finds each view by id, stores it in the activity's fields and attaches listeners
 * that call the activity's handlers. Edits to the account field reach onAfterTextChanged through a
 * TextWatcher. The two eye buttons, the clear button and the register button get click listeners
 * that call onClickLookBtn, onClickLookSureBtn, onClickClearBtn and onClickRegister. The views
 * that carry listeners are also kept in this object's own fields.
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

public class RegisterActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  /**
   * Activity whose fields and handlers this binding fills in.
   */
  private RegisterActivity target;

  private View accountView;

  /**
   * Watcher added to the account field; only its afterTextChanged does any work.
   */
  private TextWatcher accountTextWatcher;

  private View lookBtnView;

  private View lookSureBtnView;

  private View clearBtnView;

  private View registerView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the layout, so a
    // missing view fails here rather than later as a null field.
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onAfterTextChanged'");
    // castView fails the same way if the view found is not an EditText.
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
    target.etSurePWD = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePWD'", EditText.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.license, "field 'tvLicense'", TextView.class);
    target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onClickLookBtn'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", ImageView.class);
    lookBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // re-enable, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLookBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_sure_btn, "field 'lookSureBtn' and method 'onClickLookSureBtn'");
    target.lookSureBtn = Utils.castView(view, R.id.look_sure_btn, "field 'lookSureBtn'", ImageView.class);
    lookSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLookSureBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'ivClearBtn' and method 'onClickClearBtn'");
    target.ivClearBtn = Utils.castView(view, R.id.clear_btn, "field 'ivClearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearBtn();
      }
    });
    // The register button is looked up only for its click listener, and the activity has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
  }
}
