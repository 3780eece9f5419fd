/*
 * Wires an AritcleSearchResultFragment to its layout. It finds the pager and the three text views,
 * stores them in the fragment, and sends clicks from the article tab, the author tab, the search
 * field and the back button to onSelected. tv_article, tv_author and search_edit each act as both
 * a field and a click source, so each is looked up once and then cast; back is only a click
 * source. unbind clears the four fields and the four listeners, and throws if it is called again.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class AritcleSearchResultFragment_ViewBinding implements Unbinder {
  private AritcleSearchResultFragment target;

  /**
   * Kept only so unbind can detach the listener; the next three fields do the same for the author
   * tab, the search field and the back view.
   */
  private View view2131232304;

  private View view2131232307;

  private View view2131232065;

  private View view2131231487;

  @UiThread
  public AritcleSearchResultFragment_ViewBinding(final AritcleSearchResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The description names both uses, so the error for a missing view says which field and which
    // method need it.
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onSelected'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    view2131232304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onSelected'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view2131232307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'etSearch' and method 'onSelected'");
    target.etSearch = Utils.castView(view, R.id.search_edit, "field 'etSearch'", TextView.class);
    view2131232065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
    // Back has no field, so its click listener is its only binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onSelected'");
    view2131231487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AritcleSearchResultFragment target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvArticle = null;
    target.tvAuthor = null;
    target.etSearch = null;

    view2131232304.setOnClickListener(null);
    view2131232304 = null;
    view2131232307.setOnClickListener(null);
    view2131232307 = null;
    view2131232065.setOnClickListener(null);
    view2131232065 = null;
    view2131231487.setOnClickListener(null);
    view2131231487 = null;
  }
}
