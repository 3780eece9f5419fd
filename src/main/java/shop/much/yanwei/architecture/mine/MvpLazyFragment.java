/*
 * Base fragment that ties a presenter to the fragment's life and builds its real content only once
 * the fragment is visible to the user. In lazy mode, onCreateView returns an empty FrameLayout
 * placeholder while the fragment is hidden. A later setUserVisibleHint(true) then calls
 * onCreateViewLazy, whose setContentView inflates into that placeholder. The flags isInit and
 * isStart record whether content was built and whether a start hook is outstanding, so visibility
 * changes and onStart/onStop deliver onFragmentStartLazy and onFragmentStopLazy in pairs. The
 * Android lifecycle overrides are final, so subclasses hook in through the *Lazy methods.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;

import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.widget.LoadingView;

public abstract class MvpLazyFragment<V,T extends BasePresenter<V>> extends RxFragment {
    /**
     * Argument key. A false boolean stored under it turns lazy loading off, so content is built
     * straight away in onCreateView.
     */
    public static final String LAZYLOAD = "lazyload";

    private Context context;
    //内容view
    private View contentView;
    //上一级view容器
    private ViewGroup container;
    //旧容器
    private FrameLayout layout;

    protected LayoutInflater inflater;
    /**
     * Assigned only when content is built inside onCreateView in lazy mode. setUserVisibleHint
     * passes whatever it holds, which is null if content was never built that way.
     */
    private Bundle savedInstanceState;
    //初始化标志
    private boolean isInit = false;
    //懒加载标志
    private boolean isLazyLoad = true;
    //是否加载过数据
    protected boolean isInitData = false;

    private LoadingDialog mLoadingDialog;
    private boolean isStart = false;
    protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();

        mPresenter = createPresenter();
        if(mPresenter != null){
            // The cast is unchecked, so the subclass is expected to implement V; nothing here
            // verifies it.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        createView(savedInstanceState);
        // If neither the placeholder nor setContentView supplied a view, this falls back to the
        // default Fragment view, which is null.
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    private void createView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key keeps the current value, which is true by default.
            isLazyLoad = bundle.getBoolean(LAZYLOAD, isLazyLoad);
        }

        if (isLazyLoad) {
            // A fragment that is visible when created, such as the first page of a ViewPager,
            // builds its content at once. Hidden pages get the placeholder and wait for
            // setUserVisibleHint.
            if (getUserVisibleHint() && !isInit) {
                this.savedInstanceState = savedInstanceState;
                onCreateViewLazy(savedInstanceState);
                isInit = true;
            } else {
                layout = new FrameLayout(context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contentView = layout;
            }
        } else {
            onCreateViewLazy(savedInstanceState);
            isInit = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // contentView != null means onCreateView has already run; hint changes before that are
        // only stored, and createView reads them back through getUserVisibleHint. Example: a page
        // created hidden gets the placeholder. Swiping to it calls this method with true, which
        // builds the content and runs onResumeLazy, and then the block below fires
        // onFragmentStartLazy.
        if (isVisibleToUser && !isInit && contentView != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            onResumeLazy();
        }

        if (isInit && contentView != null) {
            if (isVisibleToUser) {
                isStart= true;
                onFragmentStartLazy();
            } else {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    protected void setContentView(@LayoutRes int layoutId) {
        // A placeholder already attached to a parent receives the inflated layout as its only
        // child. Otherwise the layout becomes contentView itself, which onCreateView then returns.
        if (isLazyLoad && contentView != null && contentView.getParent() != null) {
            layout.removeAllViews();
            View view = inflater.inflate(layoutId, layout, false);
            ButterKnife.bind(this,view);
            layout.addView(view);
        } else {
            contentView = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this,contentView);
        }
    }

    protected void setContentView(View view) {
        if (isLazyLoad && contentView != null && contentView.getParent() != null) {
            layout.removeAllViews();
            ButterKnife.bind(this,view);
            layout.addView(view);
        } else {
            this.contentView = view;
            ButterKnife.bind(this,contentView);

        }
    }

    protected void initRefreshView(PtrClassicFrameLayout mPtrFrame){
        LoadingView loadingView = new LoadingView(getContext());
        mPtrFrame.setHeaderView(loadingView);
        mPtrFrame.addPtrUIHandler(loadingView);
        mPtrFrame.disableWhenHorizontalMove(true);
        // A refresh can start only when the content cannot scroll further up. Starting one calls
        // onRefreshListener, which does nothing unless overridden.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefreshListener();
            }
        });
    }

    protected void onRefreshListener(){

    }
    /*
    以下为向外提供的生命周期以及控制操作
     */
    @Override
    public final void onStart(){
        super.onStart();
        // isStart prevents a second onFragmentStartLazy when setUserVisibleHint has already fired
        // one.
        if(isInit && !isStart && getUserVisibleHint()){
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public final void onStop(){
        super.onStop();
        // Stops only if a matching start was delivered.
        if(isInit && isStart && getUserVisibleHint()){
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public final void onResume(){
        super.onResume();
        if(isInit){
            onResumeLazy();
        }
    }

    @Override
    public final void onPause(){
        super.onPause();
        if(isInit){
            onPauseLazy();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Clearing both makes the next onCreateView rebuild the placeholder or content from
        // scratch. It also keeps setUserVisibleHint from acting on a destroyed view.
        isInit = false;
        contentView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reflectively sets the support Fragment's private mChildFragmentManager to null on
        // detach. If the field cannot be found or set, the failure is rethrown as a
        // RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    public void showLoading() {
        // The dialog is created on first use and reused afterwards. hideLoading does nothing if
        // the dialog was never created.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        if(mPresenter != null){
            mPresenter.detachView();
        }
    }

    /**
     * Describe:通过创建父视图走销毁父视图流程
     */
    protected abstract void onCreateViewLazy(Bundle bundle);
    protected void onPauseLazy(){

    }
    protected void onResumeLazy(){

    }
    protected void onDestroyViewLazy(){

    }
    /**
     * Fired when built content becomes hidden to the user, or when the fragment stops while
     * visible.
     */
    protected abstract void onFragmentStopLazy();
    /**
     * Fired when built content becomes visible, or when the fragment starts while visible, at most
     * once per stop.
     */
    protected abstract void onFragmentStartLazy();
    /**
     * May return null, in which case no presenter is attached or detached.
     */
    protected abstract T createPresenter();
}
