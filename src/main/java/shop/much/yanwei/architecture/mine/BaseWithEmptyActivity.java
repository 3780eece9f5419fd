/*
 * Base activity that sets up the status bar, layout, view binding and pull-to-refresh, plus a
 * shared empty, loading and error layout, then asks the subclass to build and load its views.
 * onCreate calls the subclass hooks in a fixed order: beforeCreate, attachLayoutRes, initViews,
 * then updateViews(false) when isUpdate is set. Pulling down calls updateViews(true), and the
 * subclass ends the animation through finishRefresh. The IBaseView methods switch the optional
 * EmptyLayout and do nothing when the layout lacks that view.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.base.IBaseView;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.widget.LoadingView;

public abstract class BaseWithEmptyActivity extends RxAppCompatActivity implements IBaseView {

  @BindView(R.id.empty_layout)
  @Nullable
  protected EmptyLayout mEmptyLayout;

  @BindView(R.id.ptr_frame_id)
  @Nullable
  protected PtrClassicFrameLayout refreshableView;

  @BindView(R.id.title_back)
  @Nullable
  public TextView tvBack;//返回按键

  @BindView(R.id.title_content)
  @Nullable
  TextView tvTitle;//标题

  /**
   * Read only after initViews, so setting it to false in beforeCreate or initViews skips the first
   * load.
   */
  protected boolean isUpdate = true;
  private View rectView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate, so a subclass can act before the activity's own creation.
    beforeCreate();
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this).navigationBarEnable(false).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).init();
    // The layout must be set before ButterKnife.bind, which looks up the annotated fields in it;
    // initViews and initSwipeRefresh then rely on those fields.
    setContentView(attachLayoutRes());
    ButterKnife.bind(this);
    initViews();
    initSwipeRefresh();
    if (isUpdate) {
      updateViews(false);
    }
  }

  @Override
  public void showLoading() {
    Logl.e("showLoading运行");
    if (mEmptyLayout != null) {
      mEmptyLayout.setEmptyStatus(1);
    }
  }

  @Override
  public void hideLoading() {
    Logl.e("hideLoading");
    if (mEmptyLayout != null) {
      mEmptyLayout.hide();
    }
  }

  @Override
  public void showNetError(EmptyLayout.OnRetryListener onRetryListener) {
    if (mEmptyLayout != null) {
      mEmptyLayout.setEmptyStatus(2);
      mEmptyLayout.setRetryListener(onRetryListener);
    }
  }

  @Override
  public <T> LifecycleTransformer<T> bindToLife() {
    return this.<T>bindToLifecycle();
  }

  @Override
  public void finishRefresh() {
    if (refreshableView != null) {
      refreshableView.refreshComplete();
    }
  }

  /**
   * Defaults used by loadNoData until initHintStr replaces them.
   */
  public String hintText = "暂无数据";
  public String hintIcon = "\ue6c8";

  /**
   * Null or empty arguments keep the current value, so a caller can change only the text or only
   * the icon.
   */
  public void initHintStr(String s, String icon) {
    if (!TextUtils.isEmpty(s)) {
      hintText = s;
    }
    if (!TextUtils.isEmpty(icon)) {
      hintIcon = icon;
    }
  }

  public void loadNoData() {
    Logl.e("调用 no data");
    if (mEmptyLayout != null) {
      // The click listener passed here does nothing, so tapping the no-data view has no effect.
      mEmptyLayout.switchNoda(hintText, hintIcon, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
      });
    }
  }


  protected abstract void initViews();

  protected abstract void updateViews(boolean isRefresh);

  protected void beforeCreate() {
  }

  @LayoutRes
  protected abstract int attachLayoutRes();

  /**
   * 初始化下拉刷新
   */
  private void initSwipeRefresh() {
    if (refreshableView != null) {
      // The header stays at least 500 ms even when the load ends sooner, and takes 800 ms to
      // close.
      refreshableView.setLoadingMinTime(500);
      refreshableView.setDurationToCloseHeader(800);

      LoadingView loadingView = new LoadingView(this);
      refreshableView.setHeaderView(loadingView);
      // The same LoadingView is both the header and a UI handler, so it is told of each pull and
      // refresh state change.
      refreshableView.addPtrUIHandler(loadingView);
      refreshableView.setPtrHandler(new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
          // Allows a refresh only when the library's default check finds that the content can be
          // pulled down.
          return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
          updateViews(true);
        }
      });

    }
  }


  public void initTitle(String titleName) {
    tvTitle.setText(titleName);
    tvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }


  public void initTitle(String titleName, View.OnClickListener listener) {
    tvTitle.setText(titleName);
    // The back text is replaced with a fixed icon string, and the caller's listener takes over the
    // back action instead of finish.
    tvBack.setText("\ue618");
    tvBack.setOnClickListener(listener);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.with(this).destroy();
  }

  @Override
  public void finish() {
    // Hides the keyboard before the window goes away; every close that goes through finish,
    // including the home item and the title back button, passes here.
    hideSoft();
    super.finish();
  }

  public void hideSoft() {
    try {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // 隐藏软键盘
      if (imm != null) {
        // With no focused view getCurrentFocus returns null and this call throws; the catch
        // swallows that and any other exception, so finish still proceeds.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      }
    } catch (Exception e) {

    }
  }
}
