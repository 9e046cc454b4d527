// Stand-in for Play Services maps' MapView (not served here): the view that shows a GoogleMap. The app only passes one
// along (lock detail's location task); it calls none of its members, so it is a plain, empty view.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
