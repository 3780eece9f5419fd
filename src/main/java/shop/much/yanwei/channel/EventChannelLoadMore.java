/*
 * Class with no fields or methods, so an instance carries nothing except its type.
 */
package shop.much.yanwei.channel;

public class EventChannelLoadMore {
}
