/*
 * Base for layouts inflated outside a View subclass. Every constructor inflates getLayout() and
 * then calls initView(). Because these run from the base constructor, subclass field initializers
 * and constructor bodies have not run yet when getLayout() and initView() are called. The inflated
 * view is kept and returned by getRootView().
 */
package shop.much.yanwei.inflater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseInflateView {
    private Context context;

    private View mView;

    public BaseInflateView(Context context, ViewGroup root, boolean attachToRoot) {
        this.context = context;
        if (root != null) {
            // Any existing children of root are cleared before inflating, so the new layout
            // replaces them.
            root.removeAllViews();
        }
        // With attachToRoot true, LayoutInflater returns root itself, so mView is the container,
        // not the layout's top view.
        this.mView = LayoutInflater.from(context).inflate(getLayout(), root, attachToRoot);
        initView();
    }

    public BaseInflateView(Context context, ViewGroup root) {
        this.context = context;
        if (root != null) {
            root.removeAllViews();
        }
        // The two-argument inflate attaches whenever root is non-null, so mView is root in that
        // case.
        this.mView = LayoutInflater.from(context).inflate(getLayout(), root);
        initView();
    }

    public BaseInflateView(Context context) {
        this.context = context;
        // With no parent, the layout's own root layout params are not applied; addRootView can
        // place the view later.
        this.mView = LayoutInflater.from(context).inflate(getLayout(), null);
        initView();
    }

    public void addRootView(ViewGroup root) {
        // mView must not already have a parent, or addView throws.
        root.removeAllViews();
        root.addView(mView);
    }

    public abstract int getLayout();//加载view

    public abstract void initView();//处理view

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public View getRootView() {
        return mView;
    }
}
