/*
 * Response with code, message and a list of InvoicePost entries.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

public class InvoiceRoot {

    public int code;
    public String message;
    public List<InvoicePost> data;

}
