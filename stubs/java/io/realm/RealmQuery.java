/*
 * Stand-in for Realm's RealmQuery: all stored objects of one class.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters by exact class into a fixed snapshot; Realm's results update live.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> objects;
    private final Class<E> clazz;

    RealmQuery(List<RealmObject> objects, Class<E> clazz) {
        this.objects = objects;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : objects) {
            if (object.getClass() == clazz) found.add(clazz.cast(object));
        }
        return new RealmResults<>(found);
    }
}
