/*
 * Screen for writing a comment on one article. newInstance stores the article ID in the arguments,
 * onBindView reads it back and sets up the input box, and the title-bar right button sends the ID
 * and text to the presenter. The presenter reports back through onSuccess, which toasts, sets
 * result 200 and closes the page, or onFailture, which only toasts. The input rejects pasted or
 * typed text that matches the emoji pattern and shows a running character count against 500.
 */
package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.presenter.ArticlePublishPresenter;
import shop.much.yanwei.architecture.article.view.IArticlePublishView;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.util.toast.ToastUtil;

public class ArticlePublishCommentFragment extends
        BaseDelegate<IArticlePublishView, ArticlePublishPresenter> implements IArticlePublishView {

    @BindView(R.id.et_comment)
    EditText mEditText;

    @BindView(R.id.tv_mark)
    TextView mTextView;

    private static final String ARTICLE_ID = "ARTICLE_ID";
    /**
     * Holds 0 until onBindView copies the value from the arguments.
     */
    private int mArticleId = 0;


    public static ArticlePublishCommentFragment newInstance(int articleId) {
        ArticlePublishCommentFragment fragment = new ArticlePublishCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID, articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.article_publish_comment;
    }

    @Override
    public ArticlePublishPresenter createPresenter() {
        return new ArticlePublishPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        setPageTitle("添加评论");
        setTitleRight("发布");
        initInputView();
        // Reads the ID that newInstance stored, so the fragment has to be created through
        // newInstance for the arguments to be present.
        mArticleId = getArguments().getInt(ARTICLE_ID);
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        // Sends the raw text untrimmed; no length or emptiness check happens here.
        mPresenter.publishComment(mArticleId, mEditText.getText().toString());
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtil.showBottom(msg);
        setFragmentResult(200, null);
        pop();
    }

    @Override
    public void onFailture(String msg) {
        ToastUtil.showBottom(msg);
    }

    private void initInputView() {
        // 不支持表情
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The source is only the chunk being inserted. If any part of it matches, the
                // whole chunk is replaced by an empty string; returning null keeps the input
                // unchanged. For example, pasting a word followed by an emoji drops the word as
                // well.
                Matcher emojiMatcher = emoji.matcher(source);

                if (emojiMatcher.find()) {
                    ToastUtil.showBottom("不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces whatever filters the EditText already had with this single one.
        mEditText.setFilters(new InputFilter[]{filter});

        mEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Shows the full text length, so 12 characters read "12/500". The 500 is only
                // displayed here and is not enforced by this code.
                mTextView.setText(length + "/500");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

}
