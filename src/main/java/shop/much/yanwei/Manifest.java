/*
 * Holds the app's custom permission names for push messages, C2D messages and MiPush receiving as
 * string constants.
 */
package shop.much.yanwei;

public final class Manifest {
    public final static class permission {
        public static final String MESSAGE = "shop.much.yanwei.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "shop.much.yanwei.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "shop.much.yanwei.permission.MIPUSH_RECEIVE";
    }
}
