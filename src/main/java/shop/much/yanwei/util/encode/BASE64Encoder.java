package shop.much.yanwei.util.encode;

import android.util.Base64;

/**
 * Base64 编码, 输出和 sun.misc.BASE64Encoder 一样: 每 76 个字符 (57 个字节) 一行, 行间用 \n
 */
public class BASE64Encoder {

    private static final int BYTES_PER_LINE = 57;

    public String encode(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int offset = 0; offset < data.length; offset += BYTES_PER_LINE) {
            int len = Math.min(BYTES_PER_LINE, data.length - offset);
            builder.append(Base64.encodeToString(data, offset, len, Base64.NO_WRAP));
            // 满行之后换行 (最后一行正好满时也换行, 同 sun.misc)
            if (len == BYTES_PER_LINE) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
