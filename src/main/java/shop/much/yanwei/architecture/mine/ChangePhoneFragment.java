/*
 * Screen for changing the user's phone number. It shows the stored number, checks a new one, has
 * the server send a verification code, and submits the code with the number. The next button runs
 * changePhone, which creates the CodeDialog once and fires callback. callback checks that the
 * number is free, requests a code and opens the dialog. objcallback, handed to the dialog, takes a
 * code string and posts it with the number. On success it saves the new number and closes the
 * screen.
 */
package shop.much.yanwei.architecture.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.BindPhonePost;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.BooleanBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.callback.ObjectCallback;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.simplify.SimpleTextWatch;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.YanweiTextView;
import shop.much.yanwei.widget.toast.ToastTools;

/**
 * 更换手机号
 */

public class ChangePhoneFragment extends BaseMainFragment {
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.edit_phone)
  EditText editPhone;
  @BindView(R.id.clear_btn)
  YanweiTextView editClearBtn;
  @BindView(R.id.next_btn)
  TextView btnNext;
  private CodeDialog codeDialog;
  /**
   * Compared with 1 before the dialog is reopened with a code error after a failed submit.
   */
  private int status = 1;
  /**
   * The trimmed number from the last next-button press; callback sends its requests for this
   * value.
   */
  private String phone;

  public static ChangePhoneFragment newInstance() {
    Bundle args = new Bundle();
    ChangePhoneFragment fragment = new ChangePhoneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_change_phone;
  }

  @Override
  public void initView() {
    setTitle("更换手机号");
    tvPhone.setText(SharedPreferenceImp.getPhone());

    editPhone.addTextChangedListener(new SimpleTextWatch() {
      @Override
      public void onSimpleTextChanged(CharSequence s, int start, int before, int count) {
        // The next button is enabled and the clear button shown only while the field holds at
        // least one character.
        if (s.length() > 0) {
          btnNext.setEnabled(true);
          editClearBtn.setVisibility(View.VISIBLE);
        } else {
          btnNext.setEnabled(false);
          editClearBtn.setVisibility(View.GONE);
        }
      }
    });
  }

  @OnClick({R.id.next_btn, R.id.clear_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next_btn:
        changePhone();
        break;
      case R.id.clear_btn:
        editPhone.setText("");
        break;
    }
  }

  ObjectCallback<String> objcallback = new ObjectCallback<String>() {
    @Override
    public void callback(final String o) {
      //校验验证码是否正确
      codeDialog.dismiss();
      showDialogLoading();
      // The number is read again from the edit field, so it is the field's current text and not
      // necessarily the value saved in phone.
      HttpUtil.getInstance().getApiService().changePhone(HttpUtil.createBody(new BindPhonePost(o, editPhone.getText().toString().trim())))
          .compose(RxUtils.rxSchedulerHelper())
          .subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              dismissDialogLoading();
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
              dismissDialogLoading();
              if (baseResponseBean.getCode() == 200) {
                codeDialog.dismiss();
                // Only a 200 response stores the new number locally, before the screen is popped.
                SharedPreferenceImp.setPhone(editPhone.getText().toString().trim());
                ToastTools.showRightToast(_mActivity, baseResponseBean.getMessage());
                hideSoftInput();
                pop();
              } else {
                // On a failed submit the dialog, dismissed above, is shown again with an error so
                // the user can re-enter the code.
                if (status==1) {
                  codeDialog.setCodeErr("验证码错误");
                  codeDialog.show();
                }
              }
            }
          });

    }
  };
  Callback callback = new Callback() {
    @Override
    public void callback() {
      showDialogLoading();
      HttpUtil.getInstance().getApiService().checkPhone(phone)
          .compose(RxUtils.rxSchedulerHelper())
          .subscribe(new Subscriber<BooleanBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              dismissDialogLoading();
            }

            @Override
            public void onNext(BooleanBean bean) {
              if (bean.getCode() == 200) {
                // isData true means the server reports the number as already in use, which ends
                // the flow with a toast.
                if (!bean.isData()) {
                  //发送验证码
                  HttpUtil.getInstance().getApiService().changePhone(phone)
                      .compose(RxUtils.rxSchedulerHelper())
                      .subscribe(new Subscriber<BaseResponseBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                          dismissDialogLoading();
                        }

                        @Override
                        public void onNext(BaseResponseBean baseResponseBean) {
                          dismissDialogLoading();
                          if (baseResponseBean.getCode() == 200) {
                            // The dialog is told the target number, which changePhone later
                            // compares to decide whether to reopen it without a new request.
                            codeDialog.setPhone(phone, 6);
                            codeDialog.show();
                          } else {
                            ToastUtil.showBottom(baseResponseBean.getMessage());
                          }
                        }
                      });
                } else {
                  dismissDialogLoading();
                  ToastUtil.showBottom("手机号已存在");
                }
              } else {
                dismissDialogLoading();
                ToastUtil.showBottom(bean.getMessage());
              }
            }
          });

    }
  };

  private void changePhone() {
    phone = editPhone.getText().toString().trim();
    // Only numbers passing the exact mobile check go on; anything else shows a centered error
    // toast.
    if (RegexUtils.isMobileExact(phone)) {
      if (codeDialog == null) {
        codeDialog = new CodeDialog(_mActivity, objcallback, callback);
        // The first press creates the dialog, which is reused afterwards, then starts the
        // check-and-send sequence.
        callback.callback();
      } else {
        // Pressing next again for the same number reopens the dialog without requesting another
        // code; a different number starts the check and send again.
        if (phone.equals(codeDialog.getPhone())) {
          codeDialog.show();
        } else {
          callback.callback();
        }
      }
    } else {
      ToastUtil.showCenter("请输入正确的手机号");
    }
  }
}
