/*
 * Holds a TableRow, a MechLockSettingsCard and a TableLayout; LockDetailBinding finds all three by
 * separate lookups under its layout root, as mlSettingsRow, mlSettingsCard and
 * mlSettingsSubLayout.
 */
package app.ui.binding;

import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;

import com.evvelix.home.mlhome.view.MechLockSettingsCard;

public final class MechLockSettingsBinding {
  @NonNull
  public final TableRow row;

  @NonNull
  public final MechLockSettingsCard mlSettingsCard;

  @NonNull
  public final TableLayout table;

  public MechLockSettingsBinding(@NonNull TableRow row,
      @NonNull MechLockSettingsCard mlSettingsCard, @NonNull TableLayout table) {
    this.row = row;
    this.mlSettingsCard = mlSettingsCard;
    this.table = table;
  }
}
