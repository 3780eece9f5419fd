/*
 * A column entry stored by Realm and keyed by columnsId, with a title and two boolean flags that
 * default to false.
 */
package shop.much.yanwei.architecture.article.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class LanmuBean extends RealmObject implements Serializable {
    @PrimaryKey
    public int columnsId;

    public String title;
    public boolean guidePrefer;
    public boolean edit;

}
