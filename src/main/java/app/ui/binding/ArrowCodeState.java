/*
 * Holds the views of the arrow-code edit screen, including a nested ButtonPadBinding for the
 * button pad, an ArrowCodeEditText for the code and a plain EditText for the nickname. Unlike the
 * other bindings here, it has no inflate or bind method. A caller builds it through the public
 * constructor from views it has already found, and getRoot returns the LinearLayout passed as
 * rootView.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import binding.ButtonPadBinding;
import com.evvelix.home.mlhome.view.ArrowCodeEditText;

/** View binding for the arrow-code edit screen; EditArrowCodeFragment looks the views up and hands them in. */
public final class ArrowCodeState implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view, so the pad's own views are reached through its
   * fields.
   */
  @NonNull
  public final ButtonPadBinding buttonPadLayout;

  @NonNull
  public final RelativeLayout chromeRoot;

  @NonNull
  public final FrameLayout buttonCancelEditArrowCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout editArrowCodeMessage;

  @NonNull
  public final ImageView iconEditName;

  @NonNull
  public final ArrowCodeEditText inputCodeArrows;

  @NonNull
  public final EditText inputCodeNickname;

  @NonNull
  public final LinearLayout editArrowCodeNickLayout;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final TextView editArrowCodeInputText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView editArrowCodeSyncTextMessage;

  @NonNull
  public final TextView saveNick;

  @NonNull
  public final TextView nickName;

  public ArrowCodeState(@NonNull LinearLayout rootView, @NonNull ButtonPadBinding buttonPadLayout, @NonNull RelativeLayout chromeRoot, @NonNull FrameLayout buttonCancelEditArrowCode, @NonNull ProgressBar progressBar, @NonNull LinearLayout editArrowCodeMessage, @NonNull ImageView iconEditName, @NonNull ArrowCodeEditText inputCodeArrows, @NonNull EditText inputCodeNickname, @NonNull LinearLayout editArrowCodeNickLayout, @NonNull FrameLayout saveButton, @NonNull TextView editArrowCodeInputText, @NonNull TextView saveText, @NonNull TextView editArrowCodeSyncTextMessage, @NonNull TextView saveNick, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.buttonPadLayout = buttonPadLayout;
    this.chromeRoot = chromeRoot;
    this.buttonCancelEditArrowCode = buttonCancelEditArrowCode;
    this.progressBar = progressBar;
    this.editArrowCodeMessage = editArrowCodeMessage;
    this.iconEditName = iconEditName;
    this.inputCodeArrows = inputCodeArrows;
    this.inputCodeNickname = inputCodeNickname;
    this.editArrowCodeNickLayout = editArrowCodeNickLayout;
    this.saveButton = saveButton;
    this.editArrowCodeInputText = editArrowCodeInputText;
    this.saveText = saveText;
    this.editArrowCodeSyncTextMessage = editArrowCodeSyncTextMessage;
    this.saveNick = saveNick;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
