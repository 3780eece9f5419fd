/*
 * Declares no fields or methods, so its instances carry no data beyond their type.
 */
package shop.much.yanwei.event;

public class WithdrawalEvent {
}
