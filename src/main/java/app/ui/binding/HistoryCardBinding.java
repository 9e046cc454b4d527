/*
 * Groups the views of a history card: an outer FrameLayout, the LockHistoryCard, a RecyclerView
 * list and a label. LockDetailBinding finds the last three beneath the outer frame, not beneath
 * its own layout root.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelix.home.mlhome.view.LockHistoryCard;

public final class HistoryCardBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LockHistoryCard historyCard;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView label;

  public HistoryCardBinding(@NonNull FrameLayout root, @NonNull LockHistoryCard historyCard,
      @NonNull RecyclerView historyList, @NonNull TextView label) {
    this.root = root;
    this.historyCard = historyCard;
    this.historyList = historyList;
    this.label = label;
  }
}
