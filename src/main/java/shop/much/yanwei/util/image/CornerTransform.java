package shop.much.yanwei.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 圆角 (配合 asBitmap() 使用): 按目标控件的宽高比居中裁剪, 保留原图分辨率,
 * 圆角半径 (默认 4dp) 按显示大小换算, 显示出来四个角一样圆
 */
public class CornerTransform implements Transformation<Bitmap> {

    private final BitmapPool mBitmapPool;
    private final float radius;

    public CornerTransform(Context context) {
        this(context, 4);
    }

    public CornerTransform(Context context, int radiusDp) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if (outWidth == Target.SIZE_ORIGINAL || outWidth <= 0) {
            outWidth = sourceWidth;
        }
        if (outHeight == Target.SIZE_ORIGINAL || outHeight <= 0) {
            outHeight = sourceHeight;
        }

        // 结果的大小: 宽高比同控件, 不超过原图
        int width;
        int height;
        if ((float) sourceWidth / sourceHeight > (float) outWidth / outHeight) {
            height = sourceHeight;
            width = Math.max(1, Math.round((float) sourceHeight * outWidth / outHeight));
        } else {
            width = sourceWidth;
            height = Math.max(1, Math.round((float) sourceWidth * outHeight / outWidth));
        }
        float scaledRadius = radius * width / outWidth;

        Bitmap result = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // 居中裁剪
        Matrix matrix = new Matrix();
        matrix.setTranslate((width - sourceWidth) / 2f, (height - sourceHeight) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), scaledRadius, scaledRadius, paint);
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
