/*
 * Binds ArticleSearchFragment to its layout. It finds the search box and the history layout by ID,
 * failing if either is missing or of another type. It routes clicks on the cancel, delete and
 * search-icon views to the single onViewClickListener, which tells them apart by view ID. The
 * three clickable views are kept so unbind can detach their listeners, and unbind may run only
 * once.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.ContainsEmojiEditText;
import shop.much.yanwei.widget.FluidLayout;

public class ArticleSearchFragment_ViewBinding implements Unbinder {

    private ArticleSearchFragment target;
    /**
     * Held only so unbind can remove the click listeners it set.
     */
    private View searchCancelView;
    private View tvDeleteView;
    private View searchIcSearchView;

    @UiThread
    public ArticleSearchFragment_ViewBinding(final ArticleSearchFragment target, View source) {
        this.target = target;

        View view;
        target.mEmojiEditText = Utils.findRequiredViewAsType(source, R.id.search_edit,
                "field 'mEmojiEditText'", ContainsEmojiEditText.class);
        target.mFluidLayout = Utils.findRequiredViewAsType(source, R.id.fluid_layout,
                "field 'mFluidLayout'", FluidLayout.class);
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClickListener'");
        searchCancelView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClickListener'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_ic_search, "method 'onViewClickListener'");
        searchIcSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickListener(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmojiEditText = null;
        target.mFluidLayout = null;

        // Listeners are removed before the references are dropped, so these views no longer hold a
        // path back to the fragment.
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        searchIcSearchView.setOnClickListener(null);
        searchIcSearchView = null;
    }
}
