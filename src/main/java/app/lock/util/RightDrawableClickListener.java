/*
 * Touch listener that treats touches on an EditText's right-hand drawable area as clicks and
 * passes the stored editText to onClicked. Touches elsewhere are left to the normal handling.
 */
package app.lock.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RightDrawableClickListener implements View.OnTouchListener {

    public final Function1 onClicked;

    public final EditText editText;

    public RightDrawableClickListener(EditText editText, Function1 onClicked) {
        this.onClicked = onClicked;
        this.editText = editText;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 function1 = this.onClicked;
        Intrinsics.checkNotNullParameter(function1, "$onClicked");
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$this_onRightDrawableClicked");
        // The drawable area is everything right of width minus total right padding; for example, a
        // width of 300 with 48 of right padding accepts x ≥ 252. Returning false below lets
        // touches outside this area reach normal text handling.
        if ((view instanceof EditText) && motionEvent.getX() >= ((float) (((EditText) view).getWidth() - ((EditText) view).getTotalPaddingRight()))) {
            // Touches on the right drawable are consumed; only the release triggers the click.
            if (motionEvent.getAction() == 1) {
                // The callback receives the stored editText, not the touched view.
                function1.invoke(editText);
            }
            return true;
        }
        return false;
    }
}
