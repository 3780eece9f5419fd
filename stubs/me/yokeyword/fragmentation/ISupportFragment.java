// Replacement for Fragmentation (not served here): only the members the app uses.
// The type a page is started as; SupportFragment implements it.
package me.yokeyword.fragmentation;

/**
 * Launch modes are read by Transactions.start.
 */
public interface ISupportFragment {
    /** Always adds a new instance. */
    int STANDARD = 0;
    /** Reuses the top fragment of the stack when it has the same class (onNewBundle). */
    int SINGLETOP = 1;
    /** Pops back to an existing instance of the class and reuses it (onNewBundle). */
    int SINGLETASK = 2;
}
