package shop.much.yanwei.architecture.shop.collage;

/**
 * One user who joined a group buy. No field is read yet; the member list only counts the entries
 * (and pads them with empty instances).
 */
public class JoinUser {
}
