// Stand-in for androidx.viewpager's ViewPager, which no registry here serves: a view group that
// lays its pages out over its whole area, without paging.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the real ViewPager, this stub has no adapter and does no paging.
 */
public class ViewPager extends FrameLayout {
  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
