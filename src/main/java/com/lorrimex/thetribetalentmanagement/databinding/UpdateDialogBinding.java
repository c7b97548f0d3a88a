/*
 * Exposes the update dialog's views: the close text, email field, masked phone field, error
 * container and message, progress bar and update button. The protected constructor receives nine
 * views in a fixed order. After forwarding the component, root and field count, it assigns the
 * seven exposed views to final fields.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

public abstract class UpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final EditText emailTxt;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  /**
   * Typed as MaskedEditText, so its own methods are available to callers without a cast.
   */
  @NonNull
  public final MaskedEditText phoneTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button update;

  protected UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, ConstraintLayout constraintLayout, EditText emailTxt,
      LinearLayout errorContainer, TextView errorMessage, TextView instructions,
      MaskedEditText phoneTxt, ProgressBar progressBar, Button update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.emailTxt = emailTxt;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.phoneTxt = phoneTxt;
    this.progressBar = progressBar;
    this.update = update;
  }
}
