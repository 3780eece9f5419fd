/*
 * Holds the list positions for the head and tail ads of the article lists. Each side is a nested
 * Rule that carries one number.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * Head and tail ad rules of the article lists (ReadInterface.getAdRule); either may be missing.
 */
public class AdRuleBean {

    private Rule head;
    private Rule tail;

    public Rule getHead() {
        return head;
    }

    public void setHead(Rule head) {
        this.head = head;
    }

    public Rule getTail() {
        return tail;
    }

    public void setTail(Rule tail) {
        this.tail = tail;
    }

    /** castNumber: list position the ad is put at. */
    public static class Rule {

        /**
         * There is no initializer, so this stays 0 until it is set.
         */
        private int castNumber;

        public int getCastNumber() {
            return castNumber;
        }

        public void setCastNumber(int castNumber) {
            this.castNumber = castNumber;
        }
    }
}
