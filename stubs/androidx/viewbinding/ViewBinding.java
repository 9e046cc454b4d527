// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not on Maven Central): the interface every view-binding class implements.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
