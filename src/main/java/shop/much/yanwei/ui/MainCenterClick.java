/*
 * Shows a bottom-sheet grid of share targets for a link and sends it through the social share SDK.
 * getData reads the link, title, image and intro from the intent extras, and each grid tap
 * rebuilds outurl from the saved original. The tap then adds tracking parameters for the chosen
 * platform and either shares directly or first fetches a short link (SHARE_MEDIA.SINA) or a link
 * id (WEIXIN targets of an article). The canshare and isItemClick flags block overlapping taps,
 * and shareListener resets them when the SDK reports back. The static launch helpers open the
 * sheet with a slide animation.
 */
package shop.much.yanwei.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.CenterGridviewAdapter;
import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.architecture.mine.bean.AddScoreBean;
import shop.much.yanwei.architecture.mine.bean.AddScorePost;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.ShareLinkBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.SharedPreferenceUtil;

/**
 * Only the close label is routed to onClick; grid taps reach the item callback that inIt registers
 * on the adapter.
 */
public class MainCenterClick extends Activity implements
		View.OnClickListener {

	private TextView button_down;
	private GridView gridview;
	private CenterGridviewAdapter mAdapter;
	/**
	 * Each tap appends query parameters to this field, so it is reset from outurlPeizhi at the
	 * start of every tap and in onResume to stop parameters piling up.
	 */
	String outurl = "";// 分享的地址
	public String outurlPeizhi = "";// 分享的原始地址
	String imageurl = "";
	String title = AppConfig.getInstance().getChannelName();
	String intro = "";
	/**
	 * isSina holds the tapped grid position and indexes shareStyle; position 6 has no shareStyle
	 * entry and is handled by the copy-link branch.
	 */
	int articid, isSina = 0;
	String columns;
	private int contentId;
	/**
	 * canshare is false while a share is being prepared or a link-id request is in flight.
	 * isGoodsShare switches titles and share texts to the product wording.
	 */
	boolean canshare = true, isGoodsShare;
	/**
	 * Indices 0 to 5 match the first six labels in name, so a grid position maps straight to a
	 * platform.
	 */
	SHARE_MEDIA[] shareStyle = { SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
			SHARE_MEDIA.QZONE, SHARE_MEDIA.ALIPAY };
	UMImage umImage;
	UMWeb web;
	private LoadingDialog loadingDialog;
	public String sharePtype = "";// 二次分享的平台标识
	/**
	 * The seventh label has no shareStyle counterpart; taps at that index take the clipboard path.
	 */
	private String[] name = { "朋友圈", "微信", "新浪微博", "QQ", "QQ空间", "支付宝", "复制链接" };
	/**
	 * Cleared on each accepted tap and set again by shareListener or at the end of the synchronous
	 * share path, so a second tap during that time is ignored.
	 */
	private boolean isItemClick = true;// 按钮是否可被点击
	SharedPreferenceUtil shredUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tapping the empty area above the sheet closes the activity.
		setContentView(R.layout.dialog_share);
		findViewById(R.id.view_kongbai).setOnClickListener(v -> finish());

		// Order matters: findView must bind gridview and getData must fill imageurl before inIt
		// uses both; initWindow sizes the window last.
		shredUtil = SharedPreferenceUtil.getInstance();
		initPlatforms();
		findView();
		getData();
		inIt();
		initWindow();
	}

	private void initWindow() {
		Window win = getWindow();
		win.setGravity(android.view.Gravity.BOTTOM);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width at its
		// content height, anchored by the BOTTOM gravity set above.
		win.setLayout(-1, -2);
	}

	private void getData() {
		Bundle data = getIntent().getExtras();
		// The extras come from the launch helpers; the goods variant sends neither columns nor
		// contentId, so columns stays null and contentId is 0.
		outurl = data.getString("outurl");
		title = data.getString("title");
		imageurl = data.getString("imageurl");
		isGoodsShare = data.getBoolean("isGoodsShare", false);
		articid = data.getInt("articleId", 0);
		columns = data.getString("columns");
		contentId = data.getInt("contentId");
		intro = data.getString("intro");
		// A missing or empty link falls back to a fixed default site address so later string
		// operations on outurl have a value.
		if (outurl == null || "".equals(outurl)) {
			outurl = "http://www.shopapp.example";
		}
		if (title == null || "".equals(title)) {
			title = AppConfig.getInstance().getChannelName();
		}
		// Only a null intro falls back to the title; an empty intro is kept as it is.
		if (intro == null) {
			intro = title;
		}

		// Keeps the unmodified link so every tap and every resume can start again from it.
		outurlPeizhi = outurl;
	}

	private void findView() {
		button_down = (TextView) findViewById(R.id.center_button_down_text);
		gridview = (GridView) findViewById(R.id.center_button_gridview);
		button_down.setOnClickListener(MainCenterClick.this);
	}

	private void inIt() {
		// TextUtils.isEmpty also catches null, so imageurl is never null when the UMImage objects
		// are built.
		if (TextUtils.isEmpty(imageurl)) {
			imageurl = "";
		}

		mAdapter = new CenterGridviewAdapter(MainCenterClick.this);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(mAdapter);
		// This image is used by the text-plus-image shares (SINA and ALIPAY); the link-card shares
		// build their own thumbnail from the same imageurl.
		umImage = new UMImage(MainCenterClick.this, imageurl);

		mAdapter.setOnItemClick((position, item) -> {
            // For articles, the coin and share-count requests fire before the busy checks below,
            // so they are sent even for taps that are then rejected. Their results are ignored.
            if (articid != 0) {
                HttpUtil.getInstance().getApiService().addCoin(HttpUtil.createBody(new AddScorePost(4, String.valueOf(articid))))
                        .compose(RxUtils.ioSchedulerHelper()).subscribe(new SimpleSubscriber<AddScoreBean>() {
                    @Override
                    public void onNext(AddScoreBean bean) {
                    }
                });
                HttpUtil.getInstance().getReadInterface()
                        .shareCount(articid)
						.compose(RxUtils.ioSchedulerHelper())
						.subscribe(new SimpleSubscriber<BaseResponseBean>() {
							@Override
							public void onNext(BaseResponseBean bean) {
							}
						});
			}
			// Drops taps while an earlier one has not finished.
			if (!isItemClick) {
				return;
			}
			isItemClick = false;

			outurl = outurlPeizhi;
			isSina = position;
			// For goods shared to the two WeChat targets, a channel name "X" and title "Y" give
			// the title "X|Y".
			if ((isSina == 0 || isSina == 1) && isGoodsShare) {
				title = AppConfig.getInstance().getChannelName() + "|" + title;
			}
			if (canshare) {
				canshare = false;
				// Positions 0 to 5 are share targets; any other position copies the link.
				if (isSina < 6) {
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(MainCenterClick.this);
					}
					loadingDialog.show();
					if (!outurl.contains("http")) {
						outurl = "http://" + outurl;
					}
					if (articid != 0) {
						// 分享链接附带一个 UUID 作为来源跟踪标识
						String dididiUUID = UUID.randomUUID().toString();
						String didiSidTag = "&send_id="+dididiUUID.replaceAll("-","");
						outurl = outurl + didiSidTag;
					}
					try {
						// txturl groups the platforms into the ptype query value and sharePtype
						// keeps a finer code: WEIXIN_CIRCLE c/c, WEIXIN c/g, QQ b/b, QZONE b/h,
						// TENCENT b/i, SINA d/d, and everything else (ALIPAY) e/e.
						String txturl;
						if (!shareStyle[isSina]
								.equals(SHARE_MEDIA.WEIXIN_CIRCLE)
								&& !shareStyle[isSina]
										.equals(SHARE_MEDIA.WEIXIN)) {
							if (!shareStyle[isSina].equals(SHARE_MEDIA.QQ)
									&& !shareStyle[isSina]
											.equals(SHARE_MEDIA.QZONE)
									&& !shareStyle[isSina]
											.equals(SHARE_MEDIA.TENCENT)) {
								if (shareStyle[isSina]
										.equals(SHARE_MEDIA.SINA)) {
									txturl = "d";
									sharePtype = "d";
								} else {
									txturl = "e";
									sharePtype = "e";
								}
							} else {
								txturl = "b";
								sharePtype = "b";
								if (shareStyle[isSina].equals(SHARE_MEDIA.QQ)) {// qq好友
									sharePtype = "b";
								} else if (shareStyle[isSina]
										.equals(SHARE_MEDIA.QZONE)) {// qq空间
									sharePtype = "h";
								} else if (shareStyle[isSina]
										.equals(SHARE_MEDIA.TENCENT)) {// 腾讯微博
									sharePtype = "i";
								}
							}

						} else {
							txturl = "c";
							if (shareStyle[isSina]
									.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {// 微信朋友圈
								sharePtype = "c";
							} else if (shareStyle[isSina]
									.equals(SHARE_MEDIA.WEIXIN)) {// 微信好友
								sharePtype = "g";
							}
						}
						// For example, position 1 (WEIXIN) for an article yields the original link
						// plus "&send_id=<hex>&ptype=c".
						outurl = outurl + "&ptype=" + txturl;
						Log.i("tag", "outurl=" + outurl);

						// A UMWeb card is built from the finished link; the WEIXIN link-id path
						// rebuilds it later because the URL is fixed when the card is created.
						web = new UMWeb(outurl);
						web.setTitle(title);
						web.setThumb(new UMImage(MainCenterClick.this, imageurl));
						web.setDescription(intro);

						canshare = true;
						// SINA and ALIPAY share as text plus image instead of a link card. ALIPAY
						// shares at once with the long link and returns, which also skips the flag
						// resets at the end of this handler.
						if (isSina == 2 || isSina == 5) {
                                if (isSina == 5) {
                                    new ShareAction(MainCenterClick.this)
                                            .withMedia(umImage)
                                            .withText("我发现了" + AppConfig.getInstance().getChannelName()
                                                    + "的一款商品， " + title + "快来看看吧！" + outurl)
                                            .setPlatform(shareStyle[isSina])
                                            .setCallback(shareListener).share();
                                    return;
                                }
                                // SINA first asks a short-link service for the long outurl; the
                                // share is sent from the callbacks below, with the long link as
                                // fallback.
                                HttpUtil.getInstance()
                                        .getCommonInterface()
                                        .getDuanLianJie("YOUR_WEIBO_APP_KEY", outurl)
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new Subscriber<ResponseBody>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // If the short-link request fails, the long outurl
                                                // is shared instead. The non-goods text here
                                                // includes intro, but the fallback in onNext does
                                                // not.
                                                if (isGoodsShare) {
                                                    new ShareAction(MainCenterClick.this)
                                                            .withMedia(umImage)
                                                            .withText(
                                                                    "我发现了"
                                                                            + AppConfig
                                                                                    .getInstance()
                                                                                    .getChannelName()
                                                                            + "的一款商品，"
                                                                            + title
                                                                            + " 快来看看吧！" + outurl)
                                                            .setPlatform(
                                                                    shareStyle[isSina])
                                                            .setCallback(
                                                                    shareListener)
                                                            .share();
                                                } else {
                                                    new ShareAction(MainCenterClick.this)
                                                            .withMedia(umImage)
                                                            .withText(
                                                                    title + intro + outurl)
                                                            .setPlatform(
                                                                    shareStyle[isSina])
                                                            .setCallback(
                                                                    shareListener)
                                                            .share();
                                                }
                                            }

                                            @Override
                                            public void onNext(ResponseBody arg0) {
                                                String willOpenUrl = null;
                                                try {
                                                    // If the body cannot be read, willOpenUrl stays null
                                                    // and the JSON parse below leaves url_short null as
                                                    // well.
                                                    willOpenUrl = arg0.string();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                /* 可访问的短链 */
                                                String url_short = null;
                                                try {
                                                    // The response is expected to be a JSON array whose
                                                    // first object holds the short link under
                                                    // "url_short"; any parse failure leaves it null.
                                                    url_short = new JSONArray(willOpenUrl).getJSONObject(0).getString("url_short");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                // Only SINA and ALIPAY reach this subscriber, and
                                                // ALIPAY has already returned, so isSina is always 2
                                                // here. A null url_short falls back to the long
                                                // outurl.
                                                if (isSina != 2
                                                        || url_short == null) {
                                                    if (isGoodsShare) {
                                                        new ShareAction(MainCenterClick.this)
                                                                .withMedia(umImage)
                                                                .withText(
                                                                        "我发现了"
                                                                                + AppConfig.getInstance().getChannelName()
                                                                                + "的一款商品，"
                                                                                + title
                                                                                + " 快来看看吧！" + outurl)
                                                                .setPlatform(
                                                                        shareStyle[isSina])
                                                                .setCallback(
                                                                        shareListener)
                                                                .share();
                                                    } else {
                                                        new ShareAction(MainCenterClick.this)
                                                                .withMedia(umImage)
                                                                .withText(title + outurl)
                                                                .setPlatform(
                                                                        shareStyle[isSina])
                                                                .setCallback(
                                                                        shareListener)
                                                                .share();
                                                    }

                                                } else {
                                                    // The short link replaces outurl in the text; the
                                                    // goods and non-goods texts differ only in their
                                                    // wording around the title.
                                                    if (isGoodsShare) {
                                                        new ShareAction(MainCenterClick.this)
                                                                .withMedia(umImage)
                                                                .withText(
                                                                        "我发现了"
                                                                                + AppConfig.getInstance().getChannelName()
                                                                                + "的一款商品，"
                                                                                + title
                                                                                + " 快来看看吧！"
                                                                                + url_short)
                                                                .setPlatform(
                                                                        shareStyle[isSina])
                                                                .setCallback(
                                                                        shareListener)
                                                                .share();
                                                    } else {
										new ShareAction(
												MainCenterClick.this)
												.withMedia(umImage)
												.withText(
														title + url_short)
												.setPlatform(
														shareStyle[isSina])
												.setCallback(
														shareListener)
												.share();
                                                    }
                                                }
                                            }

                                        });
                            } else {
                                // WEIXIN_CIRCLE and WEIXIN for an article first request a link id.
                                // canshare stays false until that request completes or fails, so
                                // other taps get the busy toast.
                                if (isSina < 2 && articid != 0) {
                                    canshare = false;
                                        HttpUtil.getInstance().getCommonInterface().getWeixinShareLink(HttpUtil.createBody(new ShareLinkBean(articid, AppConfig.getInstance().getUserSid(), title,
                                                columns + "", imageurl, AppConfig.getInstance().getUserSid(), "ARTICLE_SHARE", "ANNUAL_CARD")))
                                                .compose(RxUtils.rxSchedulerHelper())
                                                .subscribe(new Subscriber<LinkDataBean>() {
                                        @Override
                                        public void onCompleted() {
                                            canshare = true;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            canshare = true;
                                            // If the request fails, the card built without a
                                            // linkId is shared.
                                            new ShareAction(MainCenterClick.this)
                                                    .withText(title).withMedia(web)
                                                    .setPlatform(shareStyle[isSina])
                                                    .setCallback(shareListener).share();
                                        }

                                        @Override
                                        public void onNext(LinkDataBean shareLinkString) {
                                            // The link id is appended and the card is rebuilt,
                                            // because the earlier UMWeb holds the URL it was built
                                            // with.
                                            outurl = outurl +"&linkId="+shareLinkString.data.linkId;
                                            web = new UMWeb(outurl);
                                            web.setTitle(title);
                                            web.setThumb(new UMImage(MainCenterClick.this, imageurl));
                                            web.setDescription(intro);

                                            new ShareAction(MainCenterClick.this)
                                                    .withText(title).withMedia(web)
                                                    .setPlatform(shareStyle[isSina])
                                                    .setCallback(shareListener).share();
                                        }
                                    });
                                    // Returning here also skips the canshare reset at the end of
                                    // the handler, so the subscriber callbacks are the only place
                                    // it is set back.
                                    return;
                                }
                                // The remaining targets (QQ, QZONE and the WEIXIN targets when
                                // there is no article) share the link card directly.
                                new ShareAction(MainCenterClick.this).withText(title)
                                        .withMedia(web).setPlatform(shareStyle[isSina])
                                        .setCallback(shareListener).share();
                            }

						// Reached only by paths that did not return early; shares that return wait
						// for shareListener to re-enable taps.
						isItemClick = true;

					} catch (Exception e) {
						// An exception while building the share is only logged; canshare is still
						// reset below, but the loading dialog is left to the pause or listener
						// handlers.
						e.printStackTrace();
					}
				} else {
					// The copy path copies the original link, because tracking parameters are
					// appended only in the share branch.
					isItemClick = true;
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(outurl);
					Toast.makeText(MainCenterClick.this, "复制成功！",
							Toast.LENGTH_SHORT).show();
				}
				// Runs for every path that does not return inside the handler, both share and
				// copy.
				canshare = true;
			} else {
				// Shown when a tap arrives while canshare is false, for example during the link-id
				// request.
				Toast.makeText(MainCenterClick.this, "系统繁忙，不要频繁操作",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns "" for null input or if UTF-8 encoding fails; otherwise form-encodes the string, so
	 * "a b&c" becomes "a+b%26c".
	 */
	public static String getURLEncoderString(String str) {
		String result = "";
		if (null == str) {
			return "";
		}
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Every callback sets both busy flags back so the grid accepts taps again. onResult, onError
	 * and onCancel also dismiss the loading dialog.
	 */
	UMShareListener shareListener = new UMShareListener() {// 分享监听

		public void onStart(SHARE_MEDIA medias) {
			canshare = true;
			isItemClick = true;
			Logl.e("分享真正地开始了");
		}

		public void onResult(SHARE_MEDIA medias) {
			MobclickHelper.getInstance().guestMobclickAgent(0);
			Logl.e("分享有结果了");
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// For content with an id, the item is posted to the user's list with an empty
			// recommendation; the response is ignored.
			if (contentId != 0) {
				// 客户端接口添加
				HashMap<String, String> map = new HashMap<>();
				map.put("contentId", contentId + "");
				map.put("recommenDation", "");
				HttpUtil.getInstance().getReadInterface().addArticleToPerson(HttpUtil.createBody(map))
                        .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<AddArticleBean>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {

							}

							@Override
							public void onNext(AddArticleBean bean) {
								int code = bean.code;
							}
						});
			}
			canshare = true;
			isItemClick = true;
			// Goods shares close the sheet at this point and skip both the stored-callback
			// clearing and the article check below.
			if (isGoodsShare) {
				finish();
				setResult(564);
				return;
			} else {
				// For other shares, a non-empty stored "callback" preference is cleared.
				if (shredUtil.getString("callback", "") != "") {
					shredUtil.putString("callback", "");
				}
			}
			// Shares without an article close the sheet; article shares keep it open so another
			// platform can be chosen.
			if (articid == 0) {
				finish();
			}

		}

		public void onError(SHARE_MEDIA medias, Throwable throwable) {
			canshare = true;
			isItemClick = true;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}

		public void onCancel(SHARE_MEDIA medias) {
			canshare = true;
			isItemClick = true;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from the platform apps are passed to the share SDK so that it can call
		// shareListener.
		UMShareAPI.get(MainCenterClick.this).onActivityResult(requestCode,
				resultCode, data);
	}

	private String buildTransaction(final String type) {
		// Prefixes the current millisecond count with the given type: "img" gives "img" followed
		// by the digits, and null gives the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_button_down_text:
			finish();
			break;
		}

	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onResume() {
		super.onResume();
		// When the user comes back from a platform app, the link goes back to its original form
		// before any new tap adds parameters.
		outurl = outurlPeizhi;
	}

	public void onPause() {
		// Dismissing here keeps the loading dialog from still showing when the user comes back
		// from a platform app.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		View localView = getCurrentFocus();
		if (localView != null) {
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard is hidden only if a
			// focused view still exists.
			inputMethodManager.hideSoftInputFromWindow(
					localView.getApplicationWindowToken(), 2);
		}
	}

	/**
	 * 检查并申请存储权限
	 */
	private void initPlatforms() {
		// Requests WRITE_EXTERNAL_STORAGE with request code 101 only when it is not yet granted;
		// creating the sheet does not wait for the answer.
		int checkCallPhonePermission = ContextCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
			PermissionGen.needPermission(this, 101,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
		}

	}

	/**
	 * The context is cast to Activity for the slide transition, so a non-Activity context throws
	 * ClassCastException after the sheet has already been started.
	 */
	public static void launch(Context context, String url, String title,
			String intro, String coverUrl, int articleId, String columns, int contentId) {
		Intent intent = new Intent(context, MainCenterClick.class);
		intent.putExtra("outurl", url);
		intent.putExtra("title", title);
		intent.putExtra("intro", intro);
		intent.putExtra("imageurl", coverUrl);
		intent.putExtra("articleId", articleId);
		intent.putExtra("columns", columns);
		intent.putExtra("contentId", contentId);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

	/**
	 * Starts the sheet for a result with request code 291; Java picks this overload over the
	 * Context one whenever the argument's static type is Activity.
	 */
	public static void launch(Activity activity, String url, String title,
							  String intro, String coverUrl, int articleId, String columns, int contentId) {
		Intent intent = new Intent(activity, MainCenterClick.class);
		intent.putExtra("outurl", url);
		intent.putExtra("title", title);
		intent.putExtra("intro", intro);
		intent.putExtra("imageurl", coverUrl);
		intent.putExtra("articleId", articleId);
		intent.putExtra("columns", columns);
		intent.putExtra("contentId", contentId);
		activity.startActivityForResult(intent, 291);
		activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

	/**
	 * Goods variant: sends isGoodsShare but neither columns nor contentId, so the article-list
	 * post in onResult never runs for these shares.
	 */
	public static void launch(Context context, String url, String title,
			String intro, String coverUrl, int articleId, boolean isGoodsShare) {
		Intent intent = new Intent(context, MainCenterClick.class);
		intent.putExtra("outurl", url);
		intent.putExtra("title", title);
		intent.putExtra("intro", intro);
		intent.putExtra("imageurl", coverUrl);
		intent.putExtra("articleId", articleId);
		intent.putExtra("isGoodsShare", isGoodsShare);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

}
