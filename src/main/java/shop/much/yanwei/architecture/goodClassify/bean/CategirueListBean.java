/*
 * Holds the category list answer as a status code, a message and the categories as an array;
 * getData hands out a fresh list built from that array.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Category list answer (MallInterface.category / categoryLv2). The class name is spelled as its callers
 * spell it. Some callers read the fields (data as an array), others the getters (data as a list).
 */
public class CategirueListBean {

    public int code;
    public String message;
    public CategoriesBean[] data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * data as a new modifiable list (adapters keep the list they are given and may add to it), or null
     * when there is no data. The elements are the same objects as in the array.
     */
    public List<CategoriesBean> getData() {
        // Arrays.asList gives a fixed-size view of the array, and the ArrayList wrapped around it
        // can grow and shrink without touching the array. An empty array gives an empty list, not
        // null.
        return data == null ? null : new ArrayList<>(Arrays.asList(data));
    }
}
