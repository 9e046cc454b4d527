/*
 * Immutable holder that keeps one c_2 reference in a public final field.
 */
package app.pager;

import androidx.viewpager2.widget.c_2;

public final class PagerWrapper
{
    public final c_2 pager;

    public PagerWrapper(c_2 pager)
    {
        this.pager = pager;
    }
}
