/*
 * Activity base whose onCreate runs in a fixed order: set the layout, bind the annotated views to
 * it, then hand over to initView; the binding is undone in onDestroy.
 */
package shop.much.yanwei.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;
import shop.much.yanwei.R;

/**
 * Activity base: sets getLayout(), binds the views, then calls initView().
 */
public abstract class BaseMainActivity extends SupportActivity {

    private Unbinder mUnbinder;

    public abstract int getLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding needs the content view to be set first; initView runs after it, so bound fields
        // are ready there.
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * 标题栏: 返回和标题
     */
    public void setTitle(View.OnClickListener backListener, String title) {
        View back = findViewById(R.id.title_back);
        // The title bar views are optional: if the layout lacks title_back or title_content, that
        // step is skipped.
        if (back != null) {
            back.setOnClickListener(backListener);
        }
        View content = findViewById(R.id.title_content);
        if (content instanceof TextView) {
            ((TextView) content).setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
