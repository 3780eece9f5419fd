/*
 * Static helpers that start Glide 3 image loads into ImageViews, differing in placeholder, error
 * image, crop or fit mode, disk caching and decode size. Many URL loaders first set the view to
 * CENTER_INSIDE through toCenter so the placeholder is not stretched. A RequestListener then
 * switches the view to FIT_XY through toFitXy once the image is ready, and returns false so Glide
 * still sets the drawable itself. Some loaders complete relative paths with checkUrl, and the
 * sized loaders append a width tag after the file extension through parseUrl. Loads run
 * asynchronously, so each try block catches only errors raised while building or starting a
 * request, never a later network or decode failure.
 */
package shop.much.yanwei.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;
import shop.much.yanwei.R;

public final class GlideHelper {

    /**
     * 1080宽大图
     */
    public static final String IMAGE_SIZE_1080 = "w1080";

    /**
     * 750宽大图
     */
    public static final String IMAGE_SIZE_750 = "w750";

    /**
     * 558宽大图
     */
    public static final String IMAGE_SIZE_558 = "w558";

    /**
     * 360宽大图
     */
    public static final String IMAGE_SIZE_360 = "w360";

    /**
     * 240宽大图
     */
    public static final String IMAGE_SIZE_240 = "w240";

    /**
     * Shows errorHolder only when the load fails, and no placeholder is configured. Exceptions
     * thrown while starting the request, for example Glide refusing a destroyed Activity, are
     * printed and swallowed.
     */
    public static void loadNormal(Context context, String url, ImageView target, int errorHolder) {
        try {
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .error(errorHolder)
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the default placeholder while loading and sets no error image. Request set-up
     * exceptions are printed and swallowed.
     */
    public static void loadNormal(Context context, String url, ImageView target) {
        try {
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_defalut)
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id variant of the method above, with the same placeholder and the same exception
     * handling.
     */
    public static void loadNormal(Context context, int resId, ImageView target) {
        try {
            Glide.with(context)
                    .load(resId)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_defalut)
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * centerCrop makes Glide crop the bitmap to the view's measured size. The later switch to
     * FIT_XY therefore fills the view without distorting the image.
     */
    public static void loadPic(final Context context, String url, final ImageView view) {
        // A null URL returns without touching the view, so a recycled view keeps whatever image it
        // showed before.
        if (url == null) {
            return;
        }
        // Runs before the request so the placeholder is drawn at its own size and not stretched;
        // the listener below changes the scale type once the real image arrives.
        toCenter(view);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, which shows nothing
                        // extra because no error drawable is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Called before Glide sets the drawable, so the loaded image is shown
                        // stretched to the view's bounds; returning false lets Glide then set it
                        // as usual.
                        toFitXy(view);
                        return false;
                    }
                })
                .centerCrop()
                .dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }

    /**
     * Same flow as loadPic but without centerCrop, and with pic_default as the placeholder. FIT_XY
     * therefore stretches the uncropped image to the view's bounds.
     */
    public static void loadPic2(final Context context, String url, final ImageView view) {
        if (url == null) {
            return;
        }
        toCenter(view);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        toFitXy(view);
                        return false;
                    }
                })
                .dontAnimate()
                .placeholder(R.drawable.pic_default)
                .into(view);
    }

    /**
     * Loads a bundled resource without dontAnimate, so Glide's default transition applies, and
     * without a placeholder. A set-up exception is logged with its message under the
     * glide_exception tag.
     */
    public static void loadPic(Context context, int resId, ImageView view) {
        try {
            Glide.with(context).load(resId).into(view);
        } catch (Exception e) {
            Log.d("glide_exception", e.getMessage());
        }
    }

    /**
     * Same centre-then-FIT_XY flow as loadPic, minus centerCrop, with the ic_defalut placeholder.
     */
    public static void loadListPic(final Context context, String url, final ImageView view) {
        if (url == null) {
            return;
        }
        toCenter(view);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        toFitXy(view);

                        return false;
                    }
                }).dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }

    /**
     * Unlike most loaders here, an empty or null URL still shows an image: the bundled
     * pic_default, centre-cropped. A non-empty URL uses ic_defalut both while loading and on
     * failure.
     */
    public static void loadListPic2(final Context context, String url, final ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .error(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(R.drawable.pic_default)
                    .centerCrop()
                    .into(view);
        }
    }

    /**
     * Centre-cropped avatar with the default avatar placeholder. It attaches no listener, so the
     * view's scale type stays as the caller set it, and a null URL leaves the view unchanged.
     */
    public static void loadHeadPic(Context context, String url, ImageView view) {
        if (url == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .dontAnimate()
                .placeholder(shop.much.yanwei.R.drawable.icon_avator_default)
                .into(view);

    }

    /**
     * Plain load with the default placeholder and no scale-type switching. A null URL returns
     * early and leaves the view untouched.
     */
    public static void loadZixunListPic(Context context, String url, ImageView view) {
        if (url == null) return;
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }


    /**
     * Logs the URL at error level on every call. toCenter runs before the null check, so a null
     * URL puts the default image in directly, shown CENTER_INSIDE, and a recycled row does not
     * keep a stale picture.
     */
    public static void loadListPicWithDefault(final Context context, String url, final ImageView view) {
        Logger.e("列表图片地址：" + url);
        toCenter(view);
        if (url == null) {
            view.setImageResource(shop.much.yanwei.R.mipmap.ic_defalut);
            return;
        }
        Glide.with(context)
                .load(url)

                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        toFitXy(view);
                        return false;
                    }
                }).dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }

    /**
     * Centre-crops and then applies GlideRoundTransform. DiskCacheStrategy.SOURCE keeps only the
     * downloaded original on disk, so an image read back from disk is decoded and rounded again.
     * The URL is not null-checked.
     */
    public static void loadCornerImage(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_defalut)
                .transform(new GlideRoundTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);

    }


    /**
     * Same centre-then-FIT_XY flow as loadListPicWithDefault. Here the null check comes before
     * toCenter, so the null fallback image keeps the view's existing scale type; request set-up
     * errors are printed and swallowed.
     */
    public static void loadListPicFitCenter(Context context, String url, final ImageView view) {
        if (url == null) {
            view.setImageResource(shop.much.yanwei.R.mipmap.ic_defalut);
            return;
        }
        toCenter(view);
        try {
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toFitXy(view);
                            return false;
                        }
                    }).dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same behaviour as loadListPicWithDefault, without logging the URL.
     */
    public static void loadSimplePic(Context context, String url, final ImageView view) {
        toCenter(view);
        if (url == null) {
            view.setImageResource(shop.much.yanwei.R.mipmap.ic_defalut);
            return;
        }
        Glide.with(context)
                .load(url)

                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        toFitXy(view);
                        return false;
                    }
                }).dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }

    /**
     * checkUrl runs first, so a null URL becomes an empty string and endsWith cannot throw. A URL
     * ending in .gif loads as an animated GIF with its source cached on disk, and the caller's
     * listener is attached only on the other, fit-centred path. A GIF address with a trailing
     * query such as ?v=2 does not end in .gif and takes the static path.
     */
    public static void loadPicWithListener(Context context, String url, ImageView view, RequestListener listener) {
        url = checkUrl(url);
        if (url.endsWith(".gif")) {
            Logger.e("这是gif图");
            Glide.with(context)
                    .load(url)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .dontAnimate()
                    .listener(listener)
                    .into(view);
        }

    }

    /**
     * Completes the URL and forces GIF decoding, so a source that is not a GIF fails to load
     * instead of showing as a still image.
     */
    public static void loadPicGif(Context context, String url, ImageView view) {
        url = checkUrl(url);
        Glide.with(context)
                .load(url)
                .asGif()
                .dontAnimate()
                .into(view);
    }

    /**
     * Like loadPic without the null check or centerCrop. checkUrl turns null into an empty string
     * and completes relative paths before the load starts.
     */
    public static void loadPicWithCheck(final Context context, String url, final ImageView view) {
        url = checkUrl(url);
        toCenter(view);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        toFitXy(view);
                        return false;
                    }
                })
                .dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }

    /**
     * Completes and logs the URL, then loads it centre-cropped with the default avatar
     * placeholder. Unlike loadHeadPic, a null URL still starts a request, on the empty string
     * returned by checkUrl.
     */
    public static void loadPicWithAvator(Context context, String url, ImageView view) {
        String newStr = checkUrl(url);
        Logger.e(newStr);
        Glide.with(context)
                .load(newStr)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.icon_avator_default)
                .into(view);
    }

    /**
     * Same as loadPicWithAvator, except the caller picks the drawable. errorResId is shown as the
     * placeholder while loading, and no separate error drawable is set.
     */
    public static void loadPicWithAvatar(Context context, String url, ImageView view, int errorResId) {
        final String newStr = checkUrl(url);
        Logger.e(newStr);
        Glide.with(context)
                .load(newStr)
                .centerCrop()
                .dontAnimate()
                .placeholder(errorResId)
                .into(view);
    }

    /**
     * Results go to a SimpleTarget that sets the drawable on the view itself. Glide therefore does
     * not size the request to the ImageView, and decodes the image at its original size.
     */
    public static void loadImage(Context context, String url, final ImageView target, int errorHolder) {
        Glide.with(context)
                .load(url)
                .placeholder(errorHolder)
                .dontAnimate()
                .error(errorHolder)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        target.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Loads a bundled resource with no animation and no placeholder.
     */
    public static void loadImage(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).dontAnimate().into(view);
    }

    /**
     * Avatar load with no crop and no scale-type change. A null URL leaves the view untouched.
     */
    public static void loadMallAvator(Context context, String url, ImageView view) {
        if (url == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.icon_avator_default)
                .into(view);
    }

    /**
     * Same flow and placeholder as loadListPic.
     */
    public static void loadMallPic(final Context context, String url, final ImageView view) {
        if (url == null) {
            return;
        }
        toCenter(view);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        toFitXy(view);
                        return false;
                    }
                })
                .dontAnimate()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .into(view);
    }


    /**
     * 按图片的原始宽高比例加载: 以 width x height 解码, 居中显示
     */
    public static void loadWithResolution(String url, ImageView view, int width, int height) {
        // override makes Glide decode into a width x height box instead of the view's measured
        // size, and fitCenter keeps the image's aspect ratio inside that box. The Context comes
        // from the view; a set-up failure logs only a fixed message.
        try {
            Glide.with(view.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .override(width, height)
                    .fitCenter()
                    .into(view);
        } catch (Exception e) {
            Log.d("glideException", "glide加载异常");
        }
    }

    /**
     * 按指定宽高加载图片
     */
    public static void loadCrop(Context context, String url, ImageView view, int width, int height) {
        // Decodes and centre-crops to exactly width x height. No listener resets the scale type,
        // so the view stays CENTER_INSIDE and the cropped bitmap is shown at its own size, shrunk
        // only if larger than the view.
        try {
            toCenter(view);
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .override(width, height)
                    .centerCrop()
                    .into(view);

        } catch (Exception e) {
            Log.d("glideException", "glide加载异常");
        }
    }

    /**
     * Without override, Glide sizes the crop to the view's own measured dimensions, and the view
     * stays CENTER_INSIDE. Set-up errors are both printed and logged.
     */
    public static void loadCrop(Context context, String url, ImageView view) {
        try {
            toCenter(view);
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .centerCrop()
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("glideException", "glide加载异常");
        }
    }

    /**
     * The caller's listener is notified first. If its onResourceReady returns true, Glide skips
     * this target and the view is not updated. The SimpleTarget sets the drawable itself, so the
     * request is not sized to the view, and an exception from setImageDrawable is printed instead
     * of leaving the Glide callback.
     */
    public static void loadLongPic(Context context, String url, final ImageView view, RequestListener requestListener) {
        if (url == null) {
            return;
        }
        try {
            Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .dontAnimate()
                    .listener(requestListener)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            try {
                                view.setImageDrawable(resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * View-target variant of the method above: Glide sizes to the view and fit-centres the image
     * inside it, and the view stays CENTER_INSIDE.
     */
    public static void loadLongPic(Context context, String url, final ImageView view) {
        if (url == null) {
            return;
        }
        toCenter(view);
        Glide.with(context)
                .load(url)
                .fitCenter()
                .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                .dontAnimate()
                .into(view);
    }

    /**
     * 根据ImageView的宽度来适应图片高度
     *
     * @param context             Context
     * @param url                 图片地址
     * @param placeholderResId    占位图
     * @param imageView           ImageView
     */
    public static void loadIntoUseFitWidth(Context context, String url, final int placeholderResId, final ImageView imageView) {
        // SOURCE caching keeps the original download on disk. On success the listener sets the
        // view's height from the image's aspect ratio at the view's current content width, then
        // returns false so Glide sets the drawable; placeholderResId doubles as the error image.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY is safe here because the view is about to get the image's exact
                        // aspect ratio, so stretching fills it without distortion.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // 按ImageView当前的内容宽度等比计算高度
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Example: a content width of 1080 with no padding and a 540x300 image
                        // gives scale 2.0 and vh 600. Before the view is laid out, getWidth() is
                        // 0, so the height collapses to just the vertical padding.
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        // The padding is added back because params.height is the outer height of
                        // the view, while vh covers only the content.
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        return false;
                    }
                })
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * 补全图片url
     */
    public static String checkUrl(String url) {
        // Null becomes the empty string. Anything starting with http, including https, is returned
        // as is, and anything else, the empty string too, is treated as a path under a fixed image
        // host. Example: img/a.jpg becomes that base address followed by img/a.jpg.
        if (url == null) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        } else {
            return "http://www.image-cloud.example/cloud/" + url;
        }
    }

    /**
     * 判断是否为url
     */
    public static boolean isUrl(String url) {
        // Uses the same prefix test as checkUrl: true for http and https addresses, false for null
        // and relative paths.
        if (url == null) {
            return false;
        } else {
            if (url.startsWith("http")) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Tags the URL with w1080 through parseUrl, then delegates to loadCrop for a width x height
     * centre-crop. An empty or null URL is passed through untagged.
     */
    public static void loadCrop1080(Context context, String url, ImageView view, int width, int height) {
        try {
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_1080);
            }
            loadCrop(context, url, view, width, height);
        } catch (Exception e) {
            Log.e("1080", "Crop1080图片加载异常");
        }
    }


    /**
     * Same centre-then-FIT_XY flow as loadPic, but loads the w1080 variant of the URL.
     * GlideImageLoader and GlideImageLoaderAuto call this method; an empty or null URL skips
     * tagging and is loaded as is.
     */
    public static void load1080p(final Context context, String url, final ImageView view) {
        try {
            toCenter(view);
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_1080);
            }
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toFitXy(view);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } catch (Exception e) {
            Log.e("1080", "1080图片加载异常");
        }
    }

    /**
     * 将图片等比缩放，使其宽高都不小于指定大小
     * bitmap 图片的bitmap
     * width     指定的宽度
     * height    指定的高度
     *
     * @return 缩放过后的bitmap
     */
    public static Bitmap upImageSize(Context context, Bitmap bitmap, int width, int height) {
        // Scales by the larger of the two ratios, so both sides reach at least the target while
        // the aspect ratio is kept; a larger bitmap is shrunk the same way. Example: 100x200 with
        // target 300x300 gives ws 3.0 and hs 1.5, so the result is 300x600. The int casts
        // truncate, and a null bitmap returns null.
        if (bitmap == null) {
            return null;
        }
        float ws = 0f;
        float hs = 0f;
        ws = (float) width / bitmap.getWidth();
        hs = (float) height / bitmap.getHeight();
        int newWidth = 0, nH = 0;
        if (ws > hs) {
            newWidth = (int) (bitmap.getWidth() * (ws));
            nH = (int) (bitmap.getHeight() * (ws));
        } else if (ws <= hs) {
            newWidth = (int) (bitmap.getWidth() * (hs));
            nH = (int) (bitmap.getHeight() * (hs));
        }
        // Filtering is on for smoother scaling, and the input bitmap is not recycled here.
        Bitmap newBofBo = Bitmap.createScaledBitmap(bitmap, newWidth, nH, true);
        return newBofBo;
    }

    /**
     * Resource-id variant used by GlideImageLocaLoader. It uses the 1080 holder image as
     * placeholder and does no scale-type switching.
     */
    public static void load1080p(Context context, int resId, ImageView view) {
        try {
            Glide.with(context).load(resId)
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.drawable.img_holder_1080)
                    .into(view);
        } catch (Exception e) {
            Log.e("1080", "1080图片加载异常");
        }
    }


    /**
     * Same as load1080p, but with the w750 tag.
     */
    public static void load750p(final Context context, String url, final ImageView view) {
        try {
            toCenter(view);
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_750);
            }
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toFitXy(view);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } catch (Exception e) {
            Log.e("750", "750图片加载异常");
        }
    }


    /**
     * Same as load1080p, but with the w558 tag.
     */
    public static void load558p(final Context context, String url, final ImageView view) {
        try {
            toCenter(view);
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_558);
            }
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toFitXy(view);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);

        } catch (Exception e) {
            Log.e("558", "558图片加载异常");
        }
    }

    /**
     * Tags the URL with w558 and builds a CornerTransform from the context when none is given. It
     * decodes to a Bitmap before the transform runs, uses pic_default as the placeholder and does
     * no scale-type switching.
     */
    public static void loadCorner558p(final Context context, String url, final ImageView view, CornerTransform cornerTransform) {
        try {
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_558);
            }
            if (cornerTransform == null) {
                cornerTransform = new CornerTransform(context);
            }
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .transform(cornerTransform)
                    .dontAnimate()
                    .placeholder(R.drawable.pic_default)
                    .into(view);
        } catch (Exception e) {
            Log.e("558", "558图片加载异常");
        }
    }

    /**
     * Same as load1080p, but with the w360 tag.
     */
    public static void load360p(final Context context, String url, final ImageView view) {
        try {
            toCenter(view);
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_360);
            }
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toFitXy(view);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } catch (Exception e) {
            Log.e("360", "360图片加载异常");
        }
    }

    /**
     * Same as load1080p, but with the w240 tag.
     */
    public static void load240p(final Context context, String url, final ImageView view) {
        try {
            toCenter(view);
            if (!TextUtils.isEmpty(url)) {
                url = parseUrl(url, IMAGE_SIZE_240);
            }
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            toFitXy(view);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .placeholder(shop.much.yanwei.R.mipmap.ic_defalut)
                    .into(view);
        } catch (Exception e) {
            Log.e("240", "240图片加载异常");
        }
    }

    /**
     * 图片url添加尺寸信息
     */
    private static String parseUrl(String url, String sizeTag) {
        // Leaves the URL unchanged if it is empty or already contains the tag, so calling it twice
        // adds only one suffix. Otherwise it keeps the text before the first extension match and
        // appends the extension, a hyphen and the tag, which drops anything after the extension.
        // Example: shop/p.jpg?v=1 with w750 becomes shop/p.jpg-w750. .jpg is tested before .png
        // and .jpeg, and other extensions pass through unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains(sizeTag)) {
            if (url.contains(".jpg")) {
                url = url.split(".jpg")[0] + ".jpg-" + sizeTag;
            } else if (url.contains(".png")) {
                url = url.split(".png")[0] + ".png-" + sizeTag;
            } else if (url.contains(".jpeg")) {
                url = url.split(".jpeg")[0] + ".jpeg-" + sizeTag;
            }
        }

        return url;
    }

    /**
     * Fetches a Bitmap without any disk caching and reports through loadListener: onLoadStart when
     * the request starts, then either onLoadSuccess with the bitmap or onLoadFailed. The listener
     * is called from inside each callback, so it must not be null.
     */
    public static void downLoad(Context context, String url, GlideLoadListener loadListener) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        loadListener.onLoadStart();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        loadListener.onLoadSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // In Glide 3, e can be null here.
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // onLoadFailed is called on every failure, with null passed as the message
                        // when there is no exception.
                        loadListener.onLoadFailed(e != null ? e.getMessage() : null);
                    }
                });
    }

    /**
     * Skips CircleImageView because it accepts only CENTER_CROP and throws for any other scale
     * type.
     */
    private static void toFitXy(ImageView view) {
        if (!(view instanceof CircleImageView)) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Uses the same CircleImageView guard as toFitXy. CENTER_INSIDE shows a drawable at its own
     * size and shrinks it only if it is larger than the view.
     */
    private static void toCenter(ImageView view) {
        if (!(view instanceof CircleImageView)) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }
}
