/*
 * Pairs a class name with a Realm instance. The realm can be read either through the public field
 * or through the getter and setter.
 */
package shop.much.yanwei.event;

import io.realm.Realm;

public class RealmEvent {

    private String className;
    public Realm realm;

    public RealmEvent(String className, Realm realm) {
        this.className = className;
        this.realm = realm;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
