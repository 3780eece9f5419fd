/*
 * An empty event class; only its type carries meaning when posted.
 */
package shop.much.yanwei.architecture.shop.collage;

public class RefBannerEvent {

}
