package shop.much.yanwei.event;

/**
 * The login is no longer valid: MainActivity opens the login screen.
 */
public class LoginEvent {
}
