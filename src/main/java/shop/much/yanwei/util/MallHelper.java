/*
 * Finds where an image resource id sits in a list, so the large-image viewer can start on that
 * picture.
 */
package shop.much.yanwei.util;

import java.util.ArrayList;

/**
 * 商城页面的小工具
 */
public final class MallHelper {

    private MallHelper() {
    }

    /**
     * resId 在图片列表中的位置 (大图浏览从这张开始); 不在列表里时返回 0
     */
    public static int currentPos(ArrayList<Integer> resIds, int resId) {
        if (resIds == null) {
            return 0;
        }
        for (int i = 0; i < resIds.size(); i++) {
            Integer id = resIds.get(i);
            // The null check keeps the unboxing comparison from throwing. A miss returns 0, the
            // same as a first-place hit: for [5, 7] and 9, the result is 0.
            if (id != null && id == resId) {
                return i;
            }
        }
        return 0;
    }
}
