/*
 * Declares no fields or methods, so instances carry only their type.
 */
package shop.much.yanwei.architecture.shop.bean;

public class RecommendEvent {
}
