package o;

import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the view binding of layout dialog_time_picker under the names TimePickerDialog uses. */
public final class setWarmth {
  private setWarmth() {}

  /** Binding of dialog_time_picker; TimePickerDialog finds the views and builds it. */
  public static final class IconCompatParcelizer {
    /** The root. */
    @NonNull
    public final ConstraintLayout MediaBrowserCompat$CustomActionResultReceiver;

    /** cancel_button */
    @NonNull
    public final Button read;

    /** next_button */
    @NonNull
    public final Button RemoteActionCompatParcelizer;

    /** time_picker */
    @NonNull
    public final TimePicker write;

    public IconCompatParcelizer(@NonNull ConstraintLayout root, @NonNull Button cancelButton,
        @NonNull Button nextButton, @NonNull TimePicker timePicker) {
      this.MediaBrowserCompat$CustomActionResultReceiver = root;
      this.read = cancelButton;
      this.RemoteActionCompatParcelizer = nextButton;
      this.write = timePicker;
    }
  }
}
