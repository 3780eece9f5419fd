/*
 * Mutable holder for a single boolean hint flag, set when constructed.
 */
package shop.much.yanwei.architecture.fans;

public class FansHintBean {

    private boolean hint;

    public FansHintBean(boolean hint) {
        this.hint = hint;
    }

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }

}
